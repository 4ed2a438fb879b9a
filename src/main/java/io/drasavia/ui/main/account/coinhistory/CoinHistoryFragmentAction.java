/*
 * Wraps a CoinHistoryFragment in a zero-argument function. Invoking it calls the fragment's static
 * method c when classId is 0, and f for any other value.
 */
package io.drasavia.ui.main.account.coinhistory;

import kotlin.jvm.functions.Function0;

public final class CoinHistoryFragmentAction implements Function0 {
    public final int classId;
    public final CoinHistoryFragment fragment;

    public CoinHistoryFragmentAction(CoinHistoryFragment coinHistoryFragment, int classId) {
        this.classId = classId;
        this.fragment = coinHistoryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CoinHistoryFragment.c(this.fragment);
            default:
                return CoinHistoryFragment.f(this.fragment);
        }
    }
}
