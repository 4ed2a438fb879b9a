/*
 * Flips the sort direction held in the view model's UI state and re-sorts the current items to
 * match it.
 */
package io.drasavia.ui.readlater


/** [ReadLaterScreen] 의 정렬 토글. */
internal class ReadLaterSortToggle(private val viewModel: ReadLaterViewModel) : () -> Unit {
    override fun invoke() {
        val uiState = viewModel.mutableUiState
        val currentValue = uiState.value
        val nextAscending = !currentValue.isAscending
        val items = currentValue.items
        val sortedItems = sortReadLater(items, nextAscending)
        // One assignment updates the flag and the items together, so observers get a single new
        // state.
        uiState.value = currentValue.copy(isAscending = nextAscending, items = sortedItems)
    }
}
