package io.drasavia.ui.screens.home.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.DrasaviaThemeLocals
import io.drasavia.ui.compose.theme.themeColors as comicoColors

/**
 * Pill-shaped chip: filled with the primary colour when selected, outlined otherwise. An optional
 * leading icon (a drawable id) is drawn before the text in the text colour.
 */
@Composable
fun DrasaviaChip(
    text: String,
    selected: Boolean,
    textPadding: PaddingValues,
    @DrawableRes icon: Int?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // A percentage of 50 rounds each corner by half the height, so the chip is a pill at any size.
    val shape = RoundedCornerShape(50)
    val containerColor: Color = if (selected) DrasaviaTheme.colors.primary else Color.Transparent
    val contentColor: Color = comicoColors().content
    // The content colour is the same in both states; only the fill and the stroke swap. A selected
    // chip keeps a transparent stroke, so only the fill shows.
    val strokeColor: Color = if (selected) Color.Transparent else comicoColors().primary
    val style = DrasaviaTheme.typography.body.copy(lineHeightStyle = DrasaviaThemeLocals.lineHeightStyle)
    // The clip comes before clickable, so the press ripple stays inside the pill shape.
    Surface(
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        border = BorderStroke(1.dp, strokeColor),
        modifier = modifier
            .clip(shape)
            .clickable { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(textPadding),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null id draws no icon. spacedBy only puts space between children, so no 4 dp gap
            // is left before the text.
            icon?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = contentColor
                )
            }
            Text(text = text, style = style)
        }
    }
}

/**
 * Lets a child of a padded parent span the parent's full width: the child is measured
 * [horizontal] wider on each side, and the oversize is centred, so it reaches over the padding.
 */
fun Modifier.ignoreHorizontalPadding(horizontal: Dp): Modifier = this.layout { measurable, constraints ->
    val extra = 2 * horizontal.roundToPx()
    // Both width bounds grow by extra: 16 dp per side at density 2 adds 64 px. An unbounded max
    // width is left as it is, so nothing is added to the infinity value.
    val placeable = measurable.measure(
        constraints.copy(
            minWidth = constraints.minWidth + extra,
            maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + extra else constraints.maxWidth
        )
    )
    // The reported size is wider than the incoming constraints. Compose coerces it and centres the
    // overflow, so placing at 0,0 shifts the child left by horizontal on each side.
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}

/** Clickable with a bounded ripple on the element's own shape. */
@Composable
fun Modifier.rippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier {
    // The source is remembered, so the same one survives recomposition; a new one each time would
    // drop a press in progress.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        onClick = onClick,
    )
}
