/*
 * Maps a single incoming value onto the comment view model. Three selectors forward a String as
 * changed comment text, a comment id or a comment key. All other selectors forward a StampSetModel
 * to the view model's stamp-set handler.
 */
package io.drasavia.ui.screens.mylist.comment;

import io.drasavia.model.StampSetModel;

import kotlin.jvm.functions.Function1;

public final class MyListCommentSelectionLambda implements Function1 {
    public final int selector;
    public final MyListCommentViewModel viewModel;

    public MyListCommentSelectionLambda(MyListCommentViewModel myListCommentViewModel, int selector) {
        this.selector = selector;
        this.viewModel = myListCommentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Selectors 0 to 2 cast p0 to String; null passes these casts. Selectors of 3 or more, and
        // negative selectors, cast p0 to StampSetModel.
        switch (this.selector) {
            case 0:
                return MyListCommentScreenKt.onCommentTextChanged(this.viewModel, (String) p0);
            case 1:
                return MyListCommentScreenKt.onCommentIdSelected(this.viewModel, (String) p0);
            case 2:
                return MyListCommentScreenKt.onCommentKeySelected(this.viewModel, (String) p0);
            default:
                return MyListCommentViewModel.onStampSetLoaded(this.viewModel, (StampSetModel) p0);
        }
    }
}
