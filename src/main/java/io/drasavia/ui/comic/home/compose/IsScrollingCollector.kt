/*
 * Writes each emitted scrolling flag into a shared Compose MutableState, which readers of that
 * state observe.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class IsScrollingCollector(
    private val isScrolling: MutableState<Boolean>
    ) : FlowCollector<Boolean> {

    override suspend fun emit(scrolling: Boolean) {
        isScrolling.value = scrolling
    }
}
