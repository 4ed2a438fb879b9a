/*
 * Renders one episode row in a comic's episode list, along with the comment button and coin price
 * label it uses and the rule that picks its status label. EpisodeItem reads the ChapterItem and
 * the optional InventoryItem and calls the status extension for a label. It shows ContentPrice
 * only when no label applies and coin purchase is allowed. isWithin6Days decides whether the title
 * gets the new icon. Nothing is kept between calls: every composition recomputes the row from its
 * parameters, and the flags choose thumbnail loading, which divider is drawn and which top-end
 * read marker appears.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.network.BooleanPreviewParameterProvider
import io.drasavia.R
import io.drasavia.library.extensions.getFormatSupportCount
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.InventoryItem
import io.drasavia.ui.compose.IconText
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.utils.getQuantityTime
import io.drasavia.ui.compose.theme.themeColors as appColors
import io.drasavia.ui.compose.theme.themeTypography as appTypography
import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme
import java.util.Date

/**
 * Bordered, clickable pill with a comment icon and the comment total. When the total is zero the
 * count text is not composed, so the pill holds only the icon within its 61dp minimum width.
 */
@Composable
fun CommentCountButton(
    count: Int,
    modifier: Modifier = Modifier,
    isRead: Boolean = false,
    onClick: () -> Unit
) {
    // "%,d" adds locale grouping separators, e.g. 12345 becomes "12,345" in an English locale;
    // null means no Text is composed.
    val formattedCount = if (count == 0) null else "%,d".format(count)
    val contentColor = if (isRead) {
        ComicoTheme.colors.readCommentContent
    } else {
        ComicoTheme.colors.commentContent
    }
    val backgroundBasedOnSurface = ComicoTheme.colors.commentBorder

    // clip comes before clickable so the press ripple stays inside the same 4dp rounded corners
    // the border draws.
    Surface(
        modifier = modifier
            .height(24.dp)
            .defaultMinSize(minWidth = 61.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(4.dp),
        color = Color.Transparent,
        border = BorderStroke(1.dp, backgroundBasedOnSurface)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_comment),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = contentColor
            )
            formattedCount?.let {
                Text(
                    text = it,
                    style = ComicoTheme.typography.caption,
                    color = contentColor,
                )
            }
        }
    }
}

/**
 * Coin price label: a tag icon, then the optional struck-through original price, then the current
 * price, with both strings formatted by the caller.
 */
@Composable
private fun ContentPrice(originalPrice: String?, price: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_free_tag),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = appColors().coinPrice
        )

        // Present only when the caller found a discount; otherwise only the current price shows.
        originalPrice?.let {
            Text(
                text = it,
                style = appTypography().price,
                color = appColors().originalPrice,
                textDecoration = TextDecoration.LineThrough
            )
        }

        Text(
            text = price,
            style = appTypography().price,
            color = appColors().coinPrice
        )
    }
}

/**
 * Full-width tappable row for one episode. maxRetry is used as a height-to-width ratio for the
 * thumbnail. The row background follows chapterItem.activity.read, while the separate read flag
 * only controls the top-end marker.
 */
@Suppress("LongMethod")
@Composable
fun EpisodeItem(
    isWide: Boolean,
    isTicket: Boolean,
    isFree: Boolean,
    isNew: Boolean,
    read: Boolean,
    chapterItem: ChapterItem,
    inventoryItem: InventoryItem?,
    maxRetry: Float?,
    showDivider: Boolean,
    onClick: () -> Unit,
    onClickComment: () -> Unit
) {
    // This uses the chapter's own read activity, not the read parameter.
    val backgroundBasedOnSurface = when (chapterItem.activity.read) {
        true -> ComicoTheme.colors.readItemBackground
        false -> ComicoTheme.colors.itemBackground
    }

    val purchaseAllowed = chapterItem.salesConfig.purchaseAllowedWith
    val status = chapterItem.status(inventoryItem)
    // showPrice is consulted only when status returns null, so a status label always takes
    // precedence over the price.
    val showPrice = ChapterItem.SalesType.coin.check(purchaseAllowed)
    val itemHeight = spaceConfig(52.dp, 74.dp)
    val itemWidth = if (isWide) spaceConfig(70.dp, 100.dp) else spaceConfig(37.dp, 52.dp)
    // A positive ratio derives the thumbnail width from its height
    val finalItemWidth = maxRetry?.let { retry ->
        val calculatedWidth = itemHeight / retry
        // Example: with itemHeight 52dp and retry 0.75 the thumbnail is about 69.3dp wide. A zero,
        // negative or null ratio falls back to the fixed width chosen by isWide. The quotient is
        // computed before the sign check but is discarded unless retry is positive.
        if (retry > 0) calculatedWidth else itemWidth
    } ?: itemWidth

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundBasedOnSurface)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box lets the read marker overlay the row's top-end corner without taking layout
        // space.
        Box(modifier = Modifier.fillMaxWidth()) {
            // IntrinsicSize.Min gives the row the height of its tallest child, normally the fixed
            // thumbnail height. The weighted Spacer inside the text column can then push the
            // bottom row down to line up with the thumbnail's bottom edge.
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .padding(start = spaceConfig(16.dp, 24.dp))
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only free chapters get a thumbnail URL. For the rest the model is null and the
                // error painter is withheld as well, so no network image is requested.
                val thumbnailUrl = if (isFree) {
                    chapterItem.thumbnail?.url
                } else {
                    null
                }
                val placeholder = painterResource(id = R.drawable.ic_loading)
                val errorPlaceHolder = painterResource(id = R.drawable.bg_image_placeholder_big).takeIf { isFree }
                AsyncImage(
                    model = thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .width(finalItemWidth)
                        .height(itemHeight)
                        .let {
                            // The divider-colored frame is drawn only around free thumbnails.
                            if (isFree) {
                                it.border(
                                    BorderStroke(
                                        1.dp,
                                        colorResource(id = R.color.Divider)
                                    )
                                )
                            } else {
                                it
                            }
                        },
                    placeholder = placeholder,
                    error = errorPlaceHolder,
                    contentScale = ContentScale.Crop
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Example: an episode published five days ago falls inside the window and gets
                    // the new icon beside its title.
                    val newIcon = if (isWithin6Days(chapterItem.publishedAt)) {
                        R.drawable.ic_new
                    } else {
                        null
                    }
                    // Tablets allow the title two lines, phones one.
                    val customRes = if (isTablet()) {
                        2
                    } else {
                        1
                    }
                    // The 46dp end padding keeps the title out of the top-end corner where the
                    // read icon or badge is overlaid.
                    IconText(
                        text = chapterItem.name,
                        leftIcon = newIcon,
                        modifier = Modifier.padding(end = 46.dp),
                        textColor = R.color.Text02,
                        iconSpacing = 4.dp,
                        maxLine = customRes,
                    )
                    // Takes all leftover height so the comment button and the status or price row
                    // sit at the bottom of the column.
                    Spacer(Modifier.weight(1F))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = spaceConfig(16.dp, 24.dp)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The comment button appears only for ticket episodes, and its tint
                        // follows the chapter's own read activity.
                        if (isTicket) {
                            CommentCountButton(
                                count = chapterItem.totalComments,
                                isRead = chapterItem.activity.read,
                                onClick = onClickComment
                            )
                        }
                        // The status Text is also weighted 1, so the free width is split evenly
                        // and the label is end-aligned within the right half. A price row has no
                        // weight and is pushed to the far end instead.
                        Spacer(Modifier.weight(1F))
                        // Text returns Unit, so let yields a non-null value whenever a status
                        // exists. The elvis branch therefore runs only when status is null.
                        status?.let {
                            Text(
                                modifier = Modifier.weight(1F),
                                text = stringResource(it.textResId, it.arg),
                                style = ComicoTheme.typography.caption,
                                fontWeight = if (it.isBold) FontWeight.Bold else FontWeight.Normal,
                                textAlign = TextAlign.End,
                                color = colorResource(it.colorResId)
                            )
                        } ?: if (showPrice) {
                            // The original price is shown only as a discount: originalPrice 100
                            // and price 80 shows both, while equal prices show only the current
                            // one.
                            val originalPrice = if (chapterItem.salesConfig.originalPrice > chapterItem.salesConfig.price) {
                                chapterItem.salesConfig.originalPrice.getFormatSupportCount()
                            } else {
                                null
                            }
                            ContentPrice(
                                originalPrice = originalPrice,
                                price = chapterItem.salesConfig.price.getFormatSupportCount()
                            )
                        } else {
                            // Intentionally empty: hide price UI for non-coin sales
                        }
                    }

                    // For new items the divider sits inside the text column, offset 8dp down into
                    // the row's bottom padding, so it starts at the text rather than at the row's
                    // left inset. The full-width divider below is then skipped, so exactly one
                    // divider is drawn per item.
                    if (isNew) {
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .offset(y = 8.dp),
                            color = ComicoTheme.colors.divider
                        )
                    }
                }
            }

            // read decides whether any marker appears; showDivider then chooses between the
            // progress icon and the text badge.
            if (read) {
                if (showDivider) {
                    // Color.Unspecified keeps the drawable's own colors instead of tinting it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_episode_look_in_progress),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(16.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    // Only the bottom-start corner is rounded, so the badge sits flush against the
                    // row's top and right edges.
                    Text(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(
                                RoundedCornerShape(
                                    bottomStart = 8.dp
                                )
                            )
                            .background(ComicoTheme.colors.readingBadge)
                            .padding(vertical = 3.dp)
                            .padding(start = 9.dp, end = 7.dp),
                        text = "読書中",
                        style = ComicoTheme.typography.badge.copy(
                            lineHeight = 10.sp
                        ),
                        color = Color.White
                    )
                }
            }
        }
        // Starts at the same 16dp/24dp inset as the row content.
        if (!isNew) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spaceConfig(16.dp, 24.dp)),
                color = ComicoTheme.colors.divider
            )
        }
    }
}

/**
 * The single boolean from the provider drives isWide, read and showDivider together. This covers a
 * narrow row without a marker and a wide row with the progress icon. isFree itself is fixed to
 * false, so no thumbnail URL is used.
 */
@Composable
@Preview
private fun EpisodeItemPreview(
    @PreviewParameter(BooleanPreviewParameterProvider::class) isFree: Boolean
) = ComicoTheme(false) {
    EpisodeItem(
        isWide = isFree,
        isTicket = true,
        isFree = false,
        isNew = false,
        read = isFree,
        chapterItem = ChapterItem.mock(),
        inventoryItem = InventoryItem.mock(),
        maxRetry = null,
        showDivider = isFree,
        onClick = {},
        onClickComment = {}
    )
}

/**
 * Returns true when publishedAt is at most six days (518,400,000 ms) before now, with the boundary
 * included. A future date gives a negative difference and also counts.
 */
fun isWithin6Days(publishedAt: Date): Boolean {
    val diff = Date().time - publishedAt.time
    // The Int product fits within Int range and is widened to Long for the comparison with diff.
    return diff <= 6 * 24 * 60 * 60 * 1000 // 6 days
}

/**
 * Picks the episode's status label in order of precedence: unlocked, then rented, then free, then
 * gauge-rentable. Null means none applies and lets the caller show a price instead. It is
 * read-only composable because it only reads LocalContext and emits no UI. A null inventoryItem
 * counts as zero for every amount.
 */
@Suppress("CyclomaticComplexMethod", "ReturnCount", "LongMethod")
@ReadOnlyComposable
@Composable
fun ChapterItem.status(inventoryItem: InventoryItem?): Status? {
    val context = LocalContext.current
    val rentAllowedWith = salesConfig.rentAllowedWith
    return if (activity.unlocked) {
        Status(R.string.str_free_label_unlocked)
    } else if (activity.rented) {
        // getQuantityTime formats the remaining rental time. An empty result is replaced by a
        // one-hour label, so the countdown never shows blank.
        val time = context.getQuantityTime(
            activity.rentRemained
        ).run {
            if (this.isEmpty()) {
                "1 ${getToStringFromRes(R.string.str_label_hour)}"
            } else {
                this
            }
        }
        Status(R.string.str_rented_time_left, time)
    } else if (salesConfig.free) {
        // Both free branches use the green bold style; only the text differs, depending on whether
        // the free-increased event applies.
        if (ChapterItem.EventType.freeIncreased.check(salesConfig.event)) {
            Status(
                R.string.str_free_one_hour,
                colorResId = R.color.TextGn,
                isBold = true
            )
        } else {
            Status(R.string.str_free_label_period, colorResId = R.color.TextGn, isBold = true)
        }
    } else if (ChapterItem.SalesType.gauge.check(rentAllowedWith)) {
        val amount = inventoryItem?.readForFree?.amount ?: 0
        // Reading is available now if there is a free-read amount, or if tickets are also a rent
        // option and the inventory holds at least one ticket.
        if (amount > 0 || (ChapterItem.SalesType.ticket.check(rentAllowedWith) && (inventoryItem?.countOfTickets
                ?: 0) > 0)
        ) {
            Status(R.string.str_time_per_hour, colorResId = R.color.TextGn)
        } else {
            // Otherwise the label shows the waiting period: the hourly wording when an
            // advertisement rental is available, the daily wording when not.
            val amountAds = inventoryItem?.rentWithAdvertisement?.amount ?: 0
            Status(
                if (amountAds > 0) {
                    R.string.str_waiting_time_per_hour
                } else {
                    R.string.str_time_per_day
                },
                colorResId = R.color.TextGn
            )
        }
    } else {
        // Episodes that match none of the cases above, such as those sold only by coin purchase,
        // get no label here.
        null
    }
}
