/*
 * Offers one of two zero-argument readers: the last visible index of a LazyListState, or the load
 * state of the comment view model. The caller picks the reader through stateHash and a target of
 * the matching type.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class MyListCommentScrollAction implements Function0 {
    public final int stateHash;
    public final Object target;

    public MyListCommentScrollAction(Object target, int stateHash) {
        this.stateHash = stateHash;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A stateHash of 0 requires a LazyListState target. Any other value requires a
        // MyListCommentViewModel, and a mismatch throws ClassCastException only when the reader
        // runs.
        switch (this.stateHash) {
            case 0:
                return MyListCommentScreenKt$MyListCommentList$1$1.lastVisibleIndex((LazyListState) this.target);
            default:
                return MyListCommentScreenKt.commentLoadState((MyListCommentViewModel) this.target);
        }
    }
}
