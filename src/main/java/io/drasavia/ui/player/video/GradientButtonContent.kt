/*
 * Draws the inside of a gradient button: a row filling the available width and height, with a
 * tinted icon and a one-line title centred side by side.
 */
package io.drasavia.ui.player.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
@Composable
fun GradientButtonContent(
    background: Brush,
    icon: Painter,
    heightDp: Dp,
    contentColor: Color,
    spaceDp: Dp,
    title: String,
    textColor: Color,
    typography: TextStyle
) {
    // background comes before padding, so the gradient also covers the 10 dp side padding.
    // fillMaxHeight takes its height from the parent's constraints.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(brush = background)
            .fillMaxHeight()
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Square icon whose side equals heightDp. contentDescription is null, so accessibility
        // services skip it.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(heightDp),
            colorFilter = ColorFilter.tint(
                color = contentColor
            )
        )
        Spacer(modifier = Modifier.width(spaceDp))
        // Limited to one line and cut with an ellipsis when the row is too narrow, so a long title
        // does not wrap onto a second line.
        Text(
            text = title,
            color = textColor,
            style = typography,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
