/*
 * Calls vm.loadNext for the current tab only while shouldLoadMore reads true.
 */
package io.drasavia.ui.screens.mylist.select

import androidx.compose.runtime.State

private suspend fun loadMoreIfNeeded(
    vm: MyListSelectViewModel,
    currentTabKey: Int,
    shouldLoadMore: State<Boolean>
) {
    if (shouldLoadMore.value) {
        vm.loadNext(currentTabKey)
    }
}
