/*
 * Sends a one-argument Kotlin success callback to a static handler on a coin history or profile
 * view model. The view model is stored as the ViewModel supertype and cast per kind, so kinds 0 to
 * 2 need a CoinHistoryViewModel and any other kind needs a ProfileViewModel.
 */
package io.drasavia.ui.main.account.viewmodel;

import androidx.lifecycle.ViewModel;

import io.drasavia.model.CoinExpireModel;
import io.drasavia.model.CoinHistoryModel;
import io.drasavia.model.ProfileModel;

import kotlin.jvm.functions.Function1;

// Forwards a loaded model to the view model callback selected by kind.
public final class ViewModelActionDispatcher implements Function1 {
    public final int kind;
    public final ViewModel viewModel;

    public ViewModelActionDispatcher(ViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a CoinExpireModel. Kinds 1 and 2 both take a CoinHistoryModel but go to
        // different handlers.
        switch (this.kind) {
            case 0:
                return CoinHistoryViewModel$getCoinExpireList$1.onCoinExpireLoaded((CoinHistoryViewModel) this.viewModel, (CoinExpireModel) obj);
            case 1:
                return CoinHistoryViewModel$getCoinHistoryDistributed$1.onDistributedLoaded((CoinHistoryViewModel) this.viewModel, (CoinHistoryModel) obj);
            case 2:
                return CoinHistoryViewModel$getCoinHistoryUsed$1.onUsedLoaded((CoinHistoryViewModel) this.viewModel, (CoinHistoryModel) obj);
            default:
                return ProfileViewModel$getProfileData$1.onProfileLoaded((ProfileViewModel) this.viewModel, (ProfileModel) obj);
        }
    }
}
