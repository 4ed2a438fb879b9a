package io.drasavia.ui.main.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * A button in a row, filled with a gradient, with an optional icon before its text. weight is
 * its share of the row's width; height, cornerRadius and iconSpacing are in dp.
 */
@Composable
fun RowScope.CustomGradientButtonWithIcon(
    text: String,
    color: Color,
    style: TextStyle,
    brush: Brush,
    icon: Painter?,
    weight: Float = 1f,
    height: Int = 48,
    cornerRadius: Int = 8,
    iconSpacing: Int = 8,
    onClick: () -> Unit
) {
    // One shape serves both the clip and the button, so the gradient and the press ripple share
    // the same rounded corners.
    val shape = RoundedCornerShape(cornerRadius.dp)
    // The container is transparent and the padding is zero so the gradient Box below fills the
    // whole button to its edges. With the default padding the gradient would sit inset inside it.
    Button(
        onClick = onClick,
        modifier = Modifier
            .weight(weight)
            .height(height.dp)
            .clip(shape),
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(brush),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                // The spacer is added only with an icon, so a text-only button has no leading gap
                // and stays centred.
                if (icon != null) {
                    Icon(painter = icon, contentDescription = null, tint = color)
                    Spacer(modifier = Modifier.width(iconSpacing.dp))
                }
                Text(text = text, color = color, style = style)
            }
        }
    }
}
