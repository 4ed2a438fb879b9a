/*
 * Renders one row of a lazy list from a shared untyped item list: the entry's coin details with
 * vertical padding, followed by a divider.
 */
package io.drasavia.ui.main.account.coinhistory

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.model.CoinHistoryItem
import io.drasavia.ui.main.account.coinhistory.compose.CoinInfo

public class CoinHistoryFilteredItemContent(
    private val items: List<Any?>
) {
    @Composable
    public fun LazyItemScope.ItemContent(index: Int) {
        // The cast throws if the entry at index is null or not a CoinHistoryItem, and index must
        // lie within items' bounds.
        CoinInfo(items[index] as CoinHistoryItem, Modifier.padding(vertical = 20.dp))
        HorizontalDivider(color = colorResource(R.color.list_divider_light))
    }
}
