/*
 * Adapts one captured object into a Compose content callback that takes a Composer and changed
 * flags, with kind choosing the renderer. Kind 0 treats the target as a CommentsItem for
 * commentItemContent, 1 as a MutableState for renderStampPicker, and 2 as a String for
 * commentAppBarTitle. Any other value treats it as a Function0 for CommentAppBar2. The target must
 * have the type its kind expects, or the cast throws ClassCastException.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import io.drasavia.model.CommentsItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommentItemLambda implements Function2 {
    public final Object target;
    public final int kind;

    public CommentItemLambda(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                return ComposableSingletons$MyListCommentScreenKt.commentItemContent((CommentsItem) this.target, composer, intValue);
            case 1:
                return MyListCommentScreenKt.renderStampPicker((MutableState) this.target, composer, intValue);
            case 2:
                return MyListCommentScreenKt.commentAppBarTitle((String) this.target, composer, intValue);
            default:
                return MyListCommentScreenKt.CommentAppBar2((Function0) this.target, composer, intValue);
        }
    }
}
