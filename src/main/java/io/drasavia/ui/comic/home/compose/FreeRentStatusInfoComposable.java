/*
 * Holds a flag, an amount and two int flag fields for a two-argument composable body. When run
 * with a Composer and an Integer, the body draws either the free-rent status row or the search
 * section.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.search.view.SearchSectionComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// lambdaId selects which composable body is invoked
public final class FreeRentStatusInfoComposable implements Function2 {
    /**
     * 0 runs the free-rent row; any other value runs the search section.
     */
    public final int lambdaId;
    public final boolean flag;
    public final int amount;
    public final int changedFlags;
    public final int defaultFlags;

    public FreeRentStatusInfoComposable(boolean z, int i, int i2, int i3, int i4) {
        this.lambdaId = i4;
        this.flag = z;
        this.amount = i;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return FreeRentStatusInfoKt.freeRentStatusRow(this.flag, this.amount, this.changedFlags, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                Composer composer = (Composer) obj;
                boolean z = this.flag;
                // The search section receives amount before flag, the reverse of the free-rent
                // row's order. Its changed flags have bit 0 set first, so changedFlags 4 becomes
                // 5.
                SearchSectionComposables.searchSection(this.amount, z, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
