package com.pridalio.android.iap.google;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.iap.IapConfiguration;
import com.pridalio.android.iap.IapService;
import com.pridalio.android.util.Validate;

/**
 * Google IAP用の <i>IapService</i> です。
 */
public abstract class GoogleIapService implements IapService {

    /**
     * 指定された {@link IapConfiguration} にしたがってGoogle IAP用の <i>IapService</i> インスタンスを生成します。<br>
     *
     * @param configuration IAPの環境設定
     * @return IAPサービス
     */
    public static GoogleIapService newService(@NonNull IapConfiguration configuration) {
        // Every value from the configuration passes through Builder.build(), so the same null and
        // empty checks apply.
        return new Builder(configuration.getContext())
                .setAppKey(configuration.getAppKey())
                .setPurchasesUpdatedListener(configuration.getPurchasesUpdatedListener())
                .setServiceZone(configuration.getServiceZone())
                .build();
    }

    /**
     * Google IAP用の <i>IapService</i> のためのビルダークラスです。
     *
     * <p><b>変数一覧</b></p>
     * <table>
     * <tr>
     * <td>{@code context}</td>
     * <td>{@link Context} instance</td>
     * </tr>
     * <tr>
     * <td>{@code appKey}</td>
     * <td>アプリキー</td>
     * </tr>
     * <tr>
     * <td>{@code purchasesUpdatedListener}</td>
     * <td>{@link PurchasesUpdatedListener}</td>
     * </tr>
     * <tr>
     * <td>{@code serviceZone}</td>
     * <td>サービスゾーン</td>
     * </tr>
     * </table>
     *
     */
    public static class Builder {
        /**
         * These fields have no null defaults except serviceZone; build() rejects a missing app key
         * or listener.
         */
        private String appKey;
        private final Context context;
        private PurchasesUpdatedListener purchasesUpdatedListener;
        private ServiceZone serviceZone;

        /**
         * <i>IapService</i> の新規インスタンスを生成するための基となる {@link Context} インスタンスを設定します。<br>
         * <i>Activity</i> などの <i>Context</i> インスタンスを渡すと、開発者がメモリリークを起こしてしまう可能性があるため、Applicationの <i>Context</i>を渡すことを推奨します。
         *
         * @param context {@link Context} instance
         */
        public Builder(Context context) {
            this.context = context;
            // The default is REAL; setting null later makes build() fail rather than fall back to
            // REAL.
            this.serviceZone = ServiceZone.REAL;
        }

        /**
         * この <i>IapService</i> クラスのインスタンスを設定された情報をもとに生成します。<br>
         * 必要な情報がない場合は、検証に失敗して例外が発生します。<br>
         * デフォルトでは、サービスゾーンは {@link ServiceZone#REAL} が設定されます。
         *
         * @return 新しく生成された <i>IapService</i>
         */
        public GoogleIapService build() {
            // Context is not validated here, unlike the configuration builder, so a null context
            // reaches the implementation.
            Validate.notNullOrEmpty(appKey, "App key cannot be null or empty.");
            Validate.notNull(purchasesUpdatedListener, "Purchases updated listener cannot be null.");
            Validate.notNull(serviceZone, "Service zone cannot be null.");

            // Returns the single concrete implementation; the abstract class itself has no public
            // constructor path besides this.
            return new GoogleIapServiceImpl(context, appKey, purchasesUpdatedListener, serviceZone);
        }

        /**
         * アプリキーを設定します。
         *
         * @param appKey アプリキー
         */
        public Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 購入の更新を報告するためのコールバックを設定します。
         *
         * @param purchasesUpdatedListener コールバックのリスナー
         */
        public Builder setPurchasesUpdatedListener(@NonNull PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        /**
         * 連携するサービスゾーンを指定します。
         * このメソッドを呼び出さない限り、Real を使用します。
         *
         * @param serviceZone サービスゾーン
         */
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }
    }

}
