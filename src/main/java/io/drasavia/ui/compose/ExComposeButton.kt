/*
 * Provides two Material button composables: a text button with corners rounded at 4 dp and an
 * optional leading icon, and a flat, circular, icon-only button built from drawable and color
 * resources. Each passes its click lambda straight to the Material Button. The first applies the
 * caller's modifier to the Button itself, while the second applies it to an outer Box that centers
 * the Button.
 */
package io.drasavia.ui.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(
    text: String,
    imageVector: ImageVector? = null,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = colors
    ) {
        // The icon and its spacer are drawn only when an image vector is given, so a text-only
        // button gets no leading gap.
        imageVector?.let {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.size(ButtonDefaults.IconSize)
            )
            // The spacer puts Material's standard icon-to-label gap between the two.
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        }
        Text(text = text, textAlign = TextAlign.Center)
    }
}

@Composable
fun ImageButton(
    @DrawableRes resId: Int,
    @ColorRes colorId: Int? = null,
    @ColorRes bgColorId: Int = android.R.color.transparent,
    description: String = "",
    modifier: Modifier = Modifier,
    onClicked: () -> Unit
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Zero default and pressed elevation keeps the button flat, and zero content padding lets
        // the icon fill the circle. The background comes from bgColorId, which is transparent by
        // default.
        androidx.compose.material.Button(
            onClick = onClicked,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = CircleShape,
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(bgColorId)),
            contentPadding = PaddingValues(0.dp)
        ) {

            Icon(
                painter = painterResource(id = resId),
                contentDescription = description,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = colorId?.let {
                    colorResource(
                        colorId
                    )
                } ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            )
        }
    }
}
