/*
 * Holds a coin amount with its expiry date and turns both into display text. The amount goes
 * through a plural string resource, with its digits then swapped for the formatted coin figure.
 * The date goes through formatDateTime with the stored locale and a flag that is true when the
 * store's service type is kr_drasavia.
 */
package io.drasavia.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDateTime
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.compose.getCoinsFormatCompose
import java.util.Date

data class CoinExpireItem(var amount: Int, var expireAt: Date) {
    @Composable
    fun getCoinAmount(): String {
        val amountStr = pluralStringResource(R.plurals.title_coin, amount, amount)
        val coinUnit = amount.getCoinsFormatCompose()
        // Replaces every occurrence of the plain digits, so the getCoinsFormatCompose text appears
        // where the plural string put the raw number; if those digits are absent, the string comes
        // back unchanged.
        return amountStr.replace(amount.toString(), coinUnit)
    }

    /**
     * Recomputed on each read from AppPreference and StoreInfo, so it reflects their current
     * values.
     */
    val expireDate: String
        get() = this.expireAt.formatDateTime(
            AppPreference.localeCode,
            StoreInfo.getInstance().appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia,
            false
        )

    companion object {
        fun mock(): CoinExpireItem {
            return CoinExpireItem(1000, Date())
        }
    }
}
