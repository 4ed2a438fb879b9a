/*
 * Draws a one-line title centred both ways in a row. Its colour and typography come from
 * DrasaviaTheme, not from parameters.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
internal fun CommonTopBarCentered(title: String) {
    // The positional arguments are modifier, horizontal arrangement and vertical alignment, and
    // together they centre the single Text child.
    Row(
        Modifier,
        Arrangement.Center,
        Alignment.CenterVertically
    ) {
        // Text colour and style come from the theme around the caller
        Text(
            title,
            Modifier,
            DrasaviaTheme.colors.text,
            style = DrasaviaTheme.typography.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
