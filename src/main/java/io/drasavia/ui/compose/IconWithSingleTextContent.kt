/*
 * Draws a horizontal row holding an optional icon and one block of text, both centred vertically,
 * with a fixed gap between them. The icon appears only when a resource id is given. Text colour,
 * icon tint and line height come from resources and the theme, not from the caller's style.
 */
package io.drasavia.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun IconWithSingleTextContent(
    spacing: Dp,
    modifier: Modifier,
    iconResId: Int?,
    textColorResId: Int,
    textStyle: TextStyle,
    text: String,
    maxLines: Int,
    iconTintResId: Int?,
    iconSize: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When iconResId is null the Row holds only the Text, so spacedBy adds no gap before it.
        iconResId?.let {
            // Height is fixed at iconSize dp and the width follows the painter's proportions. A
            // null tint id becomes Color.Unspecified, which leaves the drawable's own colours
            // untouched.
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .height(iconSize.dp)
                    .wrapContentWidth(),
                tint = iconTintResId?.let { colorResource(it) } ?: Color.Unspecified
            )
        }
        // Text is cut off with an ellipsis after maxLines lines. The copied style keeps every
        // field of textStyle except lineHeightStyle, which the theme value always replaces.
        Text(
            text = text,
            color = colorResource(textColorResId),
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            style = textStyle.copy(
                lineHeightStyle = DrasaviaTheme.DrasaviaThemeLocals.lineHeightStyle
            )
        )
    }
}
