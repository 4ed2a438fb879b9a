/*
 * Adapts a one-argument success callback onto the ComingPushViewModel: the result is cast to
 * DefaultModel and goes to the delete handler for kind 0 or to the post handler for any other
 * kind.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class ComingPushCallback implements Function1 {
    // Selects which callback invoke() runs.
    public final int kind;
    public final ComingPushViewModel viewModel;

    public ComingPushCallback(ComingPushViewModel comingPushViewModel, int i) {
        this.kind = i;
        this.viewModel = comingPushViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ComingPushViewModel$deleteComingSoonPush$1.handleDeleteSuccess(this.viewModel, (DefaultModel) obj);
            default:
                // Every nonzero kind lands here, so all of them mean post.
                return ComingPushViewModel$postComingSoonPush$1.handlePostSuccess(this.viewModel, (DefaultModel) obj);
        }
    }
}
