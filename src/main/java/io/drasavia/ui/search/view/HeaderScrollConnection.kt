package io.drasavia.ui.search.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

/**
 * Shows the header while the list scrolls down and hides it while it scrolls up; moves of at most
 * threshold pixels change nothing. Consumes no scroll.
 */
class HeaderScrollConnection(
    private val visible: MutableState<Boolean>,
    private val threshold: Float,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // The comparison is strict. With a threshold of 10, a move of 10 changes nothing, and a
        // move of -12 hides the header.
        if (abs(available.y) > threshold) {
            visible.value = available.y > 0
        }
        // Returning zero leaves the whole scroll to the list.
        return Offset.Zero
    }
}
