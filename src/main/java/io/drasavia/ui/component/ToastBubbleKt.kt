/*
 * Draws a toast as a speech bubble. The message sits in a rounded box filled with the theme
 * background, and a small triangular tail drawn in the same colour hangs beneath it. The column
 * aligns its children to the end, so the tail is placed under the bubble's trailing side.
 */
package io.drasavia.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun ToastBubble(message: String, modifier: Modifier) {
    val colors = DrasaviaTheme.colors
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Box(
            modifier = Modifier.background(colors.background, shape = RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = message,
                modifier = Modifier.padding(8.dp),
                color = colors.text
            )
        }
        // The tail is 9 by 6 dp. The negative offset moves it 16 dp toward the start, away from
        // the trailing edge, without changing the space it takes in the layout.
        Canvas(
            modifier = Modifier
                .size(width = 9.dp, height = 6.dp)
                .offset(x = -16.dp)
        ) {
            // Tail of the bubble pointing downwards
            val path = Path().apply {
                // The triangle runs from the top-left corner to the top-right corner and then down
                // to the bottom centre, giving a point that faces down.
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2, size.height)
                close()
            }
            drawPath(path, color = colors.background)
        }
    }
}
