package io.drasavia.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/**
 * Form of [TextViewStartWithIcon] with the icon as its own view: the tinted [startIconRes], a gap
 * of [startIconPadding], then one line of [text]. Empty text draws nothing, as in the inline form.
 */
@Composable
fun TextViewStartWithIcon(
    text: String,
    textStyle: TextStyle,
    startIconPadding: Dp,
    @DrawableRes startIconRes: Int,
    iconColor: Color,
    maxLines: Int = 1,
) {
    // This returns before the Row, so empty text draws no icon and takes no space.
    if (text.isEmpty()) return
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The end padding is part of the icon's bounds, so the gap stays with the icon. The tint
        // replaces the drawable's own colours.
        Icon(
            painter = painterResource(id = startIconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = startIconPadding),
            tint = iconColor
        )
        // The ellipsis applies after maxLines lines, one line by default.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = textStyle
        )
    }
}
