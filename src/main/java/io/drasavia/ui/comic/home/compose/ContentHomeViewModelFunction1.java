/*
 * Adapts a one-argument callback into a ContentHomeScreenKt call with the stored
 * ContentHomeViewModel. The argument is unboxed as a Boolean for the toggle, or as an int for page
 * and tab selection.
 */
package io.drasavia.ui.comic.home.compose;

import io.drasavia.ui.comic.home.ContentHomeViewModel;

import kotlin.jvm.functions.Function1;

// lambdaId selects which view model action is invoked
public final class ContentHomeViewModelFunction1 implements Function1 {
    public final int lambdaId;
    public final ContentHomeViewModel viewModel;

    public ContentHomeViewModelFunction1(ContentHomeViewModel contentHomeViewModel, int i) {
        this.lambdaId = i;
        this.viewModel = contentHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 toggles and id 1 selects a page; any other id selects a tab. Ids other than 0 unbox
        // an Integer, so a Boolean sent to them throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return ContentHomeScreenKt.onViewModelToggle(this.viewModel, ((Boolean) obj).booleanValue());
            case 1:
                return ContentHomeScreenKt.onViewModelPageSelected(this.viewModel, ((Integer) obj).intValue());
            default:
                return ContentHomeScreenKt.onViewModelTabSelected(this.viewModel, ((Integer) obj).intValue());
        }
    }
}
