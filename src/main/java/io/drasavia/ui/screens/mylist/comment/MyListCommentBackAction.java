/*
 * Holds an activity and a selector so that one no-argument callback can forward to either
 * onBackPressed or onCloseRequested in MyListCommentScreenKt. The selector is chosen when the
 * callback is created.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class MyListCommentBackAction implements Function0 {
    public final int stateHash;
    public final Activity activity;

    public MyListCommentBackAction(Activity activity, int stateHash) {
        this.stateHash = stateHash;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A value of 0 picks onBackPressed; any other int picks onCloseRequested.
        switch (this.stateHash) {
            case 0:
                return MyListCommentScreenKt.onBackPressed(this.activity);
            default:
                return MyListCommentScreenKt.onCloseRequested(this.activity);
        }
    }
}
