/*
 * Holds the coin history and expiring-coin lists for the screen, both starting empty.
 */
package io.drasavia.ui.main.account.viewmodel

import io.drasavia.model.CoinExpireItem
import io.drasavia.model.CoinHistoryItem

data class CoinHistoryUiState(
    val coinsList: List<CoinHistoryItem> = listOf(),
    val coinExpireList: List<CoinExpireItem> = listOf(),
)
