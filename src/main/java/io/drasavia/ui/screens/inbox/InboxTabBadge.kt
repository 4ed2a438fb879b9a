/*
 * Draws a small badge dot inside a BoxScope, and the dot is composed whether or not it is shown:
 * isShowBarge only switches its color between the theme badge color and transparent.
 */
package io.drasavia.ui.screens.inbox

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

internal class InboxTabBadge(
    private val isShowBarge: Boolean
) {
    @Composable
    fun BoxScope.Content() {
        // Because hiding is done by color alone, the 4dp dot keeps its size and 6dp x-offset in
        // both states.
        Badge(
            modifier = Modifier.size(4.dp)
                .offset(x = 6.dp),
            containerColor = if (isShowBarge) ComicoTheme.colors.badge else Color.Transparent
        )
    }
}
