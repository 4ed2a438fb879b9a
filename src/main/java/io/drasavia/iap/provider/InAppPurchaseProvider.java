package io.drasavia.iap.provider;

import billing.PurchaseResultListener;
import iap.BaseViewModel;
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
    /**
     * The purchase screen's view model, told of purchase messages and successes; null until the
     * purchase screen sets it.
     */
    public static BaseViewModel iapEventListener;
    /**
     * The listener that hands store results to the server; the purchase screen adds it to
     * PurchaseListeners and removes it when it closes.
     */
    public static PurchaseResultListener purchaseListener = defaultInstance;
}
