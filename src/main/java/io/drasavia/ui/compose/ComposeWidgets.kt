@file:JvmName("ComposeWidgets")

package io.drasavia.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import io.drasavia.R

/** The label of the gradient buttons: [text] centred in [color] on a [gradient] filling the button. */
@Composable
fun GradientButtonContent(gradient: Brush, text: String, color: Color, fontSize: Int = 16) {
    // fillMaxSize lets the gradient cover the whole button, because the buttons below set zero
    // content padding.
    Box(
        modifier = Modifier.fillMaxSize().background(brush = gradient),
        contentAlignment = Alignment.Center,
    ) {
        // One line only: a long title is cut off instead of wrapping, because the button height is
        // fixed by the caller.
        Text(
            text = text,
            color = color,
            fontSize = fontSize.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/** [GradientButtonContent] with the gradient made from two colours, left to right. */
@Composable
fun GradientButtonLabel(text: String, colorBrushLeft: Color, colorBrushRight: Color, color: Color) {
    // fontSize is left at its default of 16 sp.
    GradientButtonContent(
        gradient = Brush.horizontalGradient(listOf(colorBrushLeft, colorBrushRight)),
        text = text,
        color = color,
    )
}

/**
 * A full-width gradient button of [height] dp whose gradient runs from [startColor] to [endColor];
 * the title is drawn in [color] at [fontSize] sp. Its restart form is GradientButtonWithColorsUpdate.
 */
@JvmName("gradientButtonWithColors")
@Composable
fun gradientButtonWithColors(
    title: String,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.white),
    startColor: Color,
    endColor: Color,
    fontSize: Int,
    height: Int,
    onClick: () -> Unit,
) {
    // Zero content padding and zero elevation let the gradient reach the button's edges with no
    // shadow. The 8 dp rounded shape clips the corners.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(height.dp),
        contentPadding = PaddingValues(0.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
    ) {
        // startColor sits at the left edge and endColor at the right, for example white to black
        // across a 300 dp wide button.
        GradientButtonContent(
            gradient = Brush.horizontalGradient(listOf(startColor, endColor)),
            text = title,
            color = color,
            fontSize = fontSize,
        )
    }
}

/**
 * A full-width button of [height] dp, inset 20 dp on each side, filled with [backgroundColor]; the
 * label is [buttonText] in [textColor] at [textSize] sp. The daily bonus popup passes grey colours
 * while its ad is loading and the stage colours once it can be played.
 */
@Composable
fun gradientButtonForLoading(
    buttonText: String,
    backgroundColor: Color,
    textColor: Color,
    textSize: Int,
    height: Int,
    onClick: () -> Unit,
) {
    // padding comes after the size, so the 20 dp inset on each side is taken from inside the full
    // width. On a 360 dp screen the button is 320 dp wide.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(horizontal = 20.dp),
        contentPadding = PaddingValues(0.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
    ) {
        // SolidColor lets the same label composable draw a flat fill instead of a gradient.
        GradientButtonContent(
            gradient = SolidColor(backgroundColor),
            text = buttonText,
            color = textColor,
            fontSize = textSize,
        )
    }
}
