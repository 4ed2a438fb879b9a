/*
 * Draws a flat Material button with one line of centred text as its only child. Shadows are
 * switched off in every interaction state. The caller sets the outline colour and the corner
 * rounding. The button's own inner spacing is set to zero and put on the text instead, so the
 * label alone decides the inset.
 */
package io.drasavia.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.text.style.TextAlign
import io.drasavia.utils.compose.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * cornerRadius and fontSize come in as plain Ints and are turned into units here. backgroundColor,
 * textColor and onClick have no defaults, so every caller must pass them.
 */
@Composable
fun DrasaviaButton(
    text: String,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Transparent,
    cornerRadius: Int = 8,
    backgroundColor: Color,
    textColor: Color,
    fontSize: Int = 14,
    onClick: (() -> Unit)
) {
    // The border is always drawn 1dp wide, but borderColor defaults to transparent, so it shows
    // only when a colour is passed. With contentPadding at zero, the text's 24dp horizontal
    // padding is the only inset.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        ),
        shape = RoundedCornerShape(cornerRadius.dp),
        border = BorderStroke(1.dp, borderColor),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = textColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {

        // fontSize is passed on as the font size.
        Text(
            modifier = Modifier.wrapContentHeight().padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            text = text,
            fontSize = fontSize.dp()
        )

    }
}
