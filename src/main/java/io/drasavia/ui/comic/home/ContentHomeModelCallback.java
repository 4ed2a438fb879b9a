/*
 * Turns a ContentHomeViewModel result handler into a one-argument callback that receives the
 * loaded model. The state field is typed Object because its meaning depends on kind: it is a
 * ContentHomeUiState for the two subscription handlers and a Boolean for the content-loaded
 * handler.
 */
package io.drasavia.ui.comic.home;

import io.drasavia.model.ContentModel;
import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class ContentHomeModelCallback implements Function1 {
    public final int kind;
    public final ContentHomeViewModel viewModel;
    public final Object state;

    public ContentHomeModelCallback(ContentHomeViewModel viewModel, Object state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object model) {
        switch (kind) {
            case 0: return ContentHomeViewModel$changeSubscription$1.onUnsubscribeSuccess(viewModel, (ContentHomeUiState) state, (DefaultModel) model);
            case 1: return ContentHomeViewModel$changeSubscription$1.onSubscribeSuccess(viewModel, (ContentHomeUiState) state, (DefaultModel) model);
            // For kinds other than 0 and 1, state must be a Boolean and the model a ContentModel,
            // or the casts throw.
            default: return ContentHomeViewModel$getContent$1.onContentLoaded(viewModel, (Boolean) state, (ContentModel) model);
        }
    }
}
