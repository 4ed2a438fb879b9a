/*
 * Adapts a report-item click to the click handler of either ContentReportFragment.ReportItem or
 * CommentReportFragment.ReportItem, passing along the captured KFunction and item index with the
 * clicked view.
 */
package io.drasavia.ui.chapter.contentviewer.item;

import android.view.View;
import android.widget.RadioButton;

import io.drasavia.ui.comment.fragment.CommentReportFragment;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KFunction;

public final class ReportItemAction implements Function1 {
    public final int index;
    public final int kind;
    public final KFunction function;
    /**
     * function and index are stored as given and handed to the selected handler on every invoke.
     */
    public ReportItemAction(KFunction function, int index, int kind) {
        this.kind = kind;
        this.function = function;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContentReportFragment.ReportItem.onItemClick(this.function, this.index, (View) obj);
            // Every kind other than 0 goes to the comment report handler and requires a
            // RadioButton argument.
            default:
                return CommentReportFragment.ReportItem.onItemClick(this.function, this.index, (RadioButton) obj);
        }
    }
}
