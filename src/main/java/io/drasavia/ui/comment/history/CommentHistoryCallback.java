/*
 * Routes six comment-history actions through one one-argument Kotlin function class to static
 * handlers on CommentHistoryFragment. An index fixed at construction picks the target, and each
 * case casts the argument to the type its handler expects.
 */
package io.drasavia.ui.comment.history;

import io.drasavia.model.CommentsItem;
import io.drasavia.ui.comment.list.ReportData;

import kotlin.jvm.functions.Function1;

public final class CommentHistoryCallback implements Function1 {
    public final int index;
    public final CommentHistoryFragment source;

    public CommentHistoryCallback(CommentHistoryFragment commentHistoryFragment, int i10) {
        this.index = i10;
        this.source = commentHistoryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i10 = this.index;
        CommentHistoryFragment commentHistoryFragment = this.source;
        // Indexes 0 to 4 call openContent, likeComment, deleteComment, reportComment and
        // readStoredValue in that order. Any other index calls hideComment, so a wrong index
        // reaches hideComment instead of failing.
        switch (i10) {
            case 0:
                return CommentHistoryFragment.openContent(commentHistoryFragment, (ContentTarget) obj);
            case 1:
                return CommentHistoryFragment.likeComment(commentHistoryFragment, (CommentsItem) obj);
            case 2:
                return CommentHistoryFragment.deleteComment(commentHistoryFragment, (DeleteInfo) obj);
            case 3:
                return CommentHistoryFragment.reportComment(commentHistoryFragment, (ReportData) obj);
            case 4:
                return CommentHistoryFragment.readStoredValue(commentHistoryFragment, (String) obj);
            default:
                return CommentHistoryFragment.hideComment(commentHistoryFragment, (String) obj);
        }
    }
}
