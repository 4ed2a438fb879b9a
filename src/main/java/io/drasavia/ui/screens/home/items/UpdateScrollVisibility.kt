/*
 * Compares the list's first visible index and offset with the values saved on the previous call,
 * hides or shows the buttons, then saves the current values.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

fun updateScrollVisibility(
    scrollState: () -> LazyListState,
    lastScrollIndex: MutableState<Int>,
    showButtonValue: MutableState<Boolean>,
    showSubButtons: MutableState<Boolean>,
    clickShowSubButton: MutableState<Boolean>,
    lastScrollOffset: MutableState<Int>
) {
    // Scrolling down hides the buttons, scrolling up shows the main button again
    when {
        // Index changes win, and offsets are compared only when the first visible index is
        // unchanged.
        lastScrollIndex.value < scrollState().firstVisibleItemIndex -> {
            showButtonValue.value = false
            showSubButtons.value = false
            clickShowSubButton.value = false
        }

        lastScrollIndex.value > scrollState().firstVisibleItemIndex -> showButtonValue.value = true
        // E.g. index stays 3 and offset 40 becomes 90: this counts as scrolling down, so all three
        // flags clear.
        lastScrollOffset.value < scrollState().firstVisibleItemScrollOffset -> {
            showButtonValue.value = false
            showSubButtons.value = false
            clickShowSubButton.value = false
        }

        lastScrollOffset.value > scrollState().firstVisibleItemScrollOffset -> showButtonValue.value = true
    }
    // Saved on every call so the next comparison starts from here.
    lastScrollIndex.value = scrollState().firstVisibleItemIndex
    lastScrollOffset.value = scrollState().firstVisibleItemScrollOffset
}
