/*
 * No-argument callback that runs one of four openCommentActivity helpers on the stored fragment,
 * chosen by variant, and returns that helper's result.
 */
package io.drasavia.ui.comment.list;

import kotlin.jvm.functions.Function0;

public final class FragmentActionLambda implements Function0 {
    public final int variant;
    public final CommentListFragment fragment;

    public FragmentActionLambda(CommentListFragment commentListFragment, int i) {
        this.variant = i;
        this.fragment = commentListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CommentListFragment.openCommentActivity$lambda$6$lambda$2(this.fragment);

            case 1:
                return CommentListFragment.openCommentActivity$lambda$6$lambda$3(this.fragment);

            case 2:
                return CommentListFragment.openCommentActivity$lambda$6$lambda$4(this.fragment);

            // Variants 0 to 2 map to lambda$2 through lambda$4; 3 and any other value fall through
            // to lambda$5.
            default:
                return CommentListFragment.openCommentActivity$lambda$6$lambda$5(this.fragment);
        }
    }
}
