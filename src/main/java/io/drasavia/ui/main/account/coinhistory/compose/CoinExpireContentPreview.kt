/*
 * Shows CoinExpireContent in the IDE preview, with full system UI, filled from
 * CoinExpireItem.mock().
 */
package io.drasavia.ui.main.account.coinhistory.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import io.drasavia.model.CoinExpireItem

@Preview(showSystemUi = true)
@Composable
fun previewCoinExpireContent() {
    CoinExpireContent(CoinExpireItem.mock())
}
