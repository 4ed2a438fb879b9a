/*
 * Draws one row of a comic volume list: a cover thumbnail, the title with an optional new badge,
 * and underneath either a status label or a row of action buttons. VolumeItem picks at most one
 * label and one status from the ChapterItem's activity and sales settings before it lays anything
 * out, so the layout only branches on those two values. PriceButton and StatusOutlineButton are
 * private pieces that VolumeItem places in the button row and makes clickable. The whole row, the
 * price button and the status button each have their own click handler.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.library.extensions.getFormatSupportCount
import io.drasavia.model.item.ChapterItem
import io.drasavia.ui.compose.IconWithSingleTextView
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.isTablet
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Shows a coin icon and the price on a gradient background, with an optional coin-back line below
 * it; the caller supplies the clip and click handling through modifier.
 */
@Composable
private fun PriceButton(
    item: ChapterItem,
    modifier: Modifier = Modifier
) {
    val originalPrice = item.salesConfig.originalPrice
    val currentPrice = item.salesConfig.price
    val coinBackPrice = item.salesConfig.coinBackPrice
    // The original price is shown struck through only when it is above the current price. For
    // example, original 100 and current 80 shows 100 crossed out, then 80. When the two are equal,
    // only the current price appears.
    val formattedOriginalPrice = if (originalPrice > currentPrice) originalPrice.getFormatSupportCount() else null
    val formattedPrice = currentPrice.getFormatSupportCount()
    Column(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(colors = AppTheme.colors.priceGradient)
            )
            .defaultMinSize(minHeight = 38.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_coin),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.White
            )
            formattedOriginalPrice?.let {
                Text(
                    text = it,
                    color = AppTheme.colors.originalPriceColor,
                    textDecoration = TextDecoration.LineThrough,
                    style = AppTheme.typography.textStyle
                )
            }
            Text(
                text = formattedPrice,
                color = Color.White,
                style = AppTheme.typography.textStyle
            )
        }
        // The coin-back line is left out entirely when the amount is zero or negative, so the
        // column shrinks back to a single price row.
        if (coinBackPrice > 0) {
            val formattedCoinBackPrice = (
                pluralStringResource(
                    R.plurals.coinback,
                    coinBackPrice,
                    coinBackPrice
                ).getFormatSupportCount()
            )
            val coinBackPriceText = stringResource(R.string.coin_price, formattedCoinBackPrice)
            Text(
                text = coinBackPriceText,
                color = Color.White,
                style = AppTheme.typography.jpT8Bold.copy(
                    fontWeight = FontWeight.Normal,
                    lineHeight = 8.sp
                )
            )
        }
    }
}

/**
 * A text-only button whose label and colour come from the given ButtonStatus; the caller adds the
 * border, clip and click handling.
 */
@Composable
private fun StatusOutlineButton(
    status: ButtonStatus,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(color = Color.Transparent)
            .defaultMinSize(minHeight = 38.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(status.textResId),
            color = colorResource(status.colorResId),
            style = DrasaviaTheme.typography.jpT12Regular
        )
    }
}

/**
 * ratio is the thumbnail's height divided by its width. onClickPrice and onClickItem receive
 * whether the chapter has a free chapter id, so the caller can choose what to open.
 */
@Composable
fun VolumeItem(
    chapterItem: ChapterItem,
    ratio: Float?,
    isReading: Boolean,
    showBadgeIcon: Boolean,
    onClickPrice: (Boolean) -> Unit,
    onClickReadFreeNow: () -> Unit,
    onClickTrial: () -> Unit,
    onClickItem: (Boolean) -> Unit
) {
    // Read and unread chapters get different row backgrounds, taken from the activity flag.
    val backgroundColor = if (chapterItem.activity.read) {
        DrasaviaTheme.colors.readBackground
    } else {
        DrasaviaTheme.colors.unreadBackground
    }

    val shouldShowCoinLayout =
        ChapterItem.SalesType.coin.check(chapterItem.salesConfig.purchaseAllowedWith)
    val isFreeIncrease = ChapterItem.EventType.freeIncreased.check(chapterItem.salesConfig.event)
    val hasFreeChapter = chapterItem.freeChapterId != null
    // The width is a var because a valid ratio replaces the default. For example, on a small
    // screen the height is 80dp, and a ratio of 2 gives a width of 40dp.
    var thumbnailWidth = spaceConfig(smallWidthDp = 56.dp, largeWidthDp = 72.dp)
    val thumbnailHeight = spaceConfig(smallWidthDp = 80.dp, largeWidthDp = 102.dp)

    // A null, zero or negative ratio keeps the default width, which also avoids dividing by zero.
    if (ratio != null && ratio > 0) {
        thumbnailWidth = thumbnailHeight / ratio
    }

    // The cases are checked in order, so the first match wins. An unlocked chapter shows the
    // unlocked label even when it is also free. When a label is chosen, it replaces the whole
    // button row further down.
    val plainText = when {
        chapterItem.activity.unlocked -> {
            PlainText(
                textResId = R.string.unlocked_storybox
            )
        }

        // A free chapter in the free-increase event shows the current-free label only when it has
        // no free chapter id. With an id, it falls through to null, and the status button below
        // handles it instead.
        chapterItem.salesConfig.free && isFreeIncrease && chapterItem.freeChapterId == null -> {
            PlainText(
                textResId = R.string.label_current_free,
                colorResId = R.color.colorTextActive
            )
        }

        chapterItem.salesConfig.free && !isFreeIncrease -> {
            PlainText(
                textResId = R.string.label_free
            )
        }

        else -> null
    }

    // A free chapter id takes priority over a trial, so a chapter that has both shows the
    // read-free button, which calls onClickReadFreeNow. Otherwise hasTrial must be exactly true,
    // so null counts as no trial.
    val status: ButtonStatus? = when {
        hasFreeChapter -> ButtonStatus(
            textResId = R.string.label_current_free,
            colorResId = R.color.colorTextActive,
            isTrial = false
        )
        chapterItem.hasTrial == true -> ButtonStatus(
            textResId = R.string.label_trial_reading,
            colorResId = R.color.colorTextSecondary,
            isTrial = true
        )
        else -> null
    }

    // A tap anywhere on the row reaches onClickItem, except taps on the price or status buttons,
    // which have their own clickable handlers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable { onClickItem(hasFreeChapter) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box lets the reading badge further down sit on top of the row's top-right corner
        // without changing the row's layout.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The Min intrinsic height makes the row as tall as its tallest child, which is
            // normally the thumbnail. This gives the weighted Spacer in the text column a fixed
            // height to fill, so the label or buttons settle at the bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = spaceConfig(smallWidthDp = 16.dp, largeWidthDp = 24.dp),
                        vertical = 12.dp
                    )
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A missing thumbnail url still renders; the placeholder shows while loading and
                // the no-image drawable shows on error, both cropped to the computed size.
                AsyncImage(
                    model = chapterItem.thumbnail?.url,
                    contentDescription = null,
                    modifier = Modifier
                        .width(thumbnailWidth)
                        .height(thumbnailHeight)
                        .border(BorderStroke(1.dp, colorResource(R.color.colorSubBackground))),
                    placeholder = painterResource(R.drawable.placeholder),
                    error = painterResource(R.drawable.ic_no_image),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The new-pickup badge appears only when isWithin6Days approves the publish
                    // time; otherwise no icon is passed and only the title is drawn.
                    val badgeIcon = if (isWithin6Days(chapterItem.publishedAt)) {
                        R.drawable.icon_new_pickup
                    } else {
                        null
                    }
                    IconWithSingleTextView(
                        text = chapterItem.name,
                        icon = badgeIcon,
                        modifier = Modifier.padding(top = 8.dp),
                        textColor = R.color.colorTextSecondary,
                        spacing = 4.dp,
                        maxLines = if (isTablet()) 2 else 1
                    )
                    Spacer(Modifier.weight(1f))
                    // A chosen label is drawn right-aligned, and the run block that builds the
                    // button row only executes when plainText is null.
                    plainText?.let {
                        Text(
                            text = stringResource(it.textResId),
                            modifier = Modifier.fillMaxWidth(),
                            color = colorResource(it.colorResId),
                            textAlign = TextAlign.End,
                            style = DrasaviaTheme.typography.jpT11Regular
                        )
                    } ?: run {
                        // Tablets give each button slot a minimum width of 150dp; other screens
                        // give each slot weight 1.
                        val weightModifier = if (isTablet()) {
                            Modifier.defaultMinSize(minWidth = 150.dp)
                        } else {
                            Modifier.weight(1f)
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(
                                8.dp,
                                Alignment.End
                            ),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The spacers take the same modifier as a button, so a lone button
                            // keeps the position it would have beside a second one. Coin with a
                            // status gives price then status. Coin alone gives spacer then price.
                            // A status alone gives spacer then status. Neither gives an empty row.
                            if (status == null && shouldShowCoinLayout) {
                                Spacer(modifier = weightModifier)
                            }
                            if (shouldShowCoinLayout) {
                                PriceButton(
                                    chapterItem,
                                    weightModifier
                                        .clip(RoundedCornerShape(DrasaviaTheme.shapes.small))
                                        .clickable { onClickPrice(hasFreeChapter) }
                                )
                            }
                            if (status != null && !shouldShowCoinLayout) {
                                Spacer(modifier = weightModifier)
                            }
                            status?.let {
                                StatusOutlineButton(
                                    status = it,
                                    weightModifier
                                        .clip(RoundedCornerShape(DrasaviaTheme.shapes.small))
                                        .border(
                                            BorderStroke(
                                                1.dp,
                                                DrasaviaTheme.colors.statusBorder
                                            )
                                        )
                                        .clickable {
                                            // The status decides which callback runs: a trial
                                            // status calls onClickTrial, and the free-chapter
                                            // status calls onClickReadFreeNow.
                                            if (it.isTrial) {
                                                onClickTrial()
                                            } else {
                                                onClickReadFreeNow()
                                            }
                                        })
                            }
                        }
                    }
                }
            }
            // When showBadgeIcon is true, a small bookmark icon marks the volume being read.
            // Otherwise a fixed text badge, with only its bottom-left corner rounded, sits flush
            // in the top-right corner.
            if (isReading) {
                if (showBadgeIcon) {
                    Icon(
                        painter = painterResource(R.drawable.ic_reading_bookmark),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(16.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    Text(
                        text = "読書中",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 8.dp
                                )
                            )
                            .background(DrasaviaTheme.colors.readingBadge)
                            .padding(vertical = 3.dp)
                            .padding(start = 9.dp, end = 7.dp),
                        color = Color.White,
                        style = DrasaviaTheme.typography.jpT10Regular.copy(lineHeight = 10.sp)
                    )
                }

            }
        }
        // The divider starts at the same inset as the row's horizontal padding, so it lines up
        // with the thumbnail's left edge.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spaceConfig(smallWidthDp = 16.dp, largeWidthDp = 24.dp)),
            color = DrasaviaTheme.colors.dividerColor
        )
    }
}

/**
 * Renders the item once for each boolean value. Because showBadgeIcon follows isReading, the
 * preview shows the bookmark icon or no badge at all, and never the text badge.
 */
@Preview
@Composable
private fun VolumeItemPreview(
    @PreviewParameter(coil3.network.BooleanPreviewParameterProvider::class) isReading: Boolean
) {
    DrasaviaTheme(false) {
        // The trailing lambda fills onClickItem, the last parameter.
        VolumeItem(
            chapterItem = ChapterItem.mock(),
            ratio = null,
            isReading = isReading,
            showBadgeIcon = isReading,
            onClickPrice = {},
            onClickReadFreeNow = {},
            onClickTrial = {}
        ) { }
    }
}
