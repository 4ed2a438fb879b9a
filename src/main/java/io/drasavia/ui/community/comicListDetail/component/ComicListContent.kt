/*
 * Shows a fixed-column grid of content items, each with a cropped thumbnail, an optional original
 * label, a one-line title and, except on the owner page, a read-later button. ComicListContent
 * first asks gridReadLaterContentHeight for thumbnail sizes and a maximum grid height, then passes
 * those sizes to every cell. A cell tap logs an analytics event and then calls the item's own
 * onClick. A read-later tap reports the item's type and id to the caller, whose addedIds set
 * decides the button state together with the item's own flags.
 */
package io.drasavia.ui.community.comicListDetail.component

import kotlinx.collections.immutable.ImmutableList
import coil3.compose.AsyncImage
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.DrasaviaThemeLocals
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.OptimizeSizes
import io.drasavia.library.extensions.unduplicateState
import io.drasavia.model.ContentItem
import io.drasavia.core.optImgUrl
import io.drasavia.ui.compose.IconWithSingleTextView
import io.drasavia.ui.screens.home.compose.GridConfig
import io.drasavia.utils.compose.screenSizeDp
import io.drasavia.utils.compose.spaceConfig

/**
 * Used both as the grid's column spacing and in the thumbnail width formula, so the two stay
 * consistent only while both read this value.
 */
private val HORIZONTAL_ITEM_PADDING = 10.dp
/**
 * Enters only the per-row height estimate in gridReadLaterContentHeight, not any layout modifier
 * here.
 */
private val gridTopOffset = 4.dp

@Composable
fun ComicListContent(
    rows: Int,
    isOwnerPage: Boolean,
    columns: Int,
    addedIds: Set<Int>,
    contentList: ImmutableList<ContentItem>,
    onClickReadLater: (type: String, id: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Recomputed on each composition from the current screen width, so sizes follow width changes.
    val gridConfig = gridReadLaterContentHeight(isOwnerPage, rows, columns)

    Column(modifier = modifier) {
        // The height cap is the estimated height of `rows` rows, so any further items scroll
        // inside the grid rather than growing it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = gridConfig.sectionHeightDp.dp),
            verticalArrangement = Arrangement.spacedBy(verticalItemPadding()),
            horizontalArrangement = Arrangement.spacedBy(HORIZONTAL_ITEM_PADDING),
        ) {
            // Keys are item ids, so contentList must not contain two items with the same id;
            // Compose lazy lists reject duplicate keys.
            items(
                contentList,
                key = { it.id },
                contentType = { null }
            ) { content ->
                GridContent(
                    content,
                    isOwnerPage,
                    content.original,
                    gridConfig.imageWidthDp.dp,
                    gridConfig.imageHeightDp.dp,
                    isAdded = addedIds.contains(content.id),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    onReadLaterClick = {
                        onClickReadLater(content.type, content.id)
                    }
                ) {
                    // The click is logged before navigation starts, so the event is recorded even
                    // if onClick leaves the screen.
                    nclick(
                        NClick.OSHICOMIC_DETAIL_ITEM,
                        content.id,
                        contentType = content.type
                    )
                    content.onClick(context)
                }
            }
        }
    }
}

@Composable
private fun GridContent(
    item: ContentItem,
    isOwnerPage: Boolean,
    isOriginal: Boolean,
    imageWidthDp: Dp,
    imageHeightDp: Dp,
    isAdded: Boolean,
    modifier: Modifier,
    onReadLaterClick: () -> Unit,
    onItemClick: () -> Unit,
) {

    // The whole cell, title included, is clickable; the read-later Surface below handles its own
    // taps separately.
    Column(modifier = modifier.clickable { onItemClick() }) {
        Box {
            AsyncImage(
                model = optImgUrl(item.getThumbnailCover(), OptimizeSizes.CONTENT_THUMBNAIL),
                contentDescription = null,
                modifier = Modifier.width(imageWidthDp).height(imageHeightDp),
                placeholder = painterResource(R.drawable.thumbnail_default),
                contentScale = ContentScale.Crop,
            )
            // Drawn inside the same Box, so the label overlays the thumbnail's top-start corner.
            if (isOriginal) {
                Image(
                    painter = painterResource(id = R.drawable.ic_label_original_episode_new),
                    contentDescription = null,
                )
            }
        }
        Text(
            text = item.name,
            color = DrasaviaThemeLocals.localColors.current.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DrasaviaThemeLocals.localTypography.current.jpT12Regular.copy(
                lineHeightStyle = DrasaviaThemeLocals.lineHeightStyle
            )
        )
        // Must match the isOwnerPage branch in gridReadLaterContentHeight, which leaves the spacer
        // and button height out of the row estimate.
        if (!isOwnerPage) {
            Spacer(modifier = Modifier.height(READ_LATER_BUTTON_TOP_SPACER))
            // A caller-side addition or the item's own readLater flag both count as registered, so
            // the button switches state before the item data is refreshed.
            ReadLaterButton(item.aborted, isAdded || item.readLater, onReadLaterClick)
        }
    }
}

@Composable
private fun ReadLaterButton(
    isAborted: Boolean,
    isReadLater: Boolean,
    onClick: () -> Unit
) {
    // Only the not-aborted, not-registered state accepts taps; both other states render as a
    // filled, disabled button.
    val isDisabled = isAborted || isReadLater
    Surface(
        onClick = { unduplicateState { onClick() } },
        modifier = Modifier
            .fillMaxWidth()
            .height(READ_LATER_BUTTON_HEIGHT),
        enabled = !isDisabled,
        shape = RoundedCornerShape(4.dp),
        color = if (isDisabled) {
            // Styling is inverted: the disabled state is filled with primary, while the enabled
            // state is transparent with a primary border.
            DrasaviaThemeLocals.localColors.current.primary
        } else {
            Color.Transparent
        },
        contentColor = if (isDisabled) {
            DrasaviaThemeLocals.localColors.current.onPrimary
        } else {
            DrasaviaThemeLocals.localColors.current.disabled
        },
        border = if (!isDisabled) {
            BorderStroke(
                1.dp,
                DrasaviaThemeLocals.localColors.current.primary
            )
        } else null
    ) {
        val textStyle = DrasaviaThemeLocals.localTypography.current.jpT11Regular.copy(
            fontWeight = FontWeight.Medium
        )
        // Aborted takes precedence, so an aborted item shows the preparing text even if it is also
        // registered.
        if (isAborted) {
            Text(
                text = stringResource(id = R.string.community_oshicomic_now_preparing),
                modifier = Modifier.wrapContentSize(Alignment.Center),
                style = textStyle
            )
        } else {
            if (isReadLater) {
                Text(
                    text = stringResource(id = R.string.community_oshicomic_already_registered),
                    modifier = Modifier.wrapContentSize(Alignment.Center),
                    style = textStyle
                )
            } else {
                IconWithSingleTextView(
                    text = stringResource(id = R.string.community_oshicomic_register),
                    icon = R.drawable.ic_favorite_filled,
                    iconTint = R.color.primary,
                    textColor = R.color.primary,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * These two values size the button and also feed the row height estimate, so changing either keeps
 * both in step.
 */
val READ_LATER_BUTTON_HEIGHT = 32.dp
val READ_LATER_BUTTON_TOP_SPACER = 8.dp

@Composable
private fun gridReadLaterContentHeight(
    isOwnerPage: Boolean,
    row: Int,
    col: Int,
): GridConfig {
    val sectionWidthDp = screenSizeDp().width
    val sectionHorizontalPadding = sectionPaddingHorizontal()

    // Example with a 360dp screen, 16dp side padding and 3 columns: (360 − 32 − 20) / 3 ≈ 102.67dp
    // wide and 102.67 / 0.7 ≈ 146.67dp tall. Because GridCells.Fixed rejects zero columns, col is
    // positive here.
    val imageWidthDp =
        (sectionWidthDp - sectionHorizontalPadding * 2 - HORIZONTAL_ITEM_PADDING * (col - 1)) / col
    // Thumbnails are 0.7 times as wide as they are tall
    val imageHeightDp = imageWidthDp / 0.7f

    // A fixed estimate for the single-line title rather than a measured height.
    val textHeightDp = 16.dp
    // One vertical gap is added per row, including the last. Example, non-owner page with a 16dp
    // gap: 4 + 146.67 + 16 + 8 + 32 + 16 = 222.67dp per row, so 2 rows give about 445.33dp.
    val sectionHeightDp = if (isOwnerPage) {
        (gridTopOffset + imageHeightDp + textHeightDp + verticalItemPadding()) * row
    } else {
        (gridTopOffset + imageHeightDp + textHeightDp + READ_LATER_BUTTON_TOP_SPACER + READ_LATER_BUTTON_HEIGHT + verticalItemPadding()) * row
    }
    // Plain float values are stored, and the caller converts them back with .dp.
    return GridConfig(
        imageWidthDp.value,
        imageHeightDp.value,
        sectionHeightDp.value
    )
}

/**
 * Supplies the per-side horizontal padding subtracted twice in the thumbnail width formula, chosen
 * by spaceConfig between the small- and large-width values.
 */
@Composable
fun sectionPaddingHorizontal(): Dp = spaceConfig(smallWidthDp = 16.dp, largeWidthDp = 24.dp)

/**
 * Used both as the grid's vertical spacing and in the row height sum. The large-width value (12dp)
 * is smaller than the small-width one (16dp).
 */
@Composable
fun verticalItemPadding(): Dp = spaceConfig(smallWidthDp = 16.dp, largeWidthDp = 12.dp)
