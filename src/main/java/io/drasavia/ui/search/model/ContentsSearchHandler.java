/*
 * One-argument callback bound to a SearchResultViewModel and a keyword: it wraps the received
 * ContentsModel in a result object and hands that, with the keyword, to updateResult. Variant 0
 * builds a SearchContentsResult, any other variant a SimilarContentsResult.
 */
package io.drasavia.ui.search.model;

import io.drasavia.model.ContentsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentsSearchHandler implements Function1 {
    public final int variant;
    public final SearchResultViewModel callbackHolder;
    public final String keyword;

    public ContentsSearchHandler(SearchResultViewModel searchResultViewModel, String str, int i5) {
        this.variant = i5;
        this.callbackHolder = searchResultViewModel;
        this.keyword = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i5 = this.variant;
        // A non-ContentsModel argument throws ClassCastException before the view model is touched.
        ContentsModel contentsModel = (ContentsModel) obj;
        switch (i5) {
            case 0:
                SearchContentsResult contentsResult = new SearchContentsResult(contentsModel);
                // The keyword sent is the one fixed at construction.
                this.callbackHolder.updateResult(contentsResult, this.keyword);
                return Unit.INSTANCE;
            default:
                SimilarContentsResult similarResult = new SimilarContentsResult(contentsModel);
                this.callbackHolder.updateResult(similarResult, this.keyword);
                return Unit.INSTANCE;
        }
    }
}
