/*
 * Wraps two report-result handlers as a one-argument Kotlin function. An index fixed at
 * construction chooses the handler, and the argument is cast to DefaultModel before it is
 * forwarded.
 */
package io.drasavia.ui.comment.fragment;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class CommentReportModelHandler implements Function1 {
    public final int index;
    public final CommentReportFragmentInvoker source;

    public CommentReportModelHandler(CommentReportFragmentInvoker commentReportFragment, int i10) {
        this.index = i10;
        this.source = commentReportFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i10 = this.index;
        CommentReportFragmentInvoker commentReportFragment = this.source;
        // Index 0 routes to handleReportResponse, and every other index, not only 1, routes to
        // handleReportFailure. An argument that is not a DefaultModel throws ClassCastException at
        // the cast.
        switch (i10) {
            case 0:
                return CommentReportFragment.handleReportResponse(commentReportFragment, (DefaultModel) obj);
            default:
                return CommentReportFragment.handleReportFailure(commentReportFragment, (DefaultModel) obj);
        }
    }
}
