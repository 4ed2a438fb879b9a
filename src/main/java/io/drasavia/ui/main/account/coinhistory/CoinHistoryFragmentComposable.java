/*
 * Binds a CoinHistoryFragment to a two-argument function that is used in two different argument
 * shapes, chosen by classId.
 */
package io.drasavia.ui.main.account.coinhistory;

import androidx.compose.runtime.Composer;

import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType;

import kotlin.jvm.functions.Function2;

public final class CoinHistoryFragmentComposable implements Function2 {
    public final int classId;
    public final CoinHistoryFragment fragment;

    public CoinHistoryFragmentComposable(CoinHistoryFragment coinHistoryFragment, int classId) {
        this.classId = classId;
        this.fragment = coinHistoryFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Id 0 treats the arguments as a Composer and an Integer flag value. Any other id treats
        // the first as an Integer and the second as a CoinSortType, so a caller must pass the
        // shape that matches its id or a cast throws.
        switch (this.classId) {
            case 0:
                return CoinHistoryFragment.d(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CoinHistoryFragment.b(this.fragment, ((Integer) obj).intValue(), (CoinSortType) obj2);
        }
    }
}
