/*
 * Renders the zoom_reset string resource as centered text in the onSurface color with the
 * primaryLabelLarge style.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text

object ComicPreviewLambda3 {
    @androidx.compose.runtime.Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // No width modifier is set, so the text wraps its content, and centering mostly affects
        // how wrapped lines sit against each other.
        Text(
            text = androidx.compose.ui.res.stringResource(id = io.drasavia.ui.compose.R.string.zoom_reset),
            color = androidx.compose.ui.res.colorResource(id = io.drasavia.theme.R.color.onSurface),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = io.drasavia.ui.compose.theme.DrasaviaTheme.typography.primaryLabelLarge
        )
    }
}
