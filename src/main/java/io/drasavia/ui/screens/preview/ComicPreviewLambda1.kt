/*
 * Draws a 24 dp close icon tinted with the theme's onSurface color, and passes the "Close" content
 * description so screen readers still get a label for an icon that shows no text.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.unit.dp

object ComicPreviewLambda1 {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        Icon(
            painter = androidx.compose.ui.res.painterResource(id = io.drasavia.theme.R.drawable.ic_close),
            contentDescription = "Close",
            modifier = androidx.compose.ui.Modifier.size(24.dp),
            tint = androidx.compose.ui.res.colorResource(id = io.drasavia.theme.R.color.onSurface)
        )
    }
}
