package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.util.Validate;

import java.util.List;

/**
 * MoBill APIのためのインターフェースです。
 */
public interface MobillClient {

    /**
     * ステータス変更の終了した際に通知を受け取るためのリスナーです。
     */
    interface ChangeStatusFinishedListener {

        /**
         * {@link MobillClient#changePurchaseStatusAsync(ChangeStatusParams, ChangeStatusFinishedListener)}
         * によるステータス変更の結果を受け取ります。
         *
         * @param result 結果
         */
        void onChangeStatusFinished(@NonNull MobillResult result);
    }

    /**
     * 消費の終了時に受け取るためのリスナーです。
     */
    interface ConsumeResponseListener {

        /**
         * {@link MobillClient#consumePurchaseAsync(ConsumptionParams, ConsumeResponseListener)}
         * による消費の結果を受け取ります。
         *
         * @param result 結果
         */
        void onConsumeResponse(@NonNull MobillResult result);
    }

    /**
     * 商品情報の取得の終了時に受け取るためのリスナーです。
     */
    interface ProductDetailsResponseListener {

        /**
         * {@link MobillClient#queryProductDetailsAsync(ProductDetailsResponseListener, boolean)}
         * による商品情報の取得結果を受け取ります。
         *
         * @param result           結果
         * @param productDetailses 商品情報のリスト
         */
        void onProductDetailsResponse(@NonNull MobillResult result, @Nullable List<MobillProductDetails> productDetailses);
    }

    /**
     * 購入情報の取得の終了時に受け取るためのリスナーです。
     */
    interface PurchasesResponseListener {

        /**
         * {@link MobillClient#queryConsumablePurchasesAsync(String, PurchasesResponseListener)} もしくは
         * {@link MobillClient#queryActivatedPurchasesAsync(String, PurchasesResponseListener)}
         * による購入情報の取得結果を受け取ります。
         *
         * @param result    {@link MobillResult}
         * @param purchases {@link MobillPurchase} のリスト
         */
        void onPurchasesResponse(@NonNull MobillResult result, @Nullable List<MobillPurchase> purchases);
    }

    /**
     * 予約に関する終了を受け取るためのリスナーです。
     */
    interface ReserveFinishedListener {

        /**
         * {@link MobillClient#reservePurchaseAsync(ReservationParams, ReserveFinishedListener)}
         * の結果が渡されます。<br/>
         * 予約に失敗している場合、{@link MobillResult#getCode()}から確認することができます。
         *
         * @param result      リクエストの結果
         * @param reservation 予約されている購入に関する情報
         */
        void onReserveFinished(@NonNull MobillResult result, @Nullable MobillReservation reservation);
    }

    /**
     * サブスクリプションのステータス取得の終了を受け取るためのリスナーです。
     */
    interface SubscriptionsStatusResponseListener {

        /**
         * サブスクリプションのステータスを受け取ります。 <br/>
         * 失敗している場合、 {@link MobillResult#getCode()} から結果を確認することができます。
         *
         * @param result              結果
         * @param subscriptionsStatus サブスクリプションのステータス
         */
        void onSubscriptionsStatusResponse(
                @NonNull MobillResult result,
                @Nullable List<MobillSubscriptionStatus> subscriptionsStatus);
    }

    /**
     * 購入の検証が終了した際に受け取るためのリスナーです。
     */
    interface VerifyResponseListener {

        /**
         * {@link MobillClient#verifyReservedPurchaseAsync(ReservedVerificationParams, VerifyResponseListener)}
         * もしくは {@link MobillClient#verifyUnreservedPurchaseAsync(UnreservedVerificationParams, VerifyResponseListener)}
         * による検証リクエストの結果を受け取ります。
         *
         * @param result   {@link MobillResult}
         * @param purchase 検証された {@link MobillPurchase}
         */
        void onVerifyResponse(@NonNull MobillResult result, @Nullable MobillPurchase purchase);
    }

    /**
     * {@link MobillClient}インスタンスを生成するビルダクラスです。
     * {@link MobillClient} のインスタンスを生成するには以下の情報を使います。
     * <ul>
     * <li>{@code appKey} <i>アプリキー</i>（必須）</li>
     * <li>{@code storeCode} <i>ストアコード</i>（必須）</li>
     * <li>{@code packageName} <i>アプリのパッケージID</i>（必須）</li>
     * <li>{@code serviceZone} サービスゾーン、設定しない場合は {@link ServiceZone#REAL} となります。</li>
     * </ul>
     *
     */
    class Builder {

        /**
         * storeCode, appKey and packageName have no defaults; only serviceZone starts out
         * non-null.
         */
        private String appKey;
        private String packageName;
        private ServiceZone serviceZone;
        private String storeCode;

        /**
         * インスタンスの取得
         */
        public Builder() {
            // REAL is the default here; if setServiceZone(null) is called later, build() throws
            // instead of restoring REAL.
            serviceZone = ServiceZone.REAL;
        }

        /**
         * 設定されている情報をもとに {@link MobillClient} のインスタンスを生成します。
         * {@link #setAppKey(String)} {@link #setStoreCode(String)}
         * {@link #setPackageName(String)}
         * は必須のため、null または空の場合は検証に失敗して例外が発生します。<br/>
         * {@link #setServiceZone(ServiceZone)}は、設定しない場合 {@link ServiceZone#REAL} が使われます。
         *
         * @return 新しく生成した{@link MobillClient}
         */
        public MobillClient build() {
            // All three strings must be non-empty; the order of these checks decides which message
            // is reported first.
            Validate.notNullOrEmpty(appKey, "App key cannot be null or empty.");
            Validate.notNullOrEmpty(storeCode, "Store code cannot be null or empty.");
            Validate.notNullOrEmpty(packageName, "Package name cannot be null or empty.");
            // This can fail only after an explicit setServiceZone(null), because the constructor
            // sets REAL.
            Validate.notNull(serviceZone, "Service zone cannot be null.");
            // Each build creates a new client; the builder keeps its values and can build again.
            return new MobillClientImpl(appKey, storeCode, packageName, serviceZone);
        }

        /**
         * <i>アプリキー</i> を設定します。（必須）
         *
         * @param appKey <i>アプリキー</i>
         * @return このインスタンス
         */
        public Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * アプリのパッケージIDを設定します。（必須）
         *
         * @param packageName <i>パッケージID</i>
         * @return このインスタンス
         */
        public Builder setPackageName(@NonNull String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * サービスゾーンを設定します。このパラメーターがない場合、<br/>
         * {@link ServiceZone#REAL} が自動で設定されます。
         *
         * @param serviceZone サービスゾーン
         * @return This instance
         */
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        /**
         * <i>ストアコード</i> を設定します。（必須）
         *
         * @param code ストアコード
         * @return このインスタンス
         */
        public Builder setStoreCode(@NonNull String code) {
            this.storeCode = code;
            return this;
        }
    }

    /**
     * 商品情報のリストを取得します。<br/>
     * このメソッドはUIスレッドから呼び出すことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param isAccelerationDomain アクセラレーションドメインを使用するかどうかのフラグです。
     * @return 商品情報のリスト
     * @throws MobillException API呼び出しでエラーが発生
     */
    @NonNull
    @WorkerThread
    List<MobillProductDetails> queryProductDetails(boolean isAccelerationDomain) throws MobillException;

    /**
     * 商品情報のリストを非同期に取得します。<br/>
     * 結果は {@link ProductDetailsResponseListener} を通して返ってきます。
     *
     * @param responseListener    {@link ProductDetailsResponseListener}
     * @param useAccelerationCdns アクセラレーションドメインを使用する場合は、True
     */
    void queryProductDetailsAsync(
            @NonNull ProductDetailsResponseListener responseListener,
            boolean useAccelerationCdns);

    /**
     * <b>消費する</b> ことによって商品の次の購入を許可します。<br/>
     * このメソッドはUIスレッドから呼ぶことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param params {@link ConsumptionParams} インスタンス
     * @throws MobillException API呼び出しでエラーが発生
     * @see #consumePurchaseAsync(ConsumptionParams, ConsumeResponseListener)
     */
    @WorkerThread
    void consumePurchase(@NonNull ConsumptionParams params) throws MobillException;

    /**
     * 購入を非同期に <b>消費して</b> 次回の購入を許可します。 <br/>
     * {@link ConsumeResponseListener} を通して結果が返ってきます。
     *
     * @param params 消費パラメーター
     * @param async  {@link ConsumeResponseListener}
     */
    void consumePurchaseAsync(@NonNull ConsumptionParams params, @NonNull ConsumeResponseListener async);

    /**
     * 設定されたアプリキーを取得します。
     *
     * @return アプリキー
     */
    @NonNull
    String getAppKey();

    /**
     * 設定されたパッケージ名を取得します。
     *
     * @return パッケージ名
     */
    @NonNull
    String getPackageName();

    /**
     * 設定されたサービスゾーンを取得します。
     *
     * @return サービスゾーン
     * @see ServiceZone
     */
    @NonNull
    ServiceZone getServiceZone();

    /**
     * 設定されたストアコードを取得します。
     *
     * @return ストアコード
     */
    @NonNull
    String getStoreCode();

    /**
     * アクセラレーションドメインを使う現在の設定を確認します。
     *
     * @return アクセラレーションドメインを使用するなら {@code true}。そうでない場合 {@code false}
     * @see #setEnabledAccelerationDomain(boolean)
     */
    boolean isEnabledAccelerationDomain();

    /**
     * 利用中の購入を取得します。<br/>
     * このメソッドはUIスレッドから呼び出すことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param accessToken <i>アクセストークン</i>
     * @return 購入のリスト
     * @throws MobillException Error
     */
    @NonNull
    @WorkerThread
    List<MobillPurchase> queryActivatedPurchases(
            @NonNull String accessToken) throws MobillException;

    /**
     * 利用中の購入を非同期に取得します。<br/>
     * {@link PurchasesResponseListener}を通して結果が返ってきます。
     *
     * @param accessToken <i>アクセストークン</i>
     * @param listener {@link PurchasesResponseListener}
     */
    void queryActivatedPurchasesAsync(
            @NonNull String accessToken,
            @NonNull PurchasesResponseListener listener);

    /**
     * <b>消費されていない</b> 購入を取得します。<br/>
     * このメソッドはUIスレッドから呼び出すことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param accessToken <i>アクセストークン</i>
     * @return まだ消費されていない購入のリスト
     * @throws MobillException エラー
     */
    @NonNull
    @WorkerThread
    List<MobillPurchase> queryConsumablePurchases(
            @NonNull String accessToken) throws MobillException;

    /**
     * <b>消費されていない</b> 購入を非同期に取得します。<br>
     * {@link PurchasesResponseListener} を通して結果が返ってきます。
     *
     * @param accessToken <i>アクセストークン</i>
     * @param listener {@link PurchasesResponseListener}
     */
    void queryConsumablePurchasesAsync(
        @NonNull String accessToken,
        @NonNull PurchasesResponseListener listener);

    /**
     * サブスクリプションのステータスを取得します。<br>
     * このメソッドはUIスレッドから呼び出すことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param accessToken <i>アクセストークン</i>
     * @param isAccelerationDomain アクセラレーションドメインを使用するかどうかのフラグです。
     * @return サブスクリプションのリスト
     */
    @NonNull
    @WorkerThread
    List<MobillSubscriptionStatus> querySubscriptionsStatus(
            @NonNull String accessToken,
            boolean isAccelerationDomain) throws MobillException;

    /**
     * サブスクリプションのステータスを非同期に取得します。<br>
     * {@link SubscriptionsStatusResponseListener} を通して結果が返ってきます。
     *
     * @param accessToken <i>アクセストークン</i>
     * @param isAccelerationDomain アクセラレーションドメインを使用するかどうかのフラグです。
     * @param listener {@link SubscriptionsStatusResponseListener}
     */
    void querySubscriptionsStatusAsync(
            @NonNull String accessToken,
            boolean isAccelerationDomain,
            @NonNull SubscriptionsStatusResponseListener listener);

    /**
     * 購入を予約します。<br/>
     * このメソッドはUIスレッドから呼び出すことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param params {@link ReservationParams} インスタンス
     * @return {@link MobillReservation}
     * @throws MobillException API呼び出しでエラーが発生
     */
    @NonNull
    @WorkerThread
    MobillReservation reservePurchase(@NonNull ReservationParams params) throws MobillException;

    /**
     * 購入を非同期に予約します。<br/>
     * {@link ReserveFinishedListener} を通して結果が返ってきます。
     *
     * @param params     {@link ReservationParams}
     * @param onFinished {@link ReserveFinishedListener}
     */
    void reservePurchaseAsync(@NonNull ReservationParams params, @NonNull ReserveFinishedListener onFinished);

    /**
     * アクセラレーションドメインを有効化するかを指定したフラグで指定します。
     *
     * @param onOrOff アクセラレーションドメインを使用する場合のフラグ
     * @see #isEnabledAccelerationDomain()
     */
    void setEnabledAccelerationDomain(boolean onOrOff);

    /**
     * 予約されている購入を検証します。<br/>
     * このメソッドはUIスレッドから呼び出すことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param params {@link ReservedVerificationParams}
     * @return 検証された購入
     * @throws MobillException API呼び出しでエラーが発生
     */
    @NonNull
    @WorkerThread
    MobillPurchase verifyReservedPurchase(
            @NonNull ReservedVerificationParams params) throws MobillException;

    /**
     * 予約されている購入を非同期に検証します。<br/>
     * {@link VerifyResponseListener} を通して結果が返ってきます。
     *
     * @param params     {@link ReservedVerificationParams}
     * @param onFinished {@link VerifyResponseListener}
     */
    void verifyReservedPurchaseAsync(@NonNull ReservedVerificationParams params, @NonNull VerifyResponseListener onFinished);

    /**
     * 予約されていない購入を検証します。<br/>
     * このメソッドはUIスレッドから呼び出すことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param params {@link UnreservedVerificationParams}
     * @return 検証された購入
     * @throws MobillException API呼び出しでエラーが発生
     */
    @NonNull
    @WorkerThread
    MobillPurchase verifyUnreservedPurchase(
            @NonNull UnreservedVerificationParams params) throws MobillException;

    /**
     * 予約されていない購入を非同期に検証します。<br/>
     * {@link VerifyResponseListener} を通して結果が返ってきます。
     *
     * @param params     {@link UnreservedVerificationParams}
     * @param onFinished {@link VerifyResponseListener}
     */
    void verifyUnreservedPurchaseAsync(@NonNull UnreservedVerificationParams params, @NonNull VerifyResponseListener onFinished);

    /**
     * 購入のステータスを変更します。<br/>
     * このメソッドはUIスレッドから呼ぶことのできない <i>ブロッキングメソッド</i> です。
     *
     * @param params ステータス変更パラメーター
     * @throws MobillException API呼び出しでエラーが発生
     * @see #changePurchaseStatusAsync(ChangeStatusParams, ChangeStatusFinishedListener)
     */
    @WorkerThread
    void changePurchaseStatus(@NonNull ChangeStatusParams params) throws MobillException;

    /**
     * Asynchronous form of changePurchaseStatus; the outcome, success or failure, arrives as a
     * MobillResult through the listener rather than as an exception.
     */
    void changePurchaseStatusAsync(@NonNull ChangeStatusParams params, @NonNull ChangeStatusFinishedListener listener);

}
