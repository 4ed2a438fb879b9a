/*
 * Calls errorContent again with the stored size and click action as a Function2 of composer and
 * boxed flags, passing the stored flags with bit 1 set through updateChangedFlags.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionWrapperContent implements Function2 {
    public final float $sizeDp;
    public final Function0 $onClick;
    public final int $$dirty;

    /**
     * Arguments come as dirty, size, action, which differs from the field order, so callers must
     * follow this signature.
     */
    public SectionWrapperContent(int dirty, float sizeDp, Function0 onClick) {
        this.$sizeDp = sizeDp;
        this.$onClick = onClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        HomeContentGridSectionKt.errorContent(this.$sizeDp, this.$onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
        return Unit.INSTANCE;
    }
}
