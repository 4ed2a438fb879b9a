/*
 * Packs four unrelated one-argument callbacks into one Function1 class that holds no captured
 * state. The lambdaId, fixed at construction, selects the static target and the cast applied to
 * the argument.
 */
package io.drasavia.ui.main;

import io.drasavia.model.LimitCoin;
import io.drasavia.model.PurchaseModel;

import kotlin.jvm.functions.Function1;

public final class BottomNavSelectHandler implements Function1 {
    public final int lambdaId;

    public BottomNavSelectHandler(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the chosen id throws ClassCastException. Every id
        // other than 0 to 2 reaches the bottom-nav item action.
        switch (this.lambdaId) {
            case 0:
                return MainViewModel$coinRecovery$1.onCoinRecoveryResult((PurchaseModel) obj);
            case 1:
                return MainViewModel$getAppDriver$1.handleUnknownDriver((Throwable) obj);
            case 2:
                return MainViewModel$getAppDriver$1.applyDriverCoin((LimitCoin) obj);
            default:
                return ComposableSingletons$BottomNavigationBarKt.bottomNavItemAction((BottomNavItem) obj);
        }
    }
}
