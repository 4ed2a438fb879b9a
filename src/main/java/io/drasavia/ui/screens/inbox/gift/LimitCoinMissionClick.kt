/*
 * Adapts the get-coin callback into a no-argument function object that forwards every call.
 */
package io.drasavia.ui.screens.inbox.gift

class LimitCoinMissionClick(
    private val onClickGetCoin: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickGetCoin.invoke()
    }
}
