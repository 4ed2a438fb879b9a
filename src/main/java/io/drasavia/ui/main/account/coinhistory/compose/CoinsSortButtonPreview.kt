/*
 * Previews CoinsSortButton set to CoinSortType.ALL, with a click handler that does nothing.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showSystemUi = true)
@Composable
fun previewCoinsSortButton() {
    CoinsSortButton(CoinSortType.ALL) {}
}
