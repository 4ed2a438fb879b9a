/*
 * Implements the shared part of the in-app purchase client by forwarding each query and command to
 * a MobillClient. Results are converted into Iap types through the factory classes, and every
 * MobillException is rethrown as an IapException. The client keeps the application context and a
 * product cache locked on its own monitor. queryProducts refreshes that cache from the server, and
 * queryCachedProducts returns a copy of it, fetching first when it is empty. reservePurchase
 * builds reservation parameters from product details and rejects a reply that lacks a product ID,
 * payment sequence or access token. Setup, dispose and the supported product types are left to
 * subclasses.
 */
package com.pridalio.android.iap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.function.Predicate;
import com.pridalio.android.iap.mobill.ChangeStatusParams;
import com.pridalio.android.iap.mobill.MobillClient;
import com.pridalio.android.iap.mobill.MobillException;
import com.pridalio.android.iap.mobill.MobillProductDetails;
import com.pridalio.android.iap.mobill.MobillPurchase;
import com.pridalio.android.iap.mobill.MobillReservation;
import com.pridalio.android.iap.mobill.MobillSubscriptionStatus;
import com.pridalio.android.iap.mobill.ReservationParams;
import com.pridalio.android.iap.mobill.ReservedVerificationParams;
import com.pridalio.android.iap.mobill.UnreservedVerificationParams;
import com.pridalio.android.iap.util.IapHelper;
import com.pridalio.android.util.TextUtil;
import com.pridalio.android.util.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractIapClient implements IapClient {
    @NonNull
    private final Context context;
    @NonNull
    private final MobillClient mobillClient;
    /**
     * Holds the product list from the last successful queryProducts. Every read and write happens
     * inside synchronized (productCache).
     */
    @NonNull
    private final List<IapProduct> productCache = new ArrayList<>();

    public AbstractIapClient(@NonNull Context context, @NonNull MobillClient mobillClient) {
        // Keeps the application context, so the client does not hold on to whatever shorter-lived
        // context, such as an Activity, was passed in.
        this.context = context.getApplicationContext();
        this.mobillClient = mobillClient;
    }

    @Override
    @WorkerThread
    public void changePurchaseStatus(@NonNull String accessToken, @NonNull String purchaseStatus) throws IapException {
        // The thread check runs before the parameters are built, so a call on the UI thread stops
        // before any request is made. The other server-facing methods follow the same pattern.
        Validate.runningNotOnUiThread();
        ChangeStatusParams params = ChangeStatusParams.newBuilder()
            .setAccessToken(accessToken)
            .setPurchaseStatus(purchaseStatus)
            .build();
        try {
            mobillClient.changePurchaseStatus(params);
        } catch (MobillException e) {
            // Server failures reach callers only as IapException, built from the MobillException
            // through IapExceptions.newException.
            throw IapExceptions.newException(e);
        }
    }

    @NonNull
    @Override
    public String getAppKey() {
        return mobillClient.getAppKey();
    }

    /**
     * Gets the {@link Context context}.
     *
     * @return the {@link Context context}.
     */
    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public String getCountryCode() {
        // The country code is read from the context on every call, not cached, and reservePurchase
        // reuses it.
        return IapHelper.getCountryCode(context);
    }

    @NonNull
    @Override
    public String getPackageName() {
        return mobillClient.getPackageName();
    }

    @NonNull
    @Override
    public ServiceZone getServiceZone() {
        return mobillClient.getServiceZone();
    }

    @NonNull
    @Override
    public String getStoreCode() {
        return mobillClient.getStoreCode();
    }

    @NonNull
    @Override
    @WorkerThread
    public List<IapPurchase> queryActivatedPurchases(@NonNull String accessToken) throws IapException {
        Validate.runningNotOnUiThread();
        List<IapPurchase> purchases = new ArrayList<>();
        try {
            // Each server purchase is converted in the order received. A MobillException from the
            // call discards the partly filled list.
            for (MobillPurchase purchase : mobillClient.queryActivatedPurchases(accessToken)) {
                purchases.add(IapPurchaseFactory.newPurchase(purchase));
            }
        } catch (MobillException e) {
            throw IapExceptions.newException(e);
        }
        return purchases;
    }

    @NonNull
    @Override
    @WorkerThread
    public IapProduct queryCachedProduct(@NonNull final String productId) throws IapException {
        Validate.runningNotOnUiThread();
        // Matching uses equals, so it is exact and case-sensitive. When the cache is empty,
        // queryCachedProducts fetches from the server first, so this call can reach the network.
        List<IapProduct> products = queryCachedProducts(
            new Predicate<IapProduct>() {
                @Override
                public boolean test(IapProduct iapProduct) {
                    return productId.equals(iapProduct.getProductId());
                }
            }
        );
        if (products.isEmpty()) {
            throw IapExceptions.newProductNotRegistered(productId);
        }
        // If several cached products share the ID, the first one in cache order is returned.
        return products.get(0);
    }

    @NonNull
    @Override
    @WorkerThread
    public List<IapProduct> queryCachedProducts() throws IapException {
        Validate.runningNotOnUiThread();
        synchronized (productCache) {
            // An empty cache triggers queryProducts, which locks productCache again; Java monitors
            // are reentrant, so the nested lock does not block. If the server returns no products,
            // the cache stays empty and every call fetches again. Otherwise callers get a copy, so
            // they cannot change the cache.
            return productCache.isEmpty() ? queryProducts() : new ArrayList<>(productCache);
        }
    }

    @NonNull
    @Override
    @WorkerThread
    public List<IapPurchase> queryConsumablePurchases(@NonNull String accessToken) throws IapException {
        Validate.runningNotOnUiThread();
        List<IapPurchase> purchases = new ArrayList<>();
        try {
            for (MobillPurchase purchase : mobillClient.queryConsumablePurchases(accessToken)) {
                purchases.add(IapPurchaseFactory.newPurchase(purchase));
            }
        } catch (MobillException e) {
            throw IapExceptions.newException(e);
        }
        return purchases;
    }

    @NonNull
    @Override
    @WorkerThread
    public List<IapProduct> queryProducts() throws IapException {
        Validate.runningNotOnUiThread();
        List<IapProduct> products = new ArrayList<>();
        // The whole fetch runs under the lock, so concurrent cache readers wait for it to finish
        // instead of seeing a half-built list.
        synchronized (productCache) {
            try {
                for (MobillProductDetails details : mobillClient.queryProductDetails(false)) {
                    products.add(IapProductFactory.newProduct(details));
                }
                // The cache is replaced only after every product has been converted. If the server
                // call fails, the previous cache is kept unchanged.
                productCache.clear();
                productCache.addAll(products);
            } catch (MobillException e) {
                throw IapExceptions.newException(e);
            }
        }
        // Returns the local list rather than the cache, so edits by the caller do not reach the
        // cache.
        return products;
    }

    @NonNull
    @Override
    @WorkerThread
    public List<IapSubscriptionStatus> querySubscriptionsStatus(@NonNull String accessToken,
                                                                boolean isSandBox) throws IapException {
        Validate.runningNotOnUiThread();
        List<IapSubscriptionStatus> subscriptionStatuses = new ArrayList<>();
        try {
            // The boolean is passed to the server call unchanged.
            for (MobillSubscriptionStatus subscriptionState : mobillClient.querySubscriptionsStatus(accessToken,
                                                                                                    isSandBox)) {
                subscriptionStatuses.add(IapSubscriptionStatusFactory.newSubscriptionStatus(subscriptionState));
            }
        } catch (MobillException e) {
            throw IapExceptions.newException(e);
        }
        return subscriptionStatuses;
    }

    @NonNull
    @Override
    @WorkerThread
    public IapReservation reservePurchase(@NonNull IapProductDetails productDetails,
                                          @NonNull String userId,
                                          @Nullable String developerPayload,
                                          @Nullable Map<String, String> extras) throws IapException {
        Validate.runningNotOnUiThread();
        // The price is converted from micros by IapHelper, and the country code comes from the
        // device context, not from the product.
        ReservationParams params = ReservationParams.newBuilder()
            .setProductId(productDetails.getProductId())
            .setPrice(IapHelper.priceFloatValueOfMicros(productDetails.getPriceAmountMicros()))
            .setPriceCurrencyCode(productDetails.getPriceCurrencyCode())
            .setUserId(userId)
            .setCountryCode(getCountryCode())
            .setDeveloperPayload(developerPayload)
            .setExtras(extras)
            .build();
        MobillReservation reservation;
        try {
            reservation = mobillClient.reservePurchase(params);
        } catch (MobillException e) {
            throw IapExceptions.newException(e);
        }
        String productId = reservation.getProductId();
        String paymentSequence = reservation.getPaymentSequence();
        String accessToken = reservation.getAccessToken();
        // The reply fields are checked in this order, so the first empty one picks the exception.
        // What is thrown is the shared instance kept in IapExceptions, not a new one.
        if (TextUtil.isEmpty(productId)) {
            throw IapExceptions.NULL_PRODUCT_ID;
        }
        if (TextUtil.isEmpty(paymentSequence)) {
            throw IapExceptions.NULL_PAYMENT_SEQUENCE;
        }
        if (TextUtil.isEmpty(accessToken)) {
            throw IapExceptions.NULL_ACCESS_TOKEN;
        }
        // The product type comes from the caller's product details, while the product ID, payment
        // sequence and access token come from the server reply.
        IapReservation reserved = IapReservation.newBuilder()
            .setProductType(productDetails.getProductType())
            .setProductId(productId)
            .setPaymentSequence(paymentSequence)
            .setAccessToken(accessToken)
            .setUserId(userId)
            .build();
        return reserved;
    }

    @NonNull
    @Override
    @WorkerThread
    public IapPurchase verifyPurchase(@NonNull ReservedVerificationParams params) throws IapException {
        Validate.runningNotOnUiThread();
        try {
            // The two verifyPurchase overloads differ only in which MobillClient verification
            // method they call.
            return IapPurchaseFactory.newPurchase(mobillClient.verifyReservedPurchase(params));
        } catch (MobillException e) {
            throw IapExceptions.newException(e);
        }
    }

    @NonNull
    @Override
    @WorkerThread
    public IapPurchase verifyPurchase(@NonNull UnreservedVerificationParams params) throws IapException {
        Validate.runningNotOnUiThread();
        try {
            return IapPurchaseFactory.newPurchase(mobillClient.verifyUnreservedPurchase(params));
        } catch (MobillException e) {
            throw IapExceptions.newException(e);
        }
    }

    @NonNull
    @Override
    @WorkerThread
    public List<IapProduct> queryCachedProducts(@NonNull Predicate<IapProduct> predicate) throws IapException {
        Validate.runningNotOnUiThread();
        List<IapProduct> products = new ArrayList<>();
        // Filters a copy of the cache, so the predicate runs outside the lock. An empty cache
        // still causes a server fetch.
        for (IapProduct product : queryCachedProducts()) {
            if (predicate.test(product)) {
                products.add(product);
            }
        }
        return products;
    }

    @NonNull
    @Override
    @WorkerThread
    public List<IapProduct> queryProducts(@NonNull Predicate<IapProduct> predicate) throws IapException {
        Validate.runningNotOnUiThread();
        List<IapProduct> products = new ArrayList<>();
        // Always fetches from the server, which replaces the whole cache; only the returned list
        // is filtered.
        for (IapProduct product : queryProducts()) {
            if (predicate.test(product)) {
                products.add(product);
            }
        }
        return products;
    }
}
