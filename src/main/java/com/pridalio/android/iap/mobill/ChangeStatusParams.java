/*
 * Holds the access token and purchase status for a status change request, filled only through its
 * Builder. The Builder owns one instance from its creation and writes into it through the private
 * static helpers. build checks both fields and then hands back that same instance, so setter calls
 * made after build also change the object already returned.
 */
package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;

import com.pridalio.android.util.Validate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link MobillClient#changePurchaseStatus(ChangeStatusParams)}または、{@link MobillClient#changePurchaseStatusAsync(ChangeStatusParams, MobillClient.ChangeStatusFinishedListener)}
 * のためのパラメーターを保持します。
 */
public class ChangeStatusParams {

    /**
     * 支払いステータスのための定数です。
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseStatus {

        /**
         * 商品情報の取得に失敗したことを告げます。
         */
        String ITEM_FETCH_FAIL = "ITEM_FETCH_FAIL";
        /**
         * ユーザーが取引を閉じたことを告げます。
         */
        String USER_CLOSE = "USER_CLOSE";
        /**
         * 検証が完了したことを告げます。
         */
        String VERIFY_COMPLETED = "VERIFY_COMPLETED";

    }

    /**
     * Both fields stay null until the matching Builder setter runs; build rejects null or empty
     * values, so the NonNull getters hold only for instances obtained from build.
     */
    private String accessToken;
    private String purchaseStatus;

    /**
     * {@link ChangeStatusParams}の <i>ビルダー</i> クラスの
     * インスタンスを新規に生成して返します。
     *
     * @return ステータス変更パラメーターの新しい <i>ビルダー</i> インスタンス
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * These static accessors let the nested Builder read and write the fields of its held
     * instance; each writer returns the value it stored.
     */
    private static String readAccessToken(ChangeStatusParams obj) {
        return obj.accessToken;
    }

    private static String readPurchaseStatus(ChangeStatusParams obj) {
        return obj.purchaseStatus;
    }

    private static String writeAccessToken(ChangeStatusParams instance, String accessToken) {
        instance.accessToken = accessToken;
        return accessToken;
    }

    private static String writePurchaseStatus(ChangeStatusParams instance, String purchaseStatus) {
        instance.purchaseStatus = purchaseStatus;
        return purchaseStatus;
    }

    /**
     * <i>アクセストークン</i> を返します。
     *
     * @return アクセストークン
     */
    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 支払いステータスを返します。
     *
     * @return 支払いステータス
     */
    @NonNull
    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    /**
     * {@link ChangeStatusParams} インスタンスを生成するビルダークラスです。
     */
    public static class Builder {

        /**
         * Created once per Builder; every build call returns this same object rather than a copy.
         */
        private final ChangeStatusParams params = new ChangeStatusParams();

        /**
         * 設定された値からステータス変更パラメーターを生成します。<br>
         * {@link ChangeStatusParams#purchaseStatus} もしくは
         * {@link ChangeStatusParams#accessToken} が null または空文字列である場合、
         * 検証に失敗して例外が発生します。
         *
         * @return 新しく生成されたステータス変更パラメーター
         */
        public ChangeStatusParams build() {
            // Purchase status is checked before the access token, so when both are missing the
            // purchase status message is the one reported.
            Validate.notNullOrEmpty(readPurchaseStatus(params), "Purchase status cannot be null or empty.");
            Validate.notNullOrEmpty(readAccessToken(params), "Access token cannot be null or empty.");
            return params;
        }

        /**
         * <i>アクセストークン</i> を必須のパラメーターとして設定します。
         *
         * @return このインスタンス
         */
        public Builder setAccessToken(@NonNull String accessToken) {
            // Stores the token as given; emptiness is checked only at build time, so an empty
            // string is accepted here.
            writeAccessToken(params, accessToken);
            return this;
        }

        /**
         * ステータス変更パラメーターに含める支払いステータスを設定します。<br/>
         * このパラメーターは必ず指定する必要があります。
         *
         * @param purchaseStatus 支払いステータス
         * @return このインスタンス
         * @see PurchaseStatus
         */
        public Builder setPurchaseStatus(@NonNull String purchaseStatus) {
            // Any string is stored; the PurchaseStatus constants have source retention and are not
            // checked here, so build catches only null or empty values.
            writePurchaseStatus(params, purchaseStatus);
            return this;
        }

        private Builder() {
        }

    }

}
