/*
 * Renders a section item with a modifier through one of three composables picked by an integer
 * kind, exposed as a Function2 of composer and boxed flags.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.drasavia.model.item.SectionItem;
import io.drasavia.ui.screens.home.items.HomeCommonViewKt;
import io.drasavia.ui.screens.home.items.HomeItemGenreViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionItemRenderer implements Function2 {
    // selects which section composable is rendered
    public final int kind;
    public final SectionItem $section;
    public final Modifier $modifier;
    public final int $$dirty;

    /**
     * Takes item, modifier, dirty, then kind; swapping dirty and kind still compiles, but sends
     * the section to a different composable.
     */
    public SectionItemRenderer(SectionItem item, Modifier modifier, int dirty, int kind) {
        this.kind = kind;
        this.$section = item;
        this.$modifier = modifier;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Only getClass is called on the boxed flags, so a null throws NullPointerException. Kind
        // 0 renders the ranking section, 1 the common view, and any other value, such as 2 or -1,
        // the genre view.
        switch (this.kind) {
            case 0:
                HomeRanking.HomeRankingSection(this.$section, this.$modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            case 1:
                HomeCommonViewKt.HomeCommonView(this.$section, this.$modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            default:
                HomeItemGenreViewKt.HomeItemGenreView(this.$section, this.$modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
        }
    }
}
