/*
 * Forwards a three-part result (success flag, message, optional code) together with a captured
 * Context. The stateHash chosen at construction decides whether the result goes to the
 * comment-result handler or the reply-result handler.
 */
package io.drasavia.ui.screens.mylist.comment;

import android.content.Context;

import kotlin.jvm.functions.Function3;

public final class MyListCommentToggleLambda implements Function3 {
    public final int stateHash;
    public final Context context;

    public MyListCommentToggleLambda(Context context, int stateHash) {
        this.stateHash = stateHash;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        // All three arguments are cast before the switch. An argument of the wrong type therefore
        // fails before either handler runs, whatever the mode.
        int stateHash = this.stateHash;
        boolean booleanValue = (Boolean) p0;
        String message = (String) p1;
        // The code stays a boxed Integer, so it may be null. The boolean, by contrast, throws
        // NullPointerException on null.
        Integer code = (Integer) p2;
        // A value of 0 selects onCommentResult. Every other value selects onReplyResult.
        switch (stateHash) {
            case 0:
                return MyListCommentScreenKt.onCommentResult(this.context, booleanValue, message, code);
            default:
                return MyListCommentScreenKt.onReplyResult(this.context, booleanValue, message, code);
        }
    }
}
