package com.pridalio.android.iap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.function.Predicate;
import com.pridalio.android.iap.mobill.ReservedVerificationParams;
import com.pridalio.android.iap.mobill.UnreservedVerificationParams;

import java.util.List;
import java.util.Map;

/**
 * 앱 내 결제 클라이언트 인터페이스입니다.
 *
 * @see IapService
 * @see IapConfiguration
 */
public interface IapClient {
    /**
     * 구매 정보의 상태를 변경합니다. 이 메소드는 백그라운드 스레드에서 호출되야 합니다.
     *
     * @param accessToken    액세스 토큰으로, 비어 있을 수 없습니다.
     * @param purchaseStatus 변경할 구매 상태입니다.
     *
     * @throws IapException 서버 요청 중 예외가 발생하는 경우 발생합니다.
     */
    @WorkerThread
    void changePurchaseStatus(@NonNull String accessToken, @NonNull String purchaseStatus) throws IapException;

    /**
     * 클라이언트가 사용하던 리소스를 해제합니다.
     */
    @UiThread
    void dispose();

    /**
     * 앱 키를 반환합니다.
     *
     * @return 앱 키, 비어 있을 수 없습니다.
     */
    @NonNull
    String getAppKey();

    /**
     * 클라이언트의 컨텍스트를 반환합니다.
     *
     * @return 해당 클라이언트의 컨텍스트로 비어있을 수 없습니다.
     */
    @NonNull
    Context getContext();

    /**
     * 국가 코드를 반환합니다.
     *
     * @return 국가 코드입니다. 비어 있을 수 없습니다.
     */
    @NonNull
    String getCountryCode();

    /**
     * 패키지 이름을 반환합니다.
     *
     * @return 패키지 이름으로 비어 있을 수 없습니다.
     */
    @NonNull
    String getPackageName();

    /**
     * 서비스 존을 반환합니다.
     *
     * @return 서비스 존입니다. 비어 있을 수 없습니다.
     */
    @NonNull
    ServiceZone getServiceZone();

    /**
     * 스토어 코드를 반환합니다.
     *
     * @return 스토어 코드로 비어 있을 수 없습니다.
     */
    @NonNull
    String getStoreCode();

    /**
     * 클라이언트가 지원하는 상품 타입을 반환합니다.
     *
     * @return 지원되는 상품 타입의 문자열 배열입니다.
     */
    @NonNull
    String[] getSupportedProductTypes();

    /**
     * 클라이언트가 주어진 상품 타입을 지원하는지 여부를 반환합니다.
     *
     * @param productType 상품 타입
     *
     * @return 클라이언트가 {@code productType}를 지원하는 경우 {@code true}이고, 지원되지 않는 경우
     * {@code false}입니다.
     *
     * @see #getSupportedProductTypes
     */
    boolean isSupportedProductType(@NonNull String productType);

    /**
     * 서버에서 활성화된 구매 목록을 요청합니다. 이 메소드는 백그라운드 스레드에서 호출되야 합니다.
     *
     * @param accessToken 사용자 액세스 토큰으로, 비어 있지 않습니다.
     *
     * @return 활성화된 {@link IapPurchase} 목록으로, null일 수 없습니다.
     *
     * @throws IapException 서버 요청 중 예외가 발생하는 경우 발생합니다.
     * @see #queryConsumablePurchases(String)
     */
    @NonNull
    @WorkerThread
    List<IapPurchase> queryActivatedPurchases(@NonNull String accessToken) throws IapException;

    /**
     * 캐시된 상품 목록에서 주어진 상품 ID의 {@link IapProduct}를 조회합니다.
     *
     * @param productId 상품 ID로, 비어 있지 않습니다.
     *
     * @return 지정된 {@code productId}의 {@link IapProduct}입니다.
     *
     * @throws IapException {@code productId}가 등록되지 않았거나 상품 조회 중 예외가 발생하는 경우 발생합니다.
     */
    @NonNull
    @WorkerThread
    IapProduct queryCachedProduct(@NonNull String productId) throws IapException;

    /**
     * {@link #queryProducts()}에 의해 저장된 {@link IapProduct} 목록을 조회합니다.
     *
     * @return {@link IapProduct} 목록입니다.
     *
     * @throws IapException 상품 조회 중 예외가 발생하는 경우 발생합니다.
     * @see #queryProducts
     */
    @NonNull
    @WorkerThread
    List<IapProduct> queryCachedProducts() throws IapException;

    /**
     * 서버에서 소비성 상품의 구매 목록을 요청합니다.
     *
     * @param accessToken 사용자 액세스 토큰으로, 비어 있지 않습니다.
     *
     * @return 소비성 {@link IapPurchase} 목록으로, null일 수 없습니다.
     *
     * @throws IapException 서버 요청 중 예외가 발생하는 경우 발생합니다.
     * @see #queryActivatedPurchases(String)
     */
    @NonNull
    @WorkerThread
    List<IapPurchase> queryConsumablePurchases(@NonNull String accessToken) throws IapException;

    /**
     * 서버에서 등록된 상품 목록을 요청하고 그 결과를 저장합니다.
     *
     * @return 서버에서 제공하는 {@link IapProduct} 목록으로, null일 수 없습니다.
     *
     * @throws IapException 서버 요청 중 예외가 발생하는 경우 발생합니다.
     * @see #queryCachedProducts()
     */
    @NonNull
    @WorkerThread
    List<IapProduct> queryProducts() throws IapException;

    /**
     * 서버에서 구독 상태 목록을 요청합니다.
     *
     * @param accessToken 사용자의 액세스 토큰으로, 비어 있지 않습니다.
     * @param isCanceled  서버 요청에 함께 전달되는 값입니다.
     *
     * @return {@link IapSubscriptionStatus} 목록으로, null일 수 없습니다.
     *
     * @throws IapException 서버 요청 중 예외가 발생하는 경우 발생합니다.
     * @see #queryActivatedPurchases(String)
     */
    @NonNull
    @WorkerThread
    List<IapSubscriptionStatus> querySubscriptionsStatus(@NonNull String accessToken,
                                                         boolean isCanceled) throws IapException;

    /**
     * 구매할 상품을 예약합니다.
     *
     * @param productDetails   구매할 상품의 상품 정보로, null이 아니어야 합니다.
     * @param userId           구매자의 사용자 ID로, 비어 있지 않습니다.
     * @param developerPayload 개발자가 지정한 문자열로, null일 수 있습니다.
     * @param extras           추가 정보를 담은 {@link Map}으로, null일 수 있습니다.
     *
     * @return 예약 정보를 담은 {@link IapReservation} 인스턴스입니다.
     *
     * @throws IapException 서버 요청 중 예외가 발생하거나 응답에 필요한 값이 없는 경우 발생합니다.
     */
    @NonNull
    @WorkerThread
    IapReservation reservePurchase(@NonNull IapProductDetails productDetails,
                                   @NonNull String userId,
                                   @Nullable String developerPayload,
                                   @Nullable Map<String, String> extras) throws IapException;

    /**
     * 예약된 구매를 검증합니다.
     */
    @NonNull
    @WorkerThread
    IapPurchase verifyPurchase(@NonNull ReservedVerificationParams params) throws IapException;

    /**
     * 예약 없이 진행된 구매를 검증합니다.
     */
    @NonNull
    @WorkerThread
    IapPurchase verifyPurchase(@NonNull UnreservedVerificationParams params) throws IapException;

    /**
     * 저장된 {@link IapProduct} 목록 중 {@code predicate}와 일치하는 상품만 조회합니다.
     *
     * @param predicate 상품을 필터링하는 데 사용할 {@link Predicate}입니다.
     *
     * @return {@code predicate}와 일치하는 {@link IapProduct} 목록입니다.
     *
     * @throws IapException 상품 조회 중 예외가 발생하는 경우 발생합니다.
     * @see #queryCachedProducts()
     */
    @NonNull
    @WorkerThread
    List<IapProduct> queryCachedProducts(@NonNull Predicate<IapProduct> predicate) throws IapException;

    /**
     * 서버에서 등록된 상품 중 {@code predicate}와 일치하는 상품만 조회합니다.
     *
     * @param predicate 상품을 필터링하는 데 사용할 {@link Predicate}입니다.
     *
     * @return {@code predicate}와 일치하는 {@link IapProduct} 목록입니다.
     *
     * @throws IapException 서버 요청 중 예외가 발생하는 경우 발생합니다.
     * @see #queryProducts()
     */
    @NonNull
    @WorkerThread
    List<IapProduct> queryProducts(@NonNull Predicate<IapProduct> predicate) throws IapException;

    /**
     * Called once setup completes; the result reports whether setup succeeded.
     */
    interface SetupFinishedListener {
        void onSetupFinished(@NonNull IapResult result);
    }

    /**
     * 클라이언트 설정을 시작합니다. 설정이 끝나면 {@code listener}가 호출됩니다.
     *
     * @param listener 설정이 완료되었을 때 호출되는 리스너입니다. 비어 있지 않습니다.
     */
    @UiThread
    void startSetup(@NonNull SetupFinishedListener listener);
}
