/*
 * Calls HomeTopBannerItemView again with the item, highlight flag, size and click action captured
 * at construction, exposed as a Function2 that takes a composer and a boxed int.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.item.ElementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ElementItemContent implements Function2 {
    public final ElementItem $item;
    public final boolean $highlighted;
    public final float $sizeDp;
    public final Function0 $onClick;
    public final int $$dirty;

    public ElementItemContent(ElementItem item, boolean highlighted, float sizeDp, Function0 onClick, int dirty) {
        this.$item = item;
        this.$highlighted = highlighted;
        this.$sizeDp = sizeDp;
        this.$onClick = onClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The incoming int is unboxed but ignored, so a null second argument throws; instead the
        // stored flags, with bit 1 ORed in, go through updateChangedFlags.
        HomeTopBannerKt.HomeTopBannerItemView(this.$item, this.$highlighted, this.$sizeDp, this.$onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
        return Unit.INSTANCE;
    }
}
