/*
 * Zero-argument click callback bound to one position in a list of AutoCompleteItem suggestions, to
 * the keyword MutableState it writes into, and to an optional listener; both variant branches run
 * the same steps.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.MutableState;

import io.drasavia.model.AutoCompleteItem;
import io.drasavia.ui.search.SearchActionHandler;
import io.drasavia.ui.search.SearchCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AutoCompleteClickHandler implements Function0 {
    public final int variant;
    public final MutableState $keywordState;
    /**
     * Captured by reference along with $index, so when invoked $index must still be within $items
     * or get throws IndexOutOfBoundsException.
     */
    public final List $items;
    public final int $index;
    /**
     * May be null; the keyword is then set but no search is submitted.
     */
    public final SearchCallback $suggestionListener;

    public AutoCompleteClickHandler(MutableState mutableState, List list, int i5, SearchCallback searchCallback, int i6) {
        this.variant = i6;
        this.$keywordState = mutableState;
        this.$items = list;
        this.$index = i5;
        this.$suggestionListener = searchCallback;
    }

    // Puts the chosen suggestion into the keyword field, then starts the search.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    String keyword = ((AutoCompleteItem) this.$items.get(this.$index)).getKeyword();
                    // If submitSearch reads this state, setting it first is what makes the search
                    // use the chosen keyword.
                    this.$keywordState.setValue(keyword);
                    SearchCallback searchCallback = this.$suggestionListener;
                    // A non-null listener must also be a SearchActionHandler, else the cast throws
                    // ClassCastException.
                    if (searchCallback != null) {
                        ((SearchActionHandler) searchCallback).submitSearch();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String keyword = ((AutoCompleteItem) this.$items.get(this.$index)).getKeyword();
                    this.$keywordState.setValue(keyword);
                    SearchCallback searchCallback = this.$suggestionListener;
                    if (searchCallback != null) {
                        ((SearchActionHandler) searchCallback).submitSearch();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
