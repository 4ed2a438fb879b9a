package io.drasavia.ui.common.compose

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import kotlinx.coroutines.flow.FlowCollector

// kind 0 turns the boolean state off once the value is positive;
// any other kind keeps the highest value seen and reports it.
internal class ScrollIndexTracker(
    private val kind: Int,
    private val state: MutableState<Any>,
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        when (kind) {
            0 -> {
                // Index 0 means the list is still at its top, so the overlay only goes away after
                // the first item has scrolled past.
                if (value.toInt() > 0) {
                    if (state.value as Boolean) {
                        state.value = false
                    }
                }
            }
            else -> {
                val newIndex = value.toInt()
                // Only a strictly higher index is stored and logged, so scrolling back up or
                // repeating an index sends no duplicate event.
                if (newIndex > (state.value as Number).toInt()) {
                    state.value = newIndex
                    // Index 0 is the starting position and is never reported.
                    if (newIndex > 0) {
                        nclick(NClick.SCROLL, keyword = newIndex.toString())
                    }
                }
            }
        }
    }
}
