/*
 * Draws the lazy-list row at an index by casting that entry of the shared list to CoinExpireItem.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasavia.model.CoinExpireItem
import io.drasavia.ui.main.account.coinhistory.compose.CoinExpireContent

public class ExpireCoinItemContent(
    private val items: List<Any?>
) {
    @Composable
    public fun LazyItemScope.ItemContent(index: Int) {
        // The cast throws if the entry is null or another type.
        CoinExpireContent(items[index] as CoinExpireItem)
    }
}
