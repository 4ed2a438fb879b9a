/*
 * Describes one coin history entry and derives its display values from it. The sign and color
 * depend on whether type is "distributed", the badges on nonzero purchased and free counts, and
 * the date text and color on the expired flag. Dates use the stored locale and a kr_drasavia
 * service-type flag. The Composable methods read resources and theme colors, so they must run
 * inside composition.
 */
package io.drasavia.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.getCoinsFormatCompose
import java.util.Date

data class CoinHistoryItem(
     val price: Int,
     val title: String,
     val description: String? = null,
     val createdAt: Date,
     val type: String,
     val expired: Boolean,
     val expireAt: Date? = null,
     val purchased: Int,
     val free: Int
) {
    fun isCoinDistributed() = type == "distributed"

     @Composable
     fun coinColor(): Color = when {
        isCoinDistributed() -> DrasaviaTheme.colors.distributedCoin
        else -> DrasaviaTheme.colors.inactiveText
    }

    /**
     * The purchased badge comes first, and zero counts are dropped: purchased 1000 and free 500
     * give two badges, while both zero give an empty list.
     */
    fun badgeInfo(): List<Badge> {
        val purchasedBadge = if (purchased != 0) Badge(
            R.string.coin_toolbar_purchased,
            R.drawable.bg_badge_purchased
        ) else null

        val freeBadge = if (free != 0) Badge(
            R.string.coin_toolbar_free,
            R.drawable.bg_badge_free
        ) else null

        return listOfNotNull(purchasedBadge, freeBadge)
    }

     @Composable
     fun coinValue(): String = when {
            isCoinDistributed() -> "+ ${price.getCoinsFormatCompose()}"
            else -> "- ${(price * -1).getCoinsFormatCompose()}"
    }

     /**
      * Returns null when the entry has no expireAt.
      */
     fun expireDate(): String? {
        return expireAt?.formatDateTime(
            AppPreference.localeCode,
            StoreInfo.getInstance().appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia,
            false
        )
    }

     @Composable
     fun historyDate(): String {
        val createAt = createdAt.formatDateTime(
            AppPreference.localeCode,
            StoreInfo.getInstance().appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia,
            false
        )

        // For expired entries, the formatted creation date is passed as the format argument of
        // coin_history_is_expired.
        return if (expired) stringResource(R.string.coin_history_is_expired, createAt)
        else createAt
    }

     @Composable
     fun historyDateColor(): Color {
        return if (expired) DrasaviaTheme.colors.inactiveText
        else DrasaviaTheme.colors.historyDateText
    }

    companion object {
        fun mock(): CoinHistoryItem = CoinHistoryItem(
            1500,
            "期限付き無償コイン",
            "ミッションクリア報酬",
            Date(),
            "distributed",
            true,
            Date(),
            1000,
            500
        )
    }
}
