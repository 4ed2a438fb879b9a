/*
 * Exposes two view-model actions as a no-argument callback. Kind 0 calls
 * MyListSelectViewModel.onSearchFailed and any other value calls resetSearchAppending, each passed
 * the captured view model and returning its result.
 */
package io.drasavia.ui.screens.mylist.select;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int kind;
    public final MyListSelectViewModel viewModel;

    public ViewModelSupplier(MyListSelectViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MyListSelectViewModel.onSearchFailed(this.viewModel);
            default:
                return MyListSelectViewModel.resetSearchAppending(this.viewModel);
        }
    }
}
