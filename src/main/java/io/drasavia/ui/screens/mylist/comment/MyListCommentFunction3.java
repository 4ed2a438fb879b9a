/*
 * Forwards a String, Integer, String callback to the view model. Kind 0 goes to
 * MyListCommentViewModel$checkPermission$1.onPermissionError and any other kind to
 * onStampsFailure. Each receives the captured view model first and the integer unboxed.
 */
package io.drasavia.ui.screens.mylist.comment;

import kotlin.jvm.functions.Function3;

public final class MyListCommentFunction3 implements Function3 {
    public final int kind;
    public final MyListCommentViewModel viewModel;

    public MyListCommentFunction3(MyListCommentViewModel myListCommentViewModel, int kind) {
        this.kind = kind;
        this.viewModel = myListCommentViewModel;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return MyListCommentViewModel$checkPermission$1.onPermissionError(this.viewModel, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
            default:
                return MyListCommentViewModel.onStampsFailure(this.viewModel, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
        }
    }
}
