package com.pridalio.android.iap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pridalio.android.LocalBroadcastManager;
import com.pridalio.android.ToastSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 인앱 결제 서비스를 제공하는 클래스.
 */
@SuppressWarnings("WeakerAccess")
public class ToastIap {
    private static final String TAG = "ToastIap";

    @Nullable
    private static Context context;

    @Nullable
    private static IapService service;

    @NonNull
    private static final List<IapService.PurchasesUpdatedListener> purchasesUpdatedListeners = new ArrayList<>();

    /**
     * Single listener handed to the service that fans each update out to all registered listeners.
     * It holds the list lock while calling them, so a listener that registers or unregisters from
     * another thread blocks until the dispatch ends.
     */
    @NonNull
    private static final IapService.PurchasesUpdatedListener internalPurchasesUpdatedListener = new IapService.PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(
                @NonNull final List<IapPurchaseResult> purchaseResults) {
            synchronized (ToastIap.getPurchasesUpdatedListeners()) {
                for (final IapService.PurchasesUpdatedListener listener : (List<IapService.PurchasesUpdatedListener>) ToastIap.getPurchasesUpdatedListeners()) {
                    listener.onPurchasesUpdated(purchaseResults);
                }
            }
        }
    };

    @NonNull
    private static final BroadcastReceiver userIdChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(
                Context context,
                Intent intent) {
            IapLog.i(TAG, "User id changed.");
            // Synchronized on ToastIap.class, like initialize and dispose, so the service cannot
            // be disposed between the null check and the call.
            synchronized (ToastIap.class) {
                if (ToastIap.getNullableService() != null) {
                    ToastIap.getNullableService().setUserId(ToastSdk.getUserId());
                }
            }
        }
    };

    /**
     * 인앱 결제 시스템에 등록된 상품들의 정보를 조회한다.
     *
     * @param activity 콜백을 호출할 액티비티.
     * @param listener 상품들의 정보를 제공하는 콜백 인터페이스.
     */
    public synchronized static void queryProductDetails(
            @NonNull final Activity activity,
            @NonNull final IapService.ProductDetailsResponseListener listener) {
        getService().queryProductDetails(activity, listener);
    }

    /**
     * 인앱 결제를 진행한다.
     *
     * @param activity 결제 진행 결과를 받을 액티비티.
     * @param params   결제에 필요한 파라미터들.
     */
    public synchronized static void launchPurchaseFlow(
            @NonNull final Activity activity,
            @NonNull final IapPurchaseFlowParams params) {
        getService().launchPurchaseFlow(activity, params);
    }

    /**
     * 소비성 구매 상품의 목록을 조회한다.
     *
     * @param activity 콜백을 호출할 액티비티.
     * @param listener 구매 목록을 제공하는 콜백 인터페이스.
     */
    public synchronized static void queryConsumablePurchases(
            @NonNull final Activity activity,
            @NonNull final IapService.PurchasesResponseListener listener) {
        getService().queryConsumablePurchases(activity, listener);
    }

    /**
     * 현재 사용자의 활성화된 구독 상품 목록을 조회한다.
     *
     * @param activity 콜백을 호출할 액티비티.
     * @param listener 구매 목록을 제공하는 콜백 인터페이스.
     */
    public synchronized static void queryActivatedPurchases(
            @NonNull final Activity activity,
            @NonNull final IapService.PurchasesResponseListener listener) {
        getService().queryActivatedPurchases(activity, listener);
    }

    /**
     * 현재 사용자의 구독 상품들의 상태를 조회한다. 만료된 구독은 포함하지 않는다.
     *
     * @param activity 콜백을 호출할 액티비티.
     * @param listener 구독 상태 목록을 제공하는 콜백 인터페이스.
     */
    public synchronized static void querySubscriptionsStatus(
            @NonNull final Activity activity,
            @NonNull final IapService.SubscriptionsStatusResponseListener listener) {
        querySubscriptionsStatus(activity, false, listener);
    }

    /**
     * 현재 사용자의 구독 상품의 상태를 조회한다. 만료된 구독의 정보를 포함할 수 있다.
     *
     * @param activity       콜백을 호출할 액티비티.
     * @param includeExpired 만료된 구독 상품의 상태도 조회할 것인지 나타냄.
     * @param listener       구독 상태 목록을 제공하는 콜백 인터페이스.
     */
    public synchronized static void querySubscriptionsStatus(
            @NonNull final Activity activity,
            boolean includeExpired,
            @NonNull final IapService.SubscriptionsStatusResponseListener listener) {

        getService().querySubscriptionsStatus(activity, includeExpired, listener);
    }

    /**
     * 구매 상태 변경을 감지하기 위해 리스너를 등록한다.
     *
     * @param listener 구매 상태 변경을 감지하는 리스너.
     */
    public static void registerPurchasesUpdatedListener(
            @NonNull final IapService.PurchasesUpdatedListener listener) {
        // Locks the same list object the dispatcher iterates over, so registering never happens in
        // the middle of a dispatch on another thread.
        synchronized (ToastIap.purchasesUpdatedListeners) {
            ToastIap.purchasesUpdatedListeners.add(listener);
        }
    }

    /**
     * 구매 상태 변경을 감지하기 위해 등록했던 리스너를 해제한다.
     *
     * @param listener 등록했던 구매 상태 변경을 감지하는 리스너.
     */
    public static void unregisterPurchasesUpdatedListener(
            @NonNull final IapService.PurchasesUpdatedListener listener) {
        synchronized (ToastIap.purchasesUpdatedListeners) {
            ToastIap.purchasesUpdatedListeners.remove(listener);
        }
    }

    /**
     * 현재 사용자 ID 가 설정된 서비스를 반환한다. 초기화되지 않았으면 예외를 던진다.
     */
    public synchronized static IapService getService() {
        if (service == null) {
            throw new IllegalStateException(
                    "The service is not valid. You must activate the service by calling ToastIap.startSetup().");
        }

        // The current SDK user ID is pushed again on every access, so calls use the latest user
        // even if a change broadcast was missed.
        service.setUserId(ToastSdk.getUserId());

        return service;
    }

    /**
     * Returns the live, mutable list; callers must synchronize on it while iterating.
     */
    public static List getPurchasesUpdatedListeners() {
        return ToastIap.purchasesUpdatedListeners;
    }

    /**
     * Returns null before initialize and after dispose, unlike getService, which throws.
     */
    public static IapService getNullableService() {
        return service;
    }

    /**
     * Never reset by dispose, so once initialize has run this stays true.
     */
    private static boolean initialized;

    /**
     * 인앱 결제 서비스를 초기화한다. 이미 서비스가 있으면 해제한 뒤 새로 생성한다.
     *
     * @param configuration 인앱 결제 서비스 설정.
     */
    @UiThread
    public static synchronized void initialize(
            @NonNull final ToastIapConfiguration configuration) {
        IapLog.i(TAG, "Initialize the TOAST In-app purchase service.");
        IapLog.d(TAG, configuration.toString());

        if (service != null) {
            IapLog.w(TAG, "Service is already valid.");
            // Drops the old service and its receiver before creating the new one, so the receiver
            // is never registered twice.
            dispose();
        }

        context = configuration.getContext();
        service = IapServices.newService(IapConfiguration.newBuilder(configuration.getContext())
                                                 .setAppKey(configuration.getAppKey())
                                                 .setStoreCode(configuration.getStoreCode())
                                                 .setServiceZone(configuration.getServiceZone())
                                                 .setPurchasesUpdatedListener(internalPurchasesUpdatedListener)
                                                 .build());
        service.setUserId(ToastSdk.getUserId());

        final IntentFilter intentFilter = new IntentFilter("com.pridalio.core.USER_ID_CHANGED");
        // Registered on the context just stored above; dispose unregisters it through that same
        // field.
        LocalBroadcastManager.getInstance(context).registerReceiver(userIdChangedReceiver, intentFilter);

        // Setup finishes asynchronously; initialize returns, and marks itself initialized, before
        // setup succeeds, and a failure is only logged.
        service.startSetup(new IapService.SetupFinishedListener() {
            @Override
            public void onSetupFinished(
                    @NonNull final IapResult result) {
                if (result.isSuccess()) {
                    IapLog.d(TAG, "In-app purchase service setup process successful.");
                } else {
                    IapLog.e(TAG, "Failed to setup in-app purchase service: " + result.toJsonPrettyString());
                }
            }
        });

        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    @UiThread
    private static synchronized void dispose() {
        IapLog.i(TAG, "Dispose the In-app purchase service.");

        // Skipped when context is null, which only happens if initialize never ran.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(userIdChangedReceiver);
        }
        if (service != null) {
            service.dispose();
            service = null;
        }
    }
}
