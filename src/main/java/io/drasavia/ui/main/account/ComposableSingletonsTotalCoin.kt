/*
 * Preview showing TotalCoin with 1000 and null as its arguments.
 */
package io.drasavia.ui.main.account

import androidx.compose.runtime.Composable

@Composable
fun totalCoinPreview() {
    TotalCoin(1000, null)
}
