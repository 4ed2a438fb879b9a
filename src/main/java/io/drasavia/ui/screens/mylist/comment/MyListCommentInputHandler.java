/*
 * Turns a three-argument (message, int, text) callback into a call on MyListCommentViewModel. The
 * call carries the view model, a count and a further Function3 captured at construction. Depending
 * on stateHash, the arguments go to the post-failure handler or the delete-failure handler. Both
 * paths cast the arguments the same way, so the two handlers share one shape.
 */
package io.drasavia.ui.screens.mylist.comment;

import kotlin.jvm.functions.Function3;

public final class MyListCommentInputHandler implements Function3 {
    public final int stateHash;
    public final MyListCommentViewModel viewModel;
    public final int count;
    public final Function3 callback;

    public MyListCommentInputHandler(MyListCommentViewModel myListCommentViewModel, int count, Function3 callback, int stateHash) {
        this.stateHash = stateHash;
        this.viewModel = myListCommentViewModel;
        this.count = count;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Only 0 selects onPostFailure. Any other stateHash selects onDeleteFailure.
        switch (this.stateHash) {
            case 0:
                {
                    // The arguments must arrive as String, Integer, String in that order. The int
                    // is unboxed, so a null second argument throws NullPointerException.
                    String message = (String) p0;
                    int intValue = (Integer) p1;
                    String text = (String) p2;
                    // The captured fields come before the incoming arguments in the handler's
                    // parameter list.
                    return MyListCommentViewModel.onPostFailure(this.viewModel, this.count, this.callback, message, intValue, text);
                }
            default:
                {
                    String message = (String) p0;
                    int intValue = (Integer) p1;
                    String text = (String) p2;
                    return MyListCommentViewModel.onDeleteFailure(this.viewModel, this.count, this.callback, message, intValue, text);
                }
        }
    }
}
