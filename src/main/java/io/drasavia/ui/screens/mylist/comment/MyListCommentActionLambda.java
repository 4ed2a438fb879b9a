/*
 * Wraps an activity and a Compose MutableState into a no-argument callback. The summary field,
 * fixed at construction, decides which MyListCommentScreenKt handler receives the pair each time
 * the callback runs.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MyListCommentActionLambda implements Function0 {
    public final int summary;
    public final Activity activity;
    public final MutableState state;

    public MyListCommentActionLambda(Activity activity, MutableState mutableState, int summary) {
        this.summary = summary;
        this.activity = activity;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 routes to onStateConfirmed; every other value, negatives included, goes to
        // onStateDismissed.
        switch (this.summary) {
            case 0:
                return MyListCommentScreenKt.onStateConfirmed(this.activity, this.state);
            default:
                return MyListCommentScreenKt.onStateDismissed(this.activity, this.state);
        }
    }
}
