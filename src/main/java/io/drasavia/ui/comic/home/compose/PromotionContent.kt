/*
 * Renders promotion banners in Compose in two forms: a compact row of category chips next to a
 * count text, and a modal dialog that lists each promotion with its title, expiry date and an
 * optional app link. Both forms look up a PromotionCategory from the item's category. They draw a
 * chip through the shared PromotionItem only when that lookup and the item's label are both
 * non-null. Dialog rows come from DialogWithCloseButtonItem, which opens the item's scheme when
 * tapped and colors the expiry text from the urgent flag and the remaining time. The only state
 * kept is the dialog's scroll position.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import io.drasavia.R
import io.drasavia.library.extensions.formatDateTimeJapanStyle
import io.drasavia.model.item.BannerItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.openScheme
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun DialogWithCloseButton(
    title: String,
    promotions: ImmutableList<BannerItem>?,
    urgent: Boolean,
    onClose: () -> Unit
) {
    // Remembered so the list keeps its scroll offset across recompositions while the dialog stays
    // open.
    val scrollState = rememberScrollState()
    // A back press or a tap outside the dialog calls the same onClose as the OK button, so the
    // caller handles both exits in one place.
    Dialog(onDismissRequest = { onClose() }) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card is capped at 464dp and scrolls beyond that. Clip comes before the scroll,
            // so scrolled content is cut to the rounded corners. Padding comes after the
            // background, so the padding area is painted too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(maxHeight = 464.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .verticalScroll(scrollState)
                    .background(color = DrasaviaTheme.colors.surface)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = DrasaviaTheme.colors.textPrimary,
                    style = DrasaviaTheme.typography.dialogTitle
                )
                Spacer(Modifier.height(8.dp))

                // When promotions is null, only the title and spacer show. An empty list gives the
                // same result.
                promotions?.let {
                    for (promotion in it) {
                        // The last entry is found with equals, so any item equal to the final one
                        // also counts as last.
                        val isLast = promotion == it.last()
                        // With three items, the first two get 12dp above and below plus a divider,
                        // and the third gets 12dp on top and 0dp at the bottom. This leaves no gap
                        // or line before the card's own padding.
                        DialogWithCloseButtonItem(
                            item = promotion,
                            urgent = urgent,
                            modifier = Modifier.padding(top = 12.dp, bottom = if (!isLast) 12.dp else 0.dp),
                        )
                        if (!isLast) {
                            HorizontalDivider(
                                color = DrasaviaTheme.colors.dividerColor
                            )
                        }
                    }
                }
            }

            // The button sits outside the scrolling card, 20dp below it, so it stays visible
            // however long the list is.
            Surface(
                onClick = onClose,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .defaultMinSize(minWidth = 100.dp, minHeight = 36.dp),
                shape = RoundedCornerShape(20.dp),
                color = DrasaviaTheme.colors.surface
            ) {
                Text(
                    text = "OK",
                    color = DrasaviaTheme.colors.textPrimary
                )
            }
        }
    }
}

@Composable
private fun DialogWithCloseButtonItem(
    item: BannerItem,
    urgent: Boolean,
    modifier: Modifier = Modifier,
) {
    // The context is read here during composition because the click lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Highlight the expiry date when less than a day remains
    val iconColor = if (item.expireRemained != null &&
        urgent &&
        item.expireRemained!!.toLong() < 24 * 60 * 60
    ) {
        // The threshold is 24*60*60 = 86,400. With urgent true and expireRemained at 3,600, this
        // color is chosen. A null value, urgent false, or 86,400 or more falls through to the else
        // branch.
        R.color.btn_coin_icon_color
    } else {
        R.color.pm_count_text
    }
    // An empty link counts as no link, so the row is not clickable.
    val appLinkUrl = item.appLinkUrl?.takeIf { it.isNotEmpty() }
    // Clickable is applied before the caller's modifier, so the padding passed in by the dialog is
    // part of the tap area.
    Row(
        modifier = (
            if (appLinkUrl != null) {
                Modifier.clickable { context.openScheme(appLinkUrl) }
            } else {
                Modifier
            }
        ).then(modifier),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // An unknown category or a missing label skips the chip only. The title and expiry
            // still render.
            val category = PromotionCategory.category(item.category)
            if (category != null && item.label != null) {
                PromotionItem(
                    category.backgroundColorResId,
                    item.label!!,
                    item.onlyYou ?: false,
                    category.iconResId
                )
            }
            item.title?.let {
                Text(
                    text = it,
                    color = DrasaviaTheme.colors.textPrimary,
                    style = DrasaviaTheme.typography.jpT14Regular
                )
            }
            // The expiry line uses the urgency color picked above. Without expireAt the color goes
            // unused.
            item.expireAt?.let {
                Text(
                    text = "${it.formatDateTimeJapanStyle()} まで",
                    color = colorResource(iconColor),
                    style = DrasaviaTheme.typography.jpT11Regular
                )
            }
        }
        // Same test as appLinkUrl above, so the arrow appears exactly when the row is clickable.
        if (item.appLinkUrl.isNullOrEmpty().not()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_btn_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = DrasaviaTheme.colors.iconColor
            )
        }
    }
}

/**
 * The chip strip takes all the width left after the count text, which keeps its natural size. A
 * tap anywhere on the strip calls onClickPromotion, not a per-item handler.
 */
@Composable
fun PromotionContent(
    contentCountText: String,
    promotions: ImmutableList<BannerItem>,
    modifier: Modifier = Modifier,
    onClickPromotion: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1F)
                .clickable { onClickPromotion() },
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Items without a known category or label add nothing. The chips sit in a single row
            // with 6dp between them and do not wrap.
            for (item in promotions) {
                val category = PromotionCategory.category(item.category)
                if (category != null && item.label != null) {
                    PromotionItem(
                        category.backgroundColorResId,
                        item.label!!,
                        item.onlyYou ?: false,
                        category.iconResId
                    )
                }
            }
        }
        Text(
            text = contentCountText,
            color = DrasaviaTheme.colors.textPrimary,
            style = DrasaviaTheme.typography.contentCountTextStyle,
            fontWeight = FontWeight.Normal
        )
    }
}

@Preview
@Composable
internal fun PromotionContentPreview() {
    // The preview fixes the light theme, so dark-theme colors are not checked here.
    DrasaviaTheme(darkTheme = false) {
        previewPromotionItems()
    }
}

/**
 * Draws a 22dp-tall chip filled with the category color: an optional badge, a white 16dp icon,
 * then the label.
 */
@Composable
private fun PromotionItem(
    @ColorRes colorRes: Int,
    text: String,
    limited: Boolean,
    @DrawableRes iconRes: Int
) = Row(
    modifier = Modifier
        .clip(RoundedCornerShape(2.dp))
        .background(colorResource(colorRes))
        .padding(horizontal = 4.dp)
        .height(22.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The badge appears only when limited is true. Both callers pass false when onlyYou is null.
    if (limited) {
        Text(
            text = "限定",
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(DrasaviaTheme.colors.limitLabelBackground)
                .padding(horizontal = 4.dp, vertical = 3.dp),
            color = Color.White,
            style = DrasaviaTheme.typography.limitLabelTextStyle
        )
    }
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = Color.White,
    )
    // A single line with ellipsis keeps long labels inside the fixed chip height instead of
    // growing it.
    Text(
        text = text,
        color = Color.White,
        style = DrasaviaTheme.typography.promotionLabelTextStyle,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
