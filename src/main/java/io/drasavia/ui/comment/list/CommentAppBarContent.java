/*
 * Composable body for the comment list app bar: it reads the comment count from state, remembers a
 * sort-click handler built from the current sort and view model, and passes both with the back
 * action and sort label to CommentAppBar.
 */
package io.drasavia.ui.comment.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import io.drasavia.ui.screens.mylist.comment.CommentSort;
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommentAppBarContent implements Function2 {
    public final State countState;
    public final Function0 onBack;
    public final CommentSort sort;
    public final CommentListViewModel viewModel;

    public CommentAppBarContent(Function0 onBack, CommentSort sort, CommentListViewModel viewModel, State countState) {
        this.onBack = onBack;
        this.sort = sort;
        this.viewModel = viewModel;
        this.countState = countState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedBits = ((Integer) changedArg).intValue();
        // Skips the body when the changed bits report no parameter change (the low two bits equal
        // 2) and the composer allows skipping.
        if (!composer.shouldExecute((changedBits & 3) != 2, changedBits & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(624062888, changedBits, -1, "io.drasavia.ui.comment.list.CommentListScreen.<anonymous> (CommentListScreen.kt:148)");
        }
        // Reading the state during composition subscribes this body to it, so a new count
        // recomposes the app bar.
        Long count = (Long) this.countState.getValue();
        CommentSort commentSort = this.sort;
        int sortLabelRes = commentSort.getSortLabelRes();
        boolean changed = composer.changed(commentSort.ordinal());
        CommentListViewModel commentListViewModel = this.viewModel;
        boolean changedInstance = changed | composer.changedInstance(commentListViewModel);
        Object rememberedValue = composer.rememberedValue();
        // The handler is rebuilt when the sort ordinal or the view model instance changes, or on
        // first composition when the slot is empty; otherwise the remembered instance is reused so
        // CommentAppBar gets a stable lambda.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new CommentActionHandler(0, commentSort, commentListViewModel);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onSortClick = (Function0) rememberedValue;
        // The sort label resource comes from the sort itself, so a different sort changes both the
        // label and the remembered handler.
        MyListCommentScreenKt.CommentAppBar(count, this.onBack, sortLabelRes, onSortClick, null, composer, 0, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
