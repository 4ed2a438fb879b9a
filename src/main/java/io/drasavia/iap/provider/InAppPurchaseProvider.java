package io.drasavia.iap.provider;

import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel;

public abstract class InAppPurchaseProvider {

    /**
     * Created once at class initialization and shared by the whole process.
     */
    public static final PurchaseResultHandler defaultInstance = new PurchaseResultHandler();
    /**
     * Static and mutable, and null until something assigns it.
     */
    public static SalesCoinViewModel salesCoinViewModel;
}
