/*
 * Draws static Compose cards that show which side of a two-way display choice is active. Nothing
 * is remembered between recompositions, and every choice comes from constant arguments. The auto
 * card places two AutoDisplayItem columns side by side. The fixed card draws a single white strip.
 * Each strip pairs IconText and TextIcon, which draw one dropdown drawable turned 90 and -90
 * degrees beside a label. Colors and typography come partly from the AppTheme alias and partly
 * from DrasaviaThemeLocals composition locals.
 */
package io.drasavia.ui.main.account.setting.viewer.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import app.theme.DrasaviaThemeLocals

/**
 * Stacks an untinted header icon and label above a white strip, and selected only decides which
 * side of the strip carries the primary tint. In every case the primary-tinted label is the
 * horizontal string. With selected = true, the left IconText reads horizontal in primary and the
 * right TextIcon reads vertical in gray. With false, the sides swap, so the right one reads
 * horizontal in primary.
 */
@Composable
fun AutoDisplayItem(
    @DrawableRes icon: Int,
    @StringRes text: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified skips tinting, so the drawable keeps its own colors, and the null
            // contentDescription marks it as decorative for accessibility services.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(text),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.jpT11Regular
            )
        }
        Row(
            modifier = Modifier
                .background(color = Color.White)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconText(
                tint = if (selected) AppTheme.colors.primary else AppTheme.colors.gray,
                text = stringResource(id = if (selected) R.string.home_display_text_horizontal else R.string.home_display_text_vertical)
            )
            // The weighted spacer absorbs whatever row width is left, which pushes TextIcon to the
            // far end of the strip.
            Spacer(Modifier.weight(1f))
            TextIcon(
                tint = if (selected) AppTheme.colors.gray else AppTheme.colors.primary,
                text = stringResource(id = if (!selected) R.string.home_display_text_horizontal else R.string.home_display_text_vertical)
            )
        }
    }
}

@Composable
fun AutoSelectionDisplay(
    modifier: Modifier = Modifier,
) {
    val shapes = DrasaviaThemeLocals.shapes.current
    // Order matters here: clip precedes background, so the surface color is cut to the rounded
    // corners. Padding comes after background, so the items sit 12dp inside the colored area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(shapes.small))
            .background(color = DrasaviaThemeLocals.colors.current.surface)
            .padding(12.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Both items take weight 1f, so they split evenly the width left after the 15dp spacer. At
        // the 280dp preview width that is (280 - 24 - 15) / 2 = 120.5dp each.
        AutoDisplayItem(
            icon = R.drawable.ic_display_auto,
            text = R.string.home_display_text_set_auto,
            selected = true,
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.width(15.dp))
        AutoDisplayItem(
            icon = R.drawable.ic_display_fixed,
            text = R.string.home_display_text_set_fixed,
            selected = false,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * The fixed 280dp width lets the two weighted items be checked side by side under a bounded width.
 */
@Preview(widthDp = 280)
@Composable
fun AutoSelectionDisplayPreview() {
    DrasaviaThemeLocals.DrasaviaTheme(false) {
        AutoSelectionDisplay()
    }
}

@Composable
fun FixedSelectionDisplay(
    modifier: Modifier = Modifier,
) {
    // The first padding splits this chain in two. Before it, the clip and surface background cover
    // the whole card. The white background after it fills only the area inset by 12dp. The last
    // padding leaves no start inset, because Arrangement.End packs the pair against the end edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppTheme.shapes.small))
            .background(color = AppTheme.colors.surface)
            .padding(12.dp)
            .background(color = Color.White)
            .padding(top = 10.dp, end = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        IconText(
            tint = AppTheme.colors.gray,
            text = stringResource(id = R.string.home_display_text_vertical)
        )
        // With no weighted spacer, the gap between the two entries stays at exactly 24dp whatever
        // the card width.
        Spacer(modifier = Modifier.width(24.dp))
        TextIcon(
            tint = AppTheme.colors.primary,
            text = stringResource(id = R.string.home_display_text_horizontal)
        )
    }
}

@Preview
@Composable
fun FixedSelectionDisplayPreview() {
    DrasaviaThemeLocals.DrasaviaTheme(false) {
        FixedSelectionDisplay()
    }
}

/**
 * Draws the dropdown drawable turned 90 degrees ahead of the label, with icon and text sharing one
 * tint so they read as a single colored entry.
 */
@Composable
private fun IconText(tint: Color, text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_dropdown),
            contentDescription = null,
            modifier = Modifier.rotate(90f),
            tint = tint
        )
        Text(
            text = text,
            color = tint,
            style = DrasaviaThemeLocals.typography.current.jpT14Regular
        )
    }
}

/**
 * Mirrors IconText: the label comes first, then the same drawable turned -90 degrees, so the two
 * arrows point opposite ways.
 */
@Composable
private fun TextIcon(tint: Color, text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = tint,
            style = DrasaviaThemeLocals.typography.current.jpT14Regular
        )
        Icon(
            painter = painterResource(R.drawable.ic_dropdown),
            contentDescription = null,
            modifier = Modifier.rotate(-90f),
            tint = tint
        )
    }
}
