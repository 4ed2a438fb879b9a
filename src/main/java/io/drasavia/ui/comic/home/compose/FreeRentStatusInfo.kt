/*
 * Draws a comic's free-rent status: an optional tappable banner image, then a translucent
 * clickable pill holding a recovery-timer gauge, an ad-rental count and a ticket count.
 * FreeRentStatusInfo wraps FreeRentContent, which reads every value from the ContentItem's
 * inventory and rental config. FreeRentContent hands the gauge to RentProgress and each count to
 * AdOrTicket. The composables keep no state, so the display changes only when a new ContentItem is
 * passed in.
 */
package io.drasavia.ui.comic.home.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.item.ContentItem
import io.drasavia.utils.getRentGaugeTime
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Ticket counts above 99 show this label instead of the number: 150 becomes this label, while 99
 * stays "99".
 */
private const val TICKET_OVER_DISPLAY_LIMIT = "99+"

@Preview
@Composable
internal fun FreeRentStatusInfoPreview() {
    // Renders the preview in the light theme only.
    DrasaviaTheme(darkTheme = false) {
        previewFreeRentStatusInfo()
    }
}

/**
 * Draws one resource as an icon with an optional count beside it, for ads or tickets.
 */
@Composable
private fun AdOrTicket(
    @DrawableRes icon: Int,
    text: String?,
    color: Color
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceConfig(2.dp, 4.dp))
    ) {
        // Color.Unspecified leaves the drawable's own colors, so the active and disabled icon
        // variants keep their look.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified
        )
        // A null text leaves only the icon, which is how a disabled ad or ticket option is shown.
        text?.let {
            Text(
                text = it,
                color = color,
                style = DrasaviaTheme.typography.jpT14Regular
            )
        }
    }
}

/**
 * onImageClick is nullable so callers can show the banner without making it tappable, while the
 * pill itself always reacts to onClickFreeRentInfo.
 */
@Composable
fun FreeRentStatusInfo(
    contentItem: ContentItem,
    showImage: Boolean,
    modifier: Modifier = Modifier,
    onImageClick: (() -> Unit)?,
    onClickFreeRentInfo: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (showImage) {
            // aspectRatio 2.6 derives the width from the chosen height, so a 24.dp height gives a
            // 62.4.dp width.
            Image(
                painter = painterResource(R.drawable.img_free_term),
                contentDescription = null,
                modifier = Modifier
                    .height(spaceConfig(24.dp, 36.dp))
                    .aspectRatio(2.6f)
                    .let { sized ->
                        onImageClick?.let { onClick -> sized.clickable { onClick() } } ?: sized
                    },
                contentScale = ContentScale.Crop
            )
        }
        Surface(
            onClick = onClickFreeRentInfo,
            shape = RoundedCornerShape(14.dp),
            color = Color.White.copy(alpha = 0.6f),
            shadowElevation = 2.dp
        ) {
            // Passes statusText as the count color instead of FreeRentContent's default text
            // color.
            FreeRentContent(
                contentItem = contentItem,
                color = DrasaviaTheme.colors.statusText,
                modifier = Modifier
                    .background(Color.White.copy(alpha = 0.6f))
                    .padding(
                        vertical = spaceConfig(4.dp, 6.dp),
                        horizontal = spaceConfig(8.dp, 12.dp)
                    )
            )
        }
    }
}

@Composable
fun FreeRentContent(
    contentItem: ContentItem,
    color: Color = DrasaviaTheme.colors.defaultText,
    modifier: Modifier = Modifier
) {
    val readForFree = contentItem.inventory.readForFree
    val adsRentalEnabled = contentItem.adsRentalEnabled
    // adsRentalEnabled is a nullable Boolean, so null is treated the same as false and selects the
    // disabled icon.
    val adsIcon =
        if (adsRentalEnabled == true) R.drawable.ic_icon_ads_active else R.drawable.ic_icon_ads_disable
    // A missing advertisement inventory counts as zero ads.
    val ads = contentItem.inventory.rentWithAdvertisement?.amount ?: 0
    val ticketAvailable = contentItem.ticketEnable()
    val rawTicketAmount = contentItem.inventory.ticket.amount
    val ticketLabel = if (rawTicketAmount > 99) TICKET_OVER_DISPLAY_LIMIT else rawTicketAmount.toString()
    val ticketIcon =
        if (ticketAvailable) R.drawable.ic_icon_contact_active_2 else R.drawable.ic_icon_contact_disable_2

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spaceConfig(6.dp, 8.dp))
    ) {
        // The whole timer section is skipped when the inventory has no readForFree entry.
        readForFree?.let { rental ->
            val interval = contentItem.rentalConfig.recoverInterval?.toInt() ?: 1
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spaceConfig(2.dp, 4.dp))
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_icon_timer_active_2),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
                // A positive rental amount selects the fixed label in the gauge instead of a
                // countdown.
                RentProgress(rental.amount > 0, interval, rental.recoverRemained)
            }
        }
        AdOrTicket(
            icon = adsIcon,
            text = contentItem.adsRentalEnabled
                .takeIf { it == true }
                ?.let { ads.toString() },
            color = color
        )
        AdOrTicket(
            icon = ticketIcon,
            text = ticketLabel.takeIf { ticketAvailable },
            color = color
        )
    }
}

/**
 * Overlays a text label on a fixed-size progress bar, both inside one Box aligned to the start.
 */
@Composable
private fun RentProgress(
    isReadableEvenMinute: Boolean,
    recoverInterval: Int,
    recoverRemained: Int
) {
    val width = spaceConfig(100.dp, 260.dp)
    val context = LocalContext.current
    Box(contentAlignment = Alignment.CenterStart) {
        Box(
            modifier = Modifier
                .width(width)
                .height(18.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppTheme.colors.gaugeBackground)
        ) {
            // Share of the recovery interval that has already elapsed
            LinearProgressIndicator(
                progress = 1 - recoverRemained.toFloat() / recoverInterval,
                modifier = Modifier.fillMaxSize(),
                color = AppTheme.colors.gaugeProgress,
                backgroundColor = AppTheme.colors.gaugeBackground
            )
        }

        // The label is drawn after the gauge, so it sits on top of the bar in white.
        Text(
            text = if (isReadableEvenMinute) {
                "レンタルできます"
            } else {
                // If getRentGaugeTime returns an empty string, the text falls back to "1 "
                // followed by the timekeep_min string.
                val countDown =
                    context.getRentGaugeTime(recoverRemained.toLong()).ifEmpty { "1 " + R.string.timekeep_min.toStringFromRes }
                // Inserts the countdown text into the timekeep_display format string.
                stringResource(R.string.timekeep_display, countDown)
            },
            modifier = Modifier.padding(horizontal = spaceConfig(8.dp, 16.dp)),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.gaugeLabel
        )
    }
}
