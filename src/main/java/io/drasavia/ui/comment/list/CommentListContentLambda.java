/*
 * Two-argument composable callback that forwards the composer and changed flags to one of two
 * static CommentListFragment bodies, chosen by variant.
 */
package io.drasavia.ui.comment.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

public final class CommentListContentLambda implements Function2 {
    public final int variant;
    public final ComposeView $view;
    public final CommentListFragment fragment;

    public CommentListContentLambda(CommentListFragment commentListFragment, ComposeView composeView, int i) {
        this.variant = i;
        this.fragment = commentListFragment;
        this.$view = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 runs composeRoot$lambda$7; any other value runs composeContent$lambda$11, and
        // both get the same fragment and ComposeView.
        switch (this.variant) {

            case 0:
                return CommentListFragment.composeRoot$lambda$7(this.fragment, this.$view, (Composer) obj, ((Integer) obj2).intValue());

            default:
                return CommentListFragment.composeContent$lambda$11(this.fragment, this.$view, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
