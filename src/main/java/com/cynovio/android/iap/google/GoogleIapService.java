package com.cynovio.android.iap.google;

import sdk.ServiceZone;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.moloco.sdk.internal.bidtoken.BidTokenGenerator;
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.Preconditions;

import billing.GoogleIapServiceImpl;
import iap.billing.IapConfiguration;
import iap.billing.IapPurchaseFlowParams;
import iap.PurchasesUpdatedListener;
import iap.QueryPurchasesParams;

/**
 * Google 플러그인 인터페이스
 */
public abstract class GoogleIapService {

    /**
     * Google IAP 서비스 객체를 생성합니다.
     *
     * @param configuration 설정 객체
     * @return IapService
     */
    public static GoogleIapService newService(@NonNull IapConfiguration configuration) {
        // The context is passed on as given, without a check.
        Context context = configuration.context;
        ServiceZone defaultZone = ServiceZone.DEFAULT;
        String appKey = configuration.appKey;
        // Checks run in this order, so an empty app key is reported before a null listener or
        // zone.
        Preconditions.checkNotEmpty(appKey, "App key cannot be null or empty.");
        PurchasesUpdatedListener listener = configuration.purchasesUpdatedListener;
        Preconditions.checkNotNull(listener, "Purchases updated listener cannot be null.");
        ServiceZone serviceZone = configuration.serviceZone;
        Preconditions.checkNotNull(serviceZone, "Service zone cannot be null.");
        // Only reached when the app key is non-empty and the listener and zone are non-null.
        return new GoogleIapServiceImpl(context, appKey, listener, serviceZone);
    }

    /**
     * 인앱결제 플러그인 클라이언트의 연결을 종료합니다.
     */
    public abstract void disconnect();

    /**
     * 소비되지 않은(unconsume) 상품 목록을 조회합니다.
     *
     * @param param 요청 파라미터
     */
    public abstract void queryPurchases(@NonNull QueryPurchasesParams param);

    /**
     * 상품 결제를 시작합니다.
     *
     * @param activity Activity 인스턴스
     * @param param 요청 파라미터
     */
    public abstract void launchPurchaseFlow(@NonNull Activity activity, @NonNull IapPurchaseFlowParams param);

    /**
     * 상품 소비를 시작합니다.
     *
     * @param purchaseToken 구입 토큰
     */
    public abstract void consumePurchase(@NonNull String purchaseToken);

    /**
     * 리스너를 등록합니다.
     *
     * @param listener 리스너
     */
    public abstract void setListener(BidTokenGenerator listener);

}
