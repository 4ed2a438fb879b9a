/*
 * Adapts a no-argument callback to LinkInteractionListener and ignores which link annotation was
 * clicked.
 */
package io.drasavia.ui.common.compose

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

class LinkClickListener(val onClick: () -> Unit) : LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        this.onClick.invoke()
    }
}
