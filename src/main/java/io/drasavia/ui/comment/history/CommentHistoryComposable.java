/*
 * Supplies composable content for a CommentHistoryFragment's ComposeView as a two-argument Kotlin
 * function taking the Composer and an integer flags value. An index set at construction chooses
 * whether the whole screen or only the comment list is composed.
 */
package io.drasavia.ui.comment.history;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

public final class CommentHistoryComposable implements Function2 {
    public final int index;
    public final ComposeView source;
    public final CommentHistoryFragment fragment;

    public CommentHistoryComposable(CommentHistoryFragment commentHistoryFragment, ComposeView composeView, int i10) {
        this.index = i10;
        this.fragment = commentHistoryFragment;
        this.source = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.index;
        Composer composer = (Composer) obj;
        // The second argument must be an Integer. A null or another type throws here, before
        // either branch runs.
        int intValue = ((Integer) obj2).intValue();
        switch (i10) {
            case 0:
                ComposeView composeView = this.source;
                return CommentHistoryFragment.composeScreen(this.fragment, composeView, composer, intValue);
            default:
                return CommentHistoryFragment.composeCommentList(this.fragment, this.source, composer, intValue);
        }
    }
}
