package io.drasavia.ui.main.account.coinhistory

import androidx.compose.runtime.MutableState
import io.drasavia.databinding.ViewSwitchBinding
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.setting.cpra.bindNotificationSwitch
import io.drasavia.ui.screens.home.ContinueItem
import io.drasavia.ui.screens.home.HomeScreenState

/** Passes a selected sort type on together with the two captured states. */
fun selectSortType(
    type: CoinSortType,
    state: MutableState<*>,
    otherState: MutableState<*>
) = applySortType(state, otherState, type)

/** Passes an inflated switch binding on together with the two captured states. */
fun bindSwitch(
    binding: ViewSwitchBinding,
    state: MutableState<*>,
    otherState: MutableState<*>
) = bindNotificationSwitch(state, otherState, binding)

/**
 * Shows the continue view for the given item. The item state is nullable, but this always writes a
 * non-null item.
 */
fun bindSwitchToItem(
    item: ContinueItem,
    itemState: MutableState<ContinueItem?>,
    visibilityState: MutableState<HomeScreenState>
) {
    // Set before the visibility, so anything reacting to the new state already sees this item.
    itemState.value = item
    visibilityState.value = HomeScreenState.VISIBLE_CONTINUE
}
