/*
 * Runs one of three no-argument bodies chosen by kind. Kinds 0 and 1 make the target
 * RelativeLayout visible. Any other kind builds a new CommentHistoryPagingSource from the target
 * view model, a fresh one on every call.
 */
package io.drasavia.ui.component;

import android.widget.RelativeLayout;

import ui.callbacks.CallbackDispatcher;

import io.drasavia.ui.comment.history.CommentHistoryPagingSource;
import io.drasavia.ui.comment.history.CommentHistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shared no-argument callback; {@code kind} selects which body runs. */
public final class ShowLayoutLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ShowLayoutLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Cases 0 and 1 both call setVisibility with 0, which is View.VISIBLE, and then return
            // Unit.INSTANCE.
            case 0:
                ((RelativeLayout) this.target).setVisibility(0);
                return Unit.INSTANCE;
            case 1:
                ((RelativeLayout) this.target).setVisibility(0);
                return Unit.INSTANCE;
            default: {
                CommentHistoryViewModel viewModel = (CommentHistoryViewModel) this.target;
                Long userId = viewModel.userId;
                // A null userId is passed on as a null string, not as the text "null". The view
                // model also goes into a CallbackDispatcher together with the argument 1.
                return new CommentHistoryPagingSource(userId != null ? userId.toString() : null, new CallbackDispatcher(viewModel, 1));
            }
        }
    }
}
