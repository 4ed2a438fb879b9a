/*
 * Restart callback that calls one of two search home composables again with the query and change
 * handler captured at construction. Compose passes a Composer and an int that is read but ignored.
 * Variant 0 calls SearchHomeCatalogItem, any other variant SearchHomeKeywordItem.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarRecomposer implements Function2 {
    public final int variant;
    public final String $query;
    public final Function1 $onChange;
    public final int $changed;

    /**
     * Argument order (query, changed, variant, onChange) differs from field order, so callers must
     * pass them in this order.
     */
    public SearchBarRecomposer(String str, int i5, int i6, Function1 function1) {
        this.variant = i6;
        this.$query = str;
        this.$onChange = function1;
        this.$changed = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                {
                    // Bit 0 is forced on before updateChangedFlags; for example $changed 4 becomes
                    // 5.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    SearchSectionComposables.SearchHomeCatalogItem(this.$query, this.$onChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    SearchSectionComposables.SearchHomeKeywordItem(this.$query, this.$onChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
