package io.drasavia.ui.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * A text with an optional icon on its left, drawn at the icon's own size and colours. The text is
 * cut with an ellipsis after [maxLine] lines.
 */
@Composable
fun IconText(
    text: String,
    @DrawableRes leftIcon: Int?,
    modifier: Modifier = Modifier,
    @ColorRes textColor: Int,
    iconSpacing: Dp = 2.dp,
    maxLine: Int = 1,
    textStyle: TextStyle = DrasaviaTheme.typography.body,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(iconSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null leftIcon draws no image and adds no gap, since spacedBy only spaces children that
        // exist.
        leftIcon?.let {
            // The icon has no content description, so accessibility services treat it as
            // decorative.
            Image(painter = painterResource(id = it), contentDescription = null)
        }
        // The theme's lineHeightStyle replaces whatever line height style the caller's textStyle
        // carried.
        Text(
            text = text,
            color = colorResource(textColor),
            maxLines = maxLine,
            overflow = TextOverflow.Ellipsis,
            style = textStyle.copy(lineHeightStyle = DrasaviaTheme.DrasaviaThemeLocals.lineHeightStyle)
        )
    }
}
