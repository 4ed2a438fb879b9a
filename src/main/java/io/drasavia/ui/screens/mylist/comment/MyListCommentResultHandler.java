/*
 * Binds a list position and the comment view model into a one-argument callback. Depending on the
 * selector, the callback forwards either an ActivityResult to onActivityResult or a selected index
 * to onItemIndexSelected.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.functions.Function1;

public final class MyListCommentResultHandler implements Function1 {
    public final int selector;
    public final int position;
    public final MyListCommentViewModel viewModel;

    public MyListCommentResultHandler(int position, MyListCommentViewModel myListCommentViewModel, int selector) {
        this.selector = selector;
        this.position = position;
        this.viewModel = myListCommentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // A selector of 0 expects an ActivityResult. Any other value expects an Integer, and
        // unboxing a null Integer throws NullPointerException.
        switch (this.selector) {
            case 0:
                return MyListCommentScreenKt.onActivityResult(this.position, this.viewModel, (ActivityResult) p0);
            default:
                int intValue = (Integer) p0;
                return MyListCommentScreenKt.onItemIndexSelected(this.position, this.viewModel, intValue);
        }
    }
}
