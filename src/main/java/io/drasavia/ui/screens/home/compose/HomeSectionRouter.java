/*
 * Renders one section item through one of five section composables, chosen by an integer kind,
 * when invoked as a Function2 of composer and boxed flags. Every target receives only the section
 * and the stored flags with bit 1 set.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.screens.home.items.HomeBannerImageKt;
import io.drasavia.ui.screens.home.items.HomeItemBannerKeyvisual;
import io.drasavia.ui.search.view.SearchSectionComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeSectionRouter implements Function2 {
    public final SectionItem $section;
    public final int $$dirty;
    // selects which section composable is rendered
    public final int kind;

    public HomeSectionRouter(SectionItem section, int dirty, int kind) {
        this.kind = kind;
        this.$section = section;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The boxed flags are unboxed but their value is unused, so a null there throws. Kinds 0
        // to 3 map to the pickup, recommended, banner image and key visual composables, and any
        // other value, such as 4 or 9, renders SearchSection.
        switch (this.kind) {
            case 0:
                HomePickupCardKt.HomePickupCard(this.$section, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 1:
                HomeRecommendedCardKt.HomeRecommendedCard(this.$section, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 2:
                HomeBannerImageKt.HomeBannerImage(this.$section, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 3:
                HomeItemBannerKeyvisual.HomeBannerKeyvisual(this.$section, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            default:
                SearchSectionComposables.SearchSection(this.$section, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
        }
    }
}
