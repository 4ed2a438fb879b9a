/*
 * Shares one class among several callbacks, picked by kind. Kinds 0 to 5 are Compose content
 * callbacks that take a Composer and changed flags and call one of six
 * ComposableSingletons$MyListCommentScreenKt functions. Any other kind takes a different shape, an
 * Integer index and a CommentsItem, and returns the result of commentItemKey. Callers must pass
 * the argument types their kind expects, since invoke casts without checking.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.runtime.Composer;

import io.drasavia.model.CommentsItem;

import kotlin.jvm.functions.Function2;

public final class ComposerLambda implements Function2 {
    public final int kind;

    public ComposerLambda(int kind) {
        this.kind = kind;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$MyListCommentScreenKt.commentPreview((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$MyListCommentScreenKt.loginModalBox((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$MyListCommentScreenKt.headlineText((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$MyListCommentScreenKt.captionText((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$MyListCommentScreenKt.closeIconButton((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$MyListCommentScreenKt.closeIcon((Composer) obj, ((Integer) obj2).intValue());
            default:
                return MyListCommentScreenKt.commentItemKey(((Integer) obj).intValue(), (CommentsItem) obj2);
        }
    }
}
