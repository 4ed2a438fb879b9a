/*
 * Holds the access token and payment sequence for consuming a purchase. The constructor is
 * private, so instances come only from a Builder. The Builder creates one object up front, fills
 * it through the static helpers and returns that same object from build after checking both
 * fields.
 */
package com.pridalio.android.iap.mobill;

import androidx.annotation.NonNull;

import com.pridalio.android.util.Validate;

/**
 * {@link MobillClient#consumePurchase(ConsumptionParams)}、<br>
 * 及び {@link MobillClient#consumePurchaseAsync(ConsumptionParams, MobillClient.ConsumeResponseListener)}のための
 * パラメーターを保持します。
 */
public class ConsumptionParams {

    /**
     * Null until set through the Builder; build rejects null or empty values, which is what makes
     * the NonNull getters hold.
     */
    private String accessToken;
    private String paymentSequence;

    /**
     * {@link ConsumptionParams}の <i>ビルダー</i> クラスの
     * インスタンスを新規に生成して返します。
     *
     * @return 消費パラメーターの新しい <i>ビルダー</i> インスタンス
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Accessors the nested Builder uses on its held instance; the writers return the value they
     * stored.
     */
    private static String readAccessToken(ConsumptionParams obj) {
        return obj.accessToken;
    }

    private static String readPaymentSequence(ConsumptionParams obj) {
        return obj.paymentSequence;
    }

    private static String writeAccessToken(ConsumptionParams instance, String accessToken) {
        instance.accessToken = accessToken;
        return accessToken;
    }

    private static String writePaymentSequence(ConsumptionParams instance, String paymentSequence) {
        instance.paymentSequence = paymentSequence;
        return paymentSequence;
    }

    /**
     * Private so that only the nested Builder can create an instance.
     */
    private ConsumptionParams() {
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
     * 支払いシーケンスを返します。
     *
     * @return 支払いシーケンス
     */
    @NonNull
    public String getPaymentSequence() {
        return paymentSequence;
    }

    /**
     * {@link ConsumptionParams} インスタンスを生成するビルダークラスです。
     */
    public static class Builder {

        /**
         * One instance per Builder: repeated build calls return the same object, and later setter
         * calls change it.
         */
        private final ConsumptionParams params = new ConsumptionParams();

        /**
         * 設定された値から消費パラメーターを生成します。<br>
         * {@link ConsumptionParams#paymentSequence} もしくは
         * {@link ConsumptionParams#accessToken} が null または空文字列である場合、
         * 検証に失敗して例外が発生します。
         *
         * @return 新しく生成された消費パラメーター
         */
        public ConsumptionParams build() {
            // Payment sequence is validated before the access token, so its message is reported
            // when both are missing.
            Validate.notNullOrEmpty(readPaymentSequence(params), "Payment sequence cannot be null or empty.");
            Validate.notNullOrEmpty(readAccessToken(params), "Access token cannot be null or empty.");
            return params;
        }

        /**
         * <i>アクセストークン</i> を必須のパラメーターとして設定します。
         *
         * @return このインスタンス
         */
        public Builder setAccessToken(@NonNull String accessToken) {
            writeAccessToken(params, accessToken);
            return this;
        }

        /**
         * 消費パラメーターに含める支払いシーケンスを設定します。<br>
         * このパラメーターは必ず指定する必要があります。
         *
         * @param paymentSequence 支払いシーケンス
         * @return このインスタンス
         */
        public Builder setPaymentSequence(@NonNull String paymentSequence) {
            // Stored as given; an empty string passes here and fails only at build.
            writePaymentSequence(params, paymentSequence);
            return this;
        }

        private Builder() {
        }

    }

}
