/*
 * Restart callback that calls SearchAutoCompleteView again with the listener and filter state
 * captured at construction. Compose supplies a Composer and an int that is read but ignored. The
 * stored $changed, with bit 0 set, goes through updateChangedFlags to produce the flags for the
 * new call.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.search.SearchCallback;
import io.drasavia.ui.search.model.SearchStateSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchScreenRecomposer implements Function2 {
    public final int variant;
    public final SearchCallback $suggestionListener;
    public final SearchStateSource $filterState;
    public final int $changed;

    /**
     * Parameters come as listener, filter state, changed flags, variant, not in field order.
     */
    public SearchScreenRecomposer(SearchCallback searchCallback, SearchStateSource searchStateSource, int i5, int i6) {
        this.variant = i6;
        this.$suggestionListener = searchCallback;
        this.$filterState = searchStateSource;
        this.$changed = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i5 = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i5) {
            case 0:
                {
                    // For example $changed 0 becomes 1 before updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    AutoCompleteItemView.SearchAutoCompleteView(this.$suggestionListener, this.$filterState, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            // Identical to case 0, so the variant does not change what is drawn.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    AutoCompleteItemView.SearchAutoCompleteView(this.$suggestionListener, this.$filterState, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
