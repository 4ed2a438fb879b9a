/*
 * Turns a three-argument Kotlin function call into a static call on one of three coin history
 * error handlers. The int fixed at construction picks the handler, so one class serves the expire,
 * distributed and used callbacks of a shared view model.
 */
package io.drasavia.ui.main.account.viewmodel;

import kotlin.jvm.functions.Function3;

// Forwards an error callback to the coin history handler selected by kind.
public final class CoinHistoryViewModelDispatcher implements Function3 {
    public final int kind;
    public final CoinHistoryViewModel viewModel;

    public CoinHistoryViewModelDispatcher(CoinHistoryViewModel coinHistoryViewModel, int i) {
        this.kind = i;
        this.viewModel = coinHistoryViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        String str = (String) obj;
        // The second argument must be a boxed Integer, because unboxing it throws if it is null.
        // Any kind other than 0 or 1, for example 2, falls to the used-history handler.
        int intValue = ((Integer) obj2).intValue();
        String str2 = (String) obj3;
        switch (i) {
            case 0:
                return CoinHistoryViewModel$getCoinExpireList$1.onCoinExpireError(this.viewModel, str, intValue, str2);
            case 1:
                return CoinHistoryViewModel$getCoinHistoryDistributed$1.onDistributedError(this.viewModel, str, intValue, str2);
            default:
                return CoinHistoryViewModel$getCoinHistoryUsed$1.onUsedError(this.viewModel, str, intValue, str2);
        }
    }
}
