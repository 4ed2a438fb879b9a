/*
 * Connects the app's in-app purchase layer to Google Play Billing and to mobillClient. Purchase
 * and verification requests are built from a Purchase and sent through mobillClient. SKU queries,
 * consume, acknowledge and the purchase flow go through billingFlowHelper, which reports updates
 * back to this object as its listener. Only one purchase flow runs at a time, tracked by
 * purchasing and purchaseListener under purchaseLock, and the product list fetched through
 * mobillClient is cached in cachedProducts. Mobill and billing failures become IapException, which
 * findProduct and fetchAccessInfo rethrow unchecked through sneakyThrow.
 */
package billing;

import billingflow.SignalRequest;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ads.CallbackRunnable;

import billingapi.BillingUpdateListener;
import billingapi.FlowParams;
import billingapi.NativeVideoSource;

import checkout.PurchaseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzco;
import com.moloco.sdk.internal.publisher.nativead.e_2;
import com.moloco.sdk.internal.publisher.t;
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.billing.BillingException;
import com.cynovio.android.iap.mobill.MobillException;
import com.cynovio.android.iap.mobill.k_2;
import com.cynovio.android.iap.mobill.l_2;
import com.cynovio.android.iap.mobill.m;

import common.ServiceZone;

import iap.IapExceptions;
import iap.IapProduct;
import iap.IapResults;
import iap.PurchaseResult;

import io.ktor.util.pipeline.i_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import product.AppTheme;

import util.ContextChecker;
import util.ImageResourcesKt;

public final class GoogleBillingClient implements BillingUpdateListener {
    public static final String[] PRODUCT_TYPES = {
            "CONSUMABLE",
            "AUTO_RENEWABLE",
            "CONSUMABLE_AUTO_RENEWABLE"
    };

    public final Context context;
    public final m mobillClient;
    /**
     * Monitor for purchasing and purchaseListener; launchPurchaseFlow and the service's dispose
     * change the pair only while holding it.
     */
    public final Object purchaseLock;
    /**
     * Set to true once launchPurchaseFlow accepts a flow; while it is true, further calls get
     * PURCHASE_IN_PROGRESS instead of a second flow.
     */
    public boolean purchasing;
    public PurchaseListener purchaseListener;
    public final SignalRequest billingFlowHelper;
    /**
     * Products last fetched through mobillClient, replaced as a whole by fetchProducts; every read
     * and write happens while synchronized on this list.
     */
    public final ArrayList cachedProducts;
    public final GoogleIapServiceImpl service;

    public GoogleBillingClient(Context context, String appKey, ServiceZone serviceZone, GoogleIapServiceImpl service) {
        String storeCode = "GG";
        String packageName = context.getPackageName();
        c.m(appKey, "App key cannot be null or empty.");
        c.m(storeCode, "Store code cannot be null or empty.");
        c.m(packageName, "Package name cannot be null or empty.");
        c.l(serviceZone, "Service zone cannot be null.");
        m mobillClient = new m(appKey, packageName, serviceZone);

        // Countries other than Korea and Japan set the mobill client's flag.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The country code falls back from the SIM country to the default locale's country, then
        // to "ZZ" when e_2.i still holds for it.
        String simCountryIso = (telephonyManager == null) ? null : telephonyManager.getSimCountryIso();
        if (e_2.i(simCountryIso)){
            simCountryIso = Locale.getDefault().getCountry();
        }
        if (e_2.i(simCountryIso)){
            simCountryIso = "ZZ";
        }
        if (!"KR".equalsIgnoreCase(simCountryIso) && !"JP".equalsIgnoreCase(simCountryIso)) {
            mobillClient.e = true;
        }

        SignalRequest billingFlowHelper = new SignalRequest(context);

        cachedProducts = new ArrayList();
        // Only the application context is kept, so an Activity passed in is not held for the
        // client's lifetime.
        this.context = context.getApplicationContext();
        this.mobillClient = mobillClient;
        purchaseLock = new Object();
        purchasing = false;
        purchaseListener = null;
        this.billingFlowHelper = billingFlowHelper;
        // Registering this as the helper's listener routes billing updates back to this client.
        this.billingFlowHelper.listener = this;
        this.service = service;
    }

    /**
     * Builds a k_2 request from the purchase, price, currency and user, adds a country code, and
     * passes it to mobillClient.h. The reply is converted with i_2.q, and a MobillException
     * becomes an IapException through IapExceptions.fromMobill.
     */
    public final PurchaseResult requestPurchase(Purchase purchase, String productId, float amount, String currency, String userId) throws IapException {
        String productIdx = productId;
        String purchaseData = purchase.a;
        // The amount is boxed because the request field holds a Float.
        Float amountIso = Float.valueOf(amount);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = (telephonyManager == null) ? null : telephonyManager.getSimCountryIso();
        // Same fallback order as the constructor: SIM country, then default locale country, then
        // "ZZ".
        if (TextUtils.isEmpty(simCountryIso)) {
            simCountryIso = Locale.getDefault().getCountry();
        }
        if (e_2.i(simCountryIso)){
            simCountryIso = "ZZ";
        }

        c.m(productId, "Product ID cannot be null.");
        c.m(purchaseData, "Purchase data cannot be null.");
        c.m(currency, "Price currency code cannot be null or empty.");
        c.m(userId, "User ID cannot be null or empty.");
        c.m(simCountryIso, "Country code cannot be null or empty.");

        String orderId = purchase.b;

        k_2 request = new k_2();
        request.a = productIdx;
        request.b = purchaseData;
        request.c = orderId;
        request.d = amountIso;
        request.e = currency;
        request.f = userId;
        request.g = simCountryIso;

        c.n();

        try {
            return i_2.q(mobillClient.h(request));
        } catch (MobillException e) {
            throw IapExceptions.fromMobill(e);
        }
    }

    /**
     * Sends an l_2 request with the product id, payment sequence, purchase data and order id to
     * mobillClient.g. The reply is converted with i_2.q, and a MobillException is mapped through
     * IapExceptions.fromMobill.
     */
    public final PurchaseResult verifyPurchase(Purchase purchase, String productId, String paymentSeq) throws IapException {
        String productIdx = productId;
        String paymentSeqIdx = paymentSeq;
        String purchaseData = purchase.a;

        c.m(productIdx, "Product ID cannot be null.");
        c.m(paymentSeqIdx, "Payment sequence cannot be null.");
        c.m(purchaseData, "Purchase data cannot be null.");

        String orderId = purchase.b;

        l_2 request = new l_2(0, productIdx, paymentSeqIdx, purchaseData, orderId);

        c.n();

        try {
            return i_2.q(mobillClient.g(request));
        } catch (MobillException e) {
            throw IapExceptions.fromMobill(e);
        }
    }

    /**
     * Asks billingFlowHelper for SKU details of one type and a set of ids and returns its list. A
     * BillingException is turned into an IapException through ContextChecker.toIapResult, and an
     * interruption through IapExceptions.fromInterrupted.
     */
    public final List queryProductDetails(String productType, List productIds) throws IapException {
        c.n();

        // The ids are copied, so later changes to the caller's list do not reach the request.
        ArrayList mobillProductIds = new ArrayList(productIds);
        final NativeVideoSource request = new NativeVideoSource(0, false);
        request.skuType = productType;
        request.skuIds = mobillProductIds;

        try {
            return billingFlowHelper.querySkuDetails(request);
        } catch (BillingException e) {
            throw new IapException(ContextChecker.toIapResult(e));
        } catch (InterruptedException e) {
            throw IapExceptions.fromInterrupted(e);
        }
    }

    /**
     * Starts the Play purchase flow for one SKU. The flow runs through billingFlowHelper.execute,
     * so this method returns before the outcome is known.
     */
    public final void launchPurchaseFlow(Activity activity, SkuDetails skuDetails, PurchaseListener listener) {
        c.n();

        // Checking and setting purchasing under one lock means two concurrent callers cannot both
        // pass. The second is answered with PURCHASE_IN_PROGRESS through t.r and returns without
        // replacing the stored listener.
        synchronized (purchaseLock) {
            if (!purchasing) {
                purchaseListener = listener;
                purchasing = true;
            } else {
                t.r(new CallbackRunnable(this, 8, IapResults.PURCHASE_IN_PROGRESS, null));
                return;
            }
        }

        List skuDetailsList = new ArrayList();
        skuDetailsList.add(skuDetails);

        // The listener and its account must be non-null, since both ids are read from them.
        String accountId = listener.accountId;
        String obfuscatedAccountId = listener.account.obfuscatedId;

        boolean empty = skuDetailsList.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        if (skuDetailsList.contains(null)) {
            throw new IllegalArgumentException("SKU cannot be null.");
        }
        // SKUs must share one type unless play_pass_subs is on either side of the comparison. For
        // example, "inapp" with "subs" throws, while "inapp" with "play_pass_subs" passes.
        if (skuDetailsList.size() > 1) {
            SkuDetails firstSkuDetails = (SkuDetails) skuDetailsList.get(0);
            String firstType = firstSkuDetails.b();
            for (int i = 0; i < skuDetailsList.size(); i++) {
                SkuDetails skuDetails2 = (SkuDetails) skuDetailsList.get(i);
                if (!firstType.equals("play_pass_subs") && !skuDetails2.b().equals("play_pass_subs") && !firstType.equals(skuDetails2.b())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            // The same play_pass_subs exemption applies here: every other SKU's packageName must
            // equal the first one's.
            String firstPackageName = firstSkuDetails.b.optString("packageName");
            for (int i2 = 0; i2 < skuDetailsList.size(); i2++) {
                SkuDetails skuDetails3 = (SkuDetails) skuDetailsList.get(i2);
                if (!firstType.equals("play_pass_subs") && !skuDetails3.b().equals("play_pass_subs") && !firstPackageName.equals(skuDetails3.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }

        FlowParams params = new FlowParams();
        params.accountId = accountId;
        params.obfuscatedId = obfuscatedAccountId;
        // True only when the first SKU carries a non-empty packageName; optString returns "" for a
        // missing key, which gives false.
        params.hasPackageName = !empty
                && (!((SkuDetails) skuDetailsList.get(0)).b.optString("packageName").isEmpty());

        String oldSkuTokenOrId = null;
        String oldSkuPurchaseToken = null;
        String oldSkuPurchaseId = null;

        boolean hasOldSkuTokenOrId = !TextUtils.isEmpty(oldSkuTokenOrId);
        boolean hasOldSkuPurchaseToken = !TextUtils.isEmpty(oldSkuPurchaseToken);
        if (hasOldSkuTokenOrId || hasOldSkuPurchaseToken) {
            boolean hasOldSkuPurchaseId = !TextUtils.isEmpty(oldSkuPurchaseId);
            if (hasOldSkuPurchaseId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
        }

        com.moloco.sdk.internal.bidtoken.b_2 prorationMode = new com.moloco.sdk.internal.bidtoken.b_2(18);
        params.updateParams = prorationMode;

        params.skuDetails = new ArrayList(skuDetailsList);
        params.productParams = zzco.zzl();

        SignalRequest billingClientHelperX = billingFlowHelper;
        // The activity and params are wrapped in a SignalRequest task and handed to the helper's
        // execute.
        Runnable taskX = new SignalRequest(billingClientHelperX, activity, params, 13);
        billingClientHelperX.execute(taskX);
    }

    /**
     * Consumes the purchase through billingFlowHelper using its token, mapping failures the same
     * way queryProductDetails does.
     */
    public final void consumePurchase(Purchase purchase) throws IapException {
        c.n();

        JSONObject purchaseObject = purchase.c;
        // The "token" key wins and "purchaseToken" is only its fallback. So
        // {"purchaseToken":"abc"} yields "abc", and a purchase with both keys yields the "token"
        // value.
        String purchaseToken = purchaseObject.optString("token", purchaseObject.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        io.ktor.util.pipeline.f consumeParams = new io.ktor.util.pipeline.f();
        consumeParams.b = purchaseToken;

        try {
            billingFlowHelper.consumePurchase(consumeParams);
        } catch (BillingException e) {
            throw new IapException(ContextChecker.toIapResult(e));
        } catch (InterruptedException e) {
            throw IapExceptions.fromInterrupted(e);
        }
    }

    /**
     * Acknowledges the purchase through billingFlowHelper, reading the token as consumePurchase
     * does and mapping failures the same way.
     */
    public final void acknowledgePurchase(Purchase purchase) throws IapException {
        c.n();

        JSONObject purchaseObject = purchase.c;
        String purchaseToken = purchaseObject.optString("token", purchaseObject.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        com.cynovio.android.iap.mobill.a_2 request = new com.cynovio.android.iap.mobill.a_2();
        request.a = purchaseToken;

        try {
            billingFlowHelper.acknowledgePurchase(request);
        } catch (BillingException e) {
            throw new IapException(ContextChecker.toIapResult(e));
        } catch (InterruptedException e) {
            throw IapExceptions.fromInterrupted(e);
        }
    }

    /**
     * Returns the first product whose productId equals the given id, loading the list through
     * fetchProducts when the cache is empty. No match raises IapExceptions.productNotFound, which
     * is rethrown unchecked.
     */
    public final IapProduct findProduct(coil3.util.j productTypes, String productId) {
        try {
            c.n();

            ArrayList matched = new ArrayList();
            List products;
            synchronized (cachedProducts) {
                // A copy is taken under the lock, so the search below runs unlocked and cannot see
                // a concurrent refill. fetchProducts may lock the same list again because Java
                // monitors are reentrant.
                products = cachedProducts.isEmpty() ? fetchProducts(productTypes) : new ArrayList(cachedProducts);
            }

            for (Object p : products) {
                // productId must be non-null because equals is called on it. If two products share
                // the id, the one earlier in the list is returned.
                if (productId.equals(((IapProduct) p).productId)) {
                    matched.add(p);
                }
            }
            if (matched.isEmpty()) {
                throw IapExceptions.productNotFound(productId);
            }

            return (IapProduct) matched.get(0);
        } catch (IapException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Converts each product from mobillClient.d with AppTheme.toProduct, caches the result and
     * returns the new list.
     */
    public final ArrayList fetchProducts(coil3.util.j productTypes) throws IapException {
        c.n();
        ArrayList products = new ArrayList();
        synchronized (cachedProducts) {
            try {
                Iterator mobillIter = mobillClient.d(productTypes).iterator();
                while (mobillIter.hasNext()) {
                    IapProduct product = AppTheme.toProduct((com.cynovio.android.iap.mobill.c) mobillIter.next());
                    products.add(product);
                }

                // The cache is cleared only after every product has converted, so a
                // MobillException or a conversion failure leaves the previous cache untouched.
                cachedProducts.clear();
                cachedProducts.addAll(products);
            } catch (MobillException e) {
                throw IapExceptions.fromMobill(e);
            }
        }

        return products;
    }

    /**
     * Reads access info from mobillClient.f and requires productId, paymentSeq, accessToken and
     * userKey, each failing with its own IapExceptions constant when e_2.i holds. The product type
     * comes from request.b, and leftover JSON fields become extra params.
     */
    public final com.moloco.sdk.internal.services.encryption.a_2 fetchAccessInfo(k_2 request) {
        try {
            c.n();

            com.cynovio.android.iap.mobill.e_2 mobillAccessInfo;
            try {
                mobillAccessInfo = mobillClient.f(request);
            } catch (MobillException e) {
                throw IapExceptions.fromMobill(e);
            }

            JSONObject infoObj = mobillAccessInfo.b;
            // isNull is checked first so a JSON null yields Java null rather than the text "null"
            // that optString would give for it.
            String productId = infoObj.isNull("productId") ? null : infoObj.optString("productId", null);
            String paymentSeq = infoObj.isNull("paymentSeq") ? null : infoObj.optString("paymentSeq", null);
            String userId = infoObj.isNull("userKey") ? null : infoObj.optString("userKey", null);
            String accessToken = infoObj.isNull("accessToken") ? null : infoObj.optString("accessToken", null);

            if (e_2.i(productId)) {
                throw IapExceptions.EMPTY_PRODUCT_ID;
            }
            if (e_2.i(paymentSeq)) {
                throw IapExceptions.EMPTY_PAYMENT_SEQ;
            }
            if (e_2.i(accessToken)) {
                throw IapExceptions.EMPTY_ACCESS_TOKEN;
            }
            if (e_2.i(userId)) {
                throw IapExceptions.EMPTY_USER_ID;
            }

            // Fields other than the known access info keys are passed on as extra params.
            HashMap params = ImageResourcesKt.toMap(infoObj);
            String[] knownKeys = com.cynovio.android.iap.mobill.e_2.c;
            // The loop covers exactly seven entries, so knownKeys must hold at least seven. A
            // field such as "extra" that is not among them stays in params.
            for (int i = 0; i < 7; i++) {
                params.remove(knownKeys[i]);
            }
            // An empty remainder is passed on as null rather than as an empty map.
            HashMap paramsOrNull = params.isEmpty() ? null : params;

            String requestProductType = (String) request.b;

            c.m(requestProductType, "Product type cannot be null or empty.");
            c.m(productId, "Product ID cannot be null or empty.");
            c.m(paymentSeq, "Payment sequence cannot be null or empty.");
            c.m(userId, "User ID cannot be null or empty.");
            c.m(accessToken, "Access token cannot be null or empty.");

            com.moloco.sdk.internal.services.encryption.a_2 accessInfo = new com.moloco.sdk.internal.services.encryption.a_2(requestProductType, productId, paymentSeq, userId, accessToken, paramsOrNull);

            return accessInfo;
        } catch (IapException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, and T is inferred as RuntimeException at the
        // call sites, so the original IapException propagates unchanged. The RuntimeException
        // return type only lets callers write throw sneakyThrow(e); the method never returns.
        throw (T) thrown;
    }
}
