/*
 * Defines what every store backend provides: setup, purchase launch, purchase and product queries,
 * subscription status, a user id, and disposal. startSetup and dispose are marked for the UI
 * thread. Results arrive asynchronously through the nested listener interfaces. Each query
 * listener receives a non-null IapResult together with data that may be null.
 * PurchasesUpdatedListener is the exception: it takes only a non-null list of IapPurchaseResult
 * and is not a parameter of any method declared here.
 */
package com.pridalio.android.iap;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.List;

public interface IapService {

    @UiThread
    void dispose();

    @Nullable
    String getUserId();

    void launchPurchaseFlow(@NonNull Activity activity,
                            @NonNull IapPurchaseFlowParams iapPurchaseFlowParams);

    void queryActivatedPurchases(@NonNull Activity activity,
                                 @NonNull PurchasesResponseListener purchasesResponseListener);

    void queryConsumablePurchases(@NonNull Activity activity,
                                  @NonNull PurchasesResponseListener purchasesResponseListener);

    void queryProductDetails(@NonNull Activity activity,
                             @NonNull ProductDetailsResponseListener productDetailsResponseListener);

    void querySubscriptionsStatus(@NonNull Activity activity,
                                  boolean fetch,
                                  @NonNull SubscriptionsStatusResponseListener subscriptionsStatusResponseListener);

    /**
     * Accepts null, which is why getUserId is declared nullable.
     */
    void setUserId(@Nullable String userId);

    /**
     * The outcome is reported once through the listener's IapResult rather than by a return value.
     */
    @UiThread
    void startSetup(@NonNull SetupFinishedListener setupFinishedListener);

    /**
     * Delivers two separate lists, details and products, both nullable, beside the result.
     */
    interface ProductDetailsResponseListener {
        void onProductDetailsResponse(@NonNull IapResult iapResult,
                                      @Nullable List<IapProductDetails> details,
                                      @Nullable List<IapProduct> products);
    }

    interface PurchasesResponseListener {
        void onPurchasesResponse(@NonNull IapResult iapResult, @Nullable List<IapPurchase> purchases);
    }

    interface PurchasesUpdatedListener {
        void onPurchasesUpdated(@NonNull List<IapPurchaseResult> purchaseResults);
    }

    interface SetupFinishedListener {
        void onSetupFinished(@NonNull IapResult iapResult);
    }

    interface SubscriptionsStatusResponseListener {
        void onSubscriptionsStatusResponse(@NonNull IapResult iapResult, @Nullable List<IapSubscriptionStatus> subscriptionsStatusList);
    }

}
