/*
 * Stores three untyped arguments and an integer kind, and when invoked as a Function2 of composer
 * and boxed flags, forwards them to one of six home composables. The kind decides both the target
 * and how each stored argument is cast. The constructor's arguments must therefore match the types
 * that kind's target expects, or invoke throws ClassCastException. Every target receives the
 * stored flags with bit 1 set, passed through updateChangedFlags.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import collection.ItemList;

import io.drasavia.model.item.ElementItem;
import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.screens.home.model.HomeSectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeComposableRouter implements Function2 {
    public final Object $first;
    public final Object $second;
    public final int $$dirty;
    // selects which composable is invoked with the three arguments
    public final int kind;
    public final Object $third;

    /**
     * Parameters arrive as dirty, kind, then the three arguments, an order that differs from the
     * field order.
     */
    public HomeComposableRouter(int dirty, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.$first = first;
        this.$second = second;
        this.$third = third;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        Integer changed = (Integer) p2;
        // Kinds 0 through 4 each have their own target; any other value, such as 5 or -1, renders
        // HomeActionRow with all three arguments cast to Function0.
        switch (this.kind) {
            case 0:
                // Each branch only touches the boxed flags, by unboxing or by getClass, so a null
                // second argument throws a NullPointerException before the target runs.
                changed.intValue();
                HomeContentGridSectionKt.HomeContentGridSection((SectionItem) this.$first, (HomeSectionState) this.$second, (Function2) this.$third, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                HomePickupCardKt.PickUpInfo((String) this.$first, (Modifier) this.$second, (Function0) this.$third, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                HomeRanking.RankingItem((String) this.$first, (ElementItem) this.$second, (Modifier) this.$third, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                HomeRanking.RankingContent((String) this.$first, (ItemList) this.$second, (Function0) this.$third, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 4:
                changed.getClass();
                HomeTopBannerKt.HomeTopBannerText((String) this.$first, (String) this.$second, (Modifier) this.$third, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            default:
                changed.intValue();
                HomeActionRowKt.HomeActionRow((Function0) this.$first, (Function0) this.$second, (Function0) this.$third, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
        }
    }
}
