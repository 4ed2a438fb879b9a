/*
 * Turns a kind number into a no-argument callback that captures nothing. Kinds 0 to 3 call
 * functions on ComposableSingletons$MyListCommentScreenKt and kinds 4 to 7 call functions on
 * MyListCommentScreenKt. Every other value, negatives included, falls through to bottomBarAction.
 */
package io.drasavia.ui.screens.mylist.comment;

import kotlin.jvm.functions.Function0;

public final class EmptyActionLambda implements Function0 {
    public final int kind;

    public EmptyActionLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$MyListCommentScreenKt.emptyConfirmAction();
            case 1:
                return ComposableSingletons$MyListCommentScreenKt.emptyRetryAction();
            case 2:
                return ComposableSingletons$MyListCommentScreenKt.emptyDismissAction();
            case 3:
                return ComposableSingletons$MyListCommentScreenKt.emptyCancelAction();
            case 4:
                return MyListCommentScreenKt.MyListCommentScreenContent();
            case 5:
                return MyListCommentScreenKt.onLoginModalCancel();
            case 6:
                return MyListCommentScreenKt.onLoginClick();
            case 7:
                return MyListCommentScreenKt.onLoginModalDismiss();
            default:
                return MyListCommentScreenKt.bottomBarAction();
        }
    }
}
