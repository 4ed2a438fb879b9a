/*
 * Renders CoinInfo in the design preview with system UI, using CoinHistoryItem.mock() as its data.
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import io.drasavia.model.CoinHistoryItem

@Preview(showSystemUi = true)
@Composable
fun previewCoinInfo() {
    CoinInfo(CoinHistoryItem.mock())
}
