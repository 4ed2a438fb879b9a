/*
 * Adapts three click actions of a CommentReportFragment to a no-argument Kotlin function, with the
 * action chosen by an index fixed at construction.
 */
package io.drasavia.ui.comment.fragment;

import kotlin.jvm.functions.Function0;

public final class CommentReportFragmentInvoker implements Function0 {
    public final int index;
    public final CommentReportFragment invoker;

    public CommentReportFragmentInvoker(CommentReportFragment commentReportFragment, int i10) {
        this.index = i10;
        this.invoker = commentReportFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i10 = this.index;
        CommentReportFragment commentReportFragment = this.invoker;
        // Index 0 calls onCloseClick and 1 calls onReportClick. Any other value, negatives
        // included, falls through to onBackClick, so an out-of-range index never throws.
        switch (i10) {
            case 0:
                return CommentReportFragment.onCloseClick(commentReportFragment);
            case 1:
                return CommentReportFragment.onReportClick(commentReportFragment);
            default:
                return CommentReportFragment.onBackClick(commentReportFragment);
        }
    }
}
