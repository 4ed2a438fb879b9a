/*
 * Three sort filters for coin history, each carrying the string resource used as its label.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.annotation.StringRes
import io.drasavia.R

enum class CoinSortType(
    @StringRes val textResId: Int
) {
    ALL(R.string.coin_used_sort_all),
    PLUS(R.string.coin_history_read_coin_plus),
    MINUS(R.string.coin_history_read_coin_minus)
}
