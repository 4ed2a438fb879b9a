/*
 * Routes a single argument, together with the captured view model, through one of three paths
 * picked by kind.
 */
package io.drasavia.ui.screens.mylist.select;

import io.drasavia.model.ContentsModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelContentsFunction implements Function1 {
    public final int kind;
    public final MyListSelectViewModel viewModel;

    public ViewModelContentsFunction(MyListSelectViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        // kind 0 unboxes an Integer for viewModelIndexLambda. Kind 1 casts the argument to
        // ContentsModel for applySearchPage. Every other value sends it as a ContentsModel to
        // applyNextSearchPage.
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) arg).intValue();
                return MyListSelectScreenKt.viewModelIndexLambda(viewModel, intValue);
            case 1:
                return MyListSelectViewModel.applySearchPage(this.viewModel, (ContentsModel) arg);
            default:
                return MyListSelectViewModel.applyNextSearchPage(this.viewModel, (ContentsModel) arg);
        }
    }
}
