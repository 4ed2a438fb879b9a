/*
 * Renders CoinsSummary in the design preview with system UI, fed by CoinItem.mock().
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import io.drasavia.model.item.CoinItem

@Preview(showSystemUi = true)
@Composable
fun previewCoinsSummary() {
    CoinsSummary(CoinItem.mock())
}
