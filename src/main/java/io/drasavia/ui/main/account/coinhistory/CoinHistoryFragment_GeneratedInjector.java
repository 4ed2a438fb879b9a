/*
 * Declares the single injection method that the Hilt-generated component is cast to, in order to
 * fill a CoinHistoryFragment's dependencies.
 */
package io.drasavia.ui.main.account.coinhistory;

public interface CoinHistoryFragment_GeneratedInjector {
    void injectCoinHistoryFragment(CoinHistoryFragment coinHistoryFragment);
}
