/*
 * Three-argument callback bound to a SearchResultViewModel and a keyword; it builds a
 * SearchErrorResult from the integer code and message it receives and passes it, with the keyword,
 * to updateResult.
 */
package io.drasavia.ui.search.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class KeywordSearchHandler implements Function3 {
    public final int variant;
    public final SearchResultViewModel callbackHolder;
    public final String keyword;

    public KeywordSearchHandler(SearchResultViewModel searchResultViewModel, String str, int i5) {
        this.variant = i5;
        this.callbackHolder = searchResultViewModel;
        this.keyword = str;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i5 = this.variant;
        SearchResultViewModel searchResultViewModel = this.callbackHolder;
        String str = this.keyword;
        // The second argument must be a non-null Integer and the third a String, or the casts
        // throw.
        int intValue = ((Integer) obj2).intValue();
        String str2 = (String) obj3;
        switch (i5) {
            case 0:
                searchResultViewModel.updateResult(new SearchErrorResult(intValue, str2), str);
                return Unit.INSTANCE;
            // Same call as case 0, so the variant does not change the result.
            default:
                searchResultViewModel.updateResult(new SearchErrorResult(intValue, str2), str);
                return Unit.INSTANCE;
        }
    }
}
