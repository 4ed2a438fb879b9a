/*
 * Composables that draw one grid cell for an ElementItem: a thumbnail with overlay badges, and a
 * text block below it. GridContent makes the whole column clickable, then calls ElementThumbnail
 * and ContentTextInfo in that order. ContentTextInfo lets the caller render the title through a
 * slot. Under the title it shows at most one secondary line, picked by priority. The two private
 * offsets at the end of the file set the gap under the thumbnail and where the badge sits.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.TextViewStartWithIcon
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Each text style below is copied with the given lineHeightStyle, except the text in the library
 * view-count row. The title's look is left entirely to the titleContent slot.
 */
@Composable
fun ContentTextInfo(
    item: ElementItem,
    spacing: Dp? = null,
    titleContent: @Composable ColumnScope.(String) -> Unit,
    style: LineHeightStyle? = null,
    modifier: Modifier = Modifier,
) {
    // Read once, so the emptiness check and the rendered text use the same value.
    val badgeLabel = item.badgeLabel()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null or empty title skips the slot. The spacer below is still added when spacing is
        // given.
        item.title.takeIf { !it.isNullOrEmpty() }?.let { title ->
            titleContent(title)
        }
        if (spacing != null) Spacer(modifier = Modifier.height(spacing))

        // Priority order: badge label, then additionalText, then a view count. An item with both a
        // badge label and additional text shows only the badge label.
        if (!badgeLabel.isNullOrEmpty()) {
            Text(
                text = badgeLabel,
                color = colorResource(
                    id = if (item.badge?.isEventType() == true) {
                        R.color.green_03c658
                    } else {
                        R.color.orange_ff7100
                    }
                ),
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DrasaviaTheme.typography.jpT11Regular.copy(lineHeightStyle = style),
            )
        } else if (!item.additionalText.isNullOrEmpty()) {
            Text(
                text = checkNotNull(item.additionalText),
                color = colorResource(id = R.color.grey_666666),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DrasaviaTheme.typography.jpT11Regular.copy(lineHeightStyle = style),
            )
        } else {
            // visibleViewCount wins over visibleViewCountFromLibrary. When both are false, this
            // slot renders nothing.
            if (item.visibleViewCount) {
                TextViewStartWithIcon(
                    item.getViewCount,
                    DrasaviaTheme.typography.textStyle.copy(lineHeightStyle = style),
                    startIconPadding = 2.dp,
                    startIconRes = R.drawable.ic_grid_item_view_count_14,
                    iconColor = DrasaviaTheme.colors.viewCountIcon
                )
            } else if (item.visibleViewCountFromLibrary) {
                // This variant builds its own row with a red-tinted icon and grey text, instead of
                // using TextViewStartWithIcon.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_grid_item_view_count_14),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.red_D62C1A)),
                        modifier = Modifier.padding(end = 2.dp)
                    )
                    Text(
                        text = item.getViewCount,
                        color = colorResource(id = R.color.grey_666666),
                        style = DrasaviaTheme.typography.textStyle
                    )
                }
            }
        }
    }
}

/**
 * The width and height floats are read as dp. A null imageUrl is passed as an empty string.
 */
@Composable
fun ElementThumbnail(element: ElementItem, width: Float, height: Float) {
    Box(contentAlignment = Alignment.TopStart) {
        ComposeThumbnailView(
            element.imageUrl ?: "",
            OptimizeSizes.CONTENT_THUMBNAIL,
            width.dp,
            height.dp
        )
        // Marketing badge takes precedence over the access-type badge
        val badge = if (element.marketing == true) {
            ThumbnailBadge.MARKETING
        } else {
            // When contentAccessType is null, or getByValue finds no match, badge stays null and
            // no icon is drawn.
            element.contentAccessType?.let { ThumbnailBadge.getByValue(it) }
        }
        // With gridBottomOffset at 4.dp, the icon is pinned to the top-end corner and shifted 4dp
        // right and 4dp up, past the thumbnail edge. Color.Unspecified keeps the drawable's own
        // colors.
        badge?.let { thumbnailBadge ->
            Icon(
                painter = painterResource(id = thumbnailBadge.iconRes()),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = gridBottomOffset, y = -gridBottomOffset),
                tint = Color.Unspecified
            )
        }
        // Only an explicit true shows this badge; null counts as false. It is drawn last at the
        // box's TopStart alignment, so it sits above the thumbnail.
        if (element.original == true) {
            Image(painter = painterResource(id = R.drawable.original_badge), contentDescription = null)
        }
    }
}

/**
 * No spacing or lineHeightStyle is passed, so both use their null defaults. The title is plain
 * single-line text with an ellipsis.
 */
@Composable
internal fun GridContent(
    item: ElementItem,
    width: Float,
    height: Float,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ElementThumbnail(item, width, height)
        ContentTextInfo(
            item,
            titleContent = { title ->
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            modifier = Modifier.padding(top = gridTopOffset)
        )
    }
}

/** Same offsets as the home grid section (HomeContentGridSection), which keeps its own private. */
private val gridTopOffset = 4.dp
/**
 * Despite the name, this value only offsets the thumbnail's badge icon.
 */
private val gridBottomOffset = 4.dp
