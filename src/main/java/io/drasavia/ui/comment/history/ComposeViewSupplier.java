/*
 * Wraps a ComposeView in a no-argument Kotlin function that opens another screen from it. An index
 * fixed at construction chooses between the comment history inquiry and the timeline's my-page
 * action.
 */
package io.drasavia.ui.comment.history;

import androidx.compose.ui.platform.ComposeView;

import io.drasavia.ui.community.timeline.TimelineFragment;

import kotlin.jvm.functions.Function0;

public final class ComposeViewSupplier implements Function0 {
    public final int index;
    public final ComposeView source;

    public ComposeViewSupplier(ComposeView composeView, int i10) {
        this.index = i10;
        this.source = composeView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i10 = this.index;
        ComposeView composeView = this.source;
        // Only index 0 reaches openInquiry, and every other value goes to
        // TimelineFragment.openMyPage.
        switch (i10) {
            case 0:
                return CommentHistoryFragment.openInquiry(composeView);
            default:
                return TimelineFragment.openMyPage(composeView);
        }
    }
}
