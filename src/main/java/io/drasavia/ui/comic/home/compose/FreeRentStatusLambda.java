/*
 * Serves two composable bodies from one class, with the constructor used fixing the branch. The
 * shared argument field holds a String label or a Modifier, which invoke casts back before calling
 * the free-rent status label or the loading indicator.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.ui.search.view.LoadingIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// lambdaId selects which composable body is invoked; argument holds a String or a Modifier
public final class FreeRentStatusLambda implements Function2 {
    public final int lambdaId;
    public final int changedFlags;
    /**
     * Its runtime type always matches lambdaId because each constructor sets both together. (int,
     * int, long, String) yields id 0 and (Modifier, long, int, int) yields id 1.
     */
    public final Object argument;
    public final long value;
    public final int defaultFlags;

    public FreeRentStatusLambda(Modifier modifier, long j, int i, int i2) {
        this.lambdaId = 1;
        this.argument = modifier;
        this.value = j;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public FreeRentStatusLambda(int i, int i2, long j, String str) {
        this.lambdaId = 0;
        this.changedFlags = i;
        this.argument = str;
        this.value = j;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return FreeRentStatusInfoKt.freeRentStatusLabel(this.changedFlags, (String) this.argument, this.value, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                Composer composer = (Composer) obj;
                Object modifier = this.argument;
                long j = this.value;
                // Bit 0 is ORed into changedFlags before updateChangedFlags, so 6 becomes 7. The
                // label branch passes changedFlags unmodified.
                LoadingIndicator.indicator((Modifier) modifier, j, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
