/*
 * One page of coin history: optional paging info plus an observable list of entries.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class CoinHistoryData(
    var page: CoinHistoryPageItem? = null,
    var history: ObservableArrayList<CoinHistoryItem>
)
