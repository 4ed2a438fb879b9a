/*
 * Holds one gift entry and turns its fields into display text: a received date fixed when the
 * object is built, and a colored countdown string built from the remaining expiry time. It also
 * resolves its item type to a GiftItemSet entry and opens its URL scheme on click.
 */
package io.drasavia.model

import android.content.Context
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.library.extensions.getHexCode6
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.screens.inbox.gift.GiftItemSet
import io.drasavia.utils.getQuantityTime
import io.drasavia.utils.openScheme
import java.util.Date

data class GiftItem(
    var id: Int,
    var distributionType: String,
    var item: String,
    var rewardValue: Int?,
    var title: String,
    var description: String,
    var urlScheme: String?,
    var imageUrl: String,
    var received: Boolean,
    var receivedAt: Date?,
    var expireRemained: Long,
) {
    /**
     * Evaluated once at construction, so later changes to received or receivedAt leave it
     * unchanged; it is null unless the gift is received and receivedAt is set.
     */
    val giftReceivedDate: String? =
        if (received) receivedAt?.formatDateTime(
            AppPreference.localeCode,
            StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia
        ) else null

    fun expireTime(context: Context): String {
        val timeText = getQuantityTime(context, expireRemained)
        // Zero remaining time always renders the expired label in gray, and timeText goes unused.
        return if (expireRemained == 0L) {
            context.getString(
                R.string.gift_countdown,
                getHexCode6(R.color.colorGray9F),
                getToStringFromRes(R.string.expired)
            )
        } else {
            // When time remains but the quantity text comes back empty, the label falls back to
            // one day.
            val remainText = timeText.ifEmpty { "1 " + getToStringFromRes(R.string.units_day) }
            // Remaining text containing the hours unit string is shown in red; any other remaining
            // text is shown in gray.
            if (remainText.contains(getToStringFromRes(R.string.time_alert_hours))) {
                context.getString(
                    R.string.gift_countdown,
                    getHexCode6(R.color.colorRedFF5252),
                    context.getString(R.string.gift_expired_time, remainText)
                )
            } else {
                context.getString(
                    R.string.gift_countdown,
                    getHexCode6(R.color.colorGray9F),
                    context.getString(R.string.gift_expired_time, remainText)
                )
            }
        }
    }

    fun findGiftItem(): GiftItemSet? {
        // Compares the lowercased enum name with item as it stands, so an item with uppercase
        // letters or an unknown type gives null.
        return GiftItemSet.entries.find { it.name.lowercase() == this.item }
    }

    fun onClick(context: Context) {
        context.openScheme(this.urlScheme)
    }
}
