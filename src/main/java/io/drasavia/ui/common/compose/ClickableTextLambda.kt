/*
 * Wraps a click handler so that each call runs it inside unduplicateState.
 */
package io.drasavia.ui.common.compose

import io.drasavia.library.extensions.unduplicateState

class ClickableTextLambda(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        unduplicateState { onClick() }
    }
}
