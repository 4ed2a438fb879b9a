/*
 * One-argument callback whose stored target changes type with the variant: a CommentListFragment
 * that handles ReportData, a ComposeView that opens the comment activity for an author, or a
 * Function1 that receives the author.
 */
package io.drasavia.ui.comment.list;

import androidx.compose.ui.platform.ComposeView;

import io.drasavia.model.AuthorItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentArgLambda implements Function1 {
    public final int variant;
    public final Object target;

    public FragmentArgLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return CommentListFragment.onViewCreated$lambda$14((CommentListFragment) this.target, (ReportData) obj);
            case 1:
                return CommentListFragment.openCommentActivity$lambda$6((ComposeView) this.target, (AuthorItem) obj);
            default:
                ((Function1) this.target).invoke((AuthorItem) obj);
                return Unit.INSTANCE;
        }
    }
}
