/*
 * Nested scroll connection that sets a boolean MutableState from the direction of large vertical
 * pre-scroll deltas, without consuming any scroll.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class SearchScrollConnection implements NestedScrollConnection {
    public final float threshold;
    public final MutableState<Boolean> visibleState;

    public SearchScrollConnection(MutableState<Boolean> visibleState, float f) {
        this.threshold = f;
        this.visibleState = visibleState;
    }

    // The low 32 bits of the packed offset hold the vertical scroll delta.
    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPreScroll_OzD1aCk(long j3, int i5) {
        // The comparison is strict: with threshold 5, a delta of 5 or 3 leaves the state
        // unchanged, -8 sets false and 8 sets true.
        if (Math.abs(Float.intBitsToFloat((int) (j3 & 4294967295L))) > this.threshold) {
            this.visibleState.setValue(Boolean.valueOf(Float.intBitsToFloat((int) (j3 & 4294967295L)) > 0.0f));
        }
        // Returning zero consumes nothing, so the full delta still reaches the child.
        return Offset.Companion.getZero_F1C5BW0();
    }
}
