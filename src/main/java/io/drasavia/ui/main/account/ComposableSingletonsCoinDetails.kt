/*
 * Preview that renders CoinDetails with a mock coin item and two no-op callbacks.
 */
package io.drasavia.ui.main.account

import androidx.compose.runtime.Composable
import io.drasavia.model.item.CoinItem

@Composable
fun coinDetailsPreview() {
    CoinDetails(
        CoinItem.mock(),
        { },
        { },
    )
}
