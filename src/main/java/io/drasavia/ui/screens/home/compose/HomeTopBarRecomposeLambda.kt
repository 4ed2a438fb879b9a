/*
 * Holds the three top-bar click handlers and, when invoked as a composable, passes them straight
 * through to HomeTopBar without wrapping or reordering them.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composable

internal class HomeTopBarRecomposeLambda(
    private val onClickGetCoin: () -> Unit,
    private val onClickSearch: () -> Unit,
    private val onClickFilter: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HomeTopBar(
            onClickGetCoin = onClickGetCoin,
            onClickSearch = onClickSearch,
            onClickFilter = onClickFilter
        )
    }
}
