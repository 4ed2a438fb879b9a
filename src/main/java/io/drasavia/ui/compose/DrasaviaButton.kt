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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * Material button with 8dp rounded corners. The icon is optional and is passed to IconContent
 * together with the text.
 */
@Composable
internal fun ActionButton(
    text: String,
    icon: ImageVector? = null,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit
) {
    Button(
        onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = colors
    ) {
        IconContent(icon, text)
    }
}

@Composable
internal fun ImageButton(
    @DrawableRes iconRes: Int,
    @StringRes badge: Int?,
    @StringRes labelRes: Int,
    text: String,
    modifier: Modifier,
    onClicked: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Default and pressed elevation are both zero, so the transparent circle never shows a
        // shadow. Zero content padding lets the icon use the whole circle.
        Button(
            onClick = onClicked,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = android.R.color.transparent)),
            contentPadding = PaddingValues(0.dp)
        ) {
            IconRow(iconRes, null, "")
        }
    }
}

@Composable
internal fun TextButton(
    text: String,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Transparent,
    cornerRadius: Int = 8,
    containerColor: Color,
    contentColor: Color,
    textSize: Int = 14,
    onClick: (() -> Unit)
) {
    // All four elevation states are zero, so the button stays flat when hovered or focused too.
    // The border is always 1dp wide, and the default transparent colour keeps it invisible.
    // cornerRadius is read as dp.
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
            backgroundColor = containerColor,
            contentColor = contentColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {

        // textSize is passed on as the font size.
        ComposeSlot(fontSize = textSize, text =  text)

    }
}
