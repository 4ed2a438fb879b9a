/*
 * Exposes two no-argument comment history actions as a Kotlin function, with the action chosen by
 * an index fixed at construction.
 */
package io.drasavia.ui.comment.history;

import kotlin.jvm.functions.Function0;

public final class CommentHistorySupplier implements Function0 {
    public final int index;
    public final CommentHistoryFragment source;

    public CommentHistorySupplier(CommentHistoryFragment commentHistoryFragment, int i10) {
        this.index = i10;
        this.source = commentHistoryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i10 = this.index;
        CommentHistoryFragment commentHistoryFragment = this.source;
        // Index 0 calls closeScreen, and every other index calls refreshComments.
        switch (i10) {
            case 0:
                return CommentHistoryFragment.closeScreen(commentHistoryFragment);
            default:
                return CommentHistoryFragment.refreshComments(commentHistoryFragment);
        }
    }
}
