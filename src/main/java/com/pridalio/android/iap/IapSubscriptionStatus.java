package com.pridalio.android.iap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 구독 상태 정보 클래스.
 */
@SuppressWarnings("WeakerAccess")
public class IapSubscriptionStatus {

    /**
     * 구독 상태 코드.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusCode {

        int ACTIVE = 0;

        int CANCELED = 3;

        int ON_HOLD = 5;

        int IN_GRACE_PERIOD = 6;

        int PAUSED = 10;

        int REVOKED = 12;

        int EXPIRED = 13;

        int UNKNOWN = 9999;
    }

    private static final String STORE_CODE_KEY = "storeCode";

    private static final String PAYMENT_ID_KEY = "paymentId";

    private static final String PAYMENT_SEQUENCE_KEY = "paymentSequence";

    private static final String ORIGINAL_PAYMENT_ID_KEY = "originalPaymentId";

    private static final String PRODUCT_ID_KEY = "productId";

    private static final String PRODUCT_SEQ_KEY = "productSeq";

    private static final String PRODUCT_TYPE_KEY = "productType";

    private static final String USER_ID_KEY = "userId";

    private static final String PRICE_KEY = "price";

    private static final String PRICE_CURRENCY_CODE_KEY = "priceCurrencyCode";

    private static final String ACCESS_TOKEN_KEY = "accessToken";

    private static final String PURCHASE_TYPE_KEY = "purchaseType";

    private static final String PURCHASE_TIME_KEY = "purchaseTime";

    private static final String EXPIRY_TIME_KEY = "expiryTime";

    private static final String DEVELOPER_PAYLOAD_KEY = "developerPayload";

    private static final String STATUS_CODE_KEY = "statusCode";

    private static final String STATUS_DESCRIPTION_KEY = "statusDescription";

    @NonNull
    private final String storeCode;

    @Nullable
    private final String paymentId;

    @Nullable
    private final String originalPaymentId;

    @NonNull
    private final String paymentSequence;

    @NonNull
    private final String productId;

    @NonNull
    private final String productSeq;

    @NonNull
    private final String productType;

    @NonNull
    private final String userId;

    @NonNull
    private final Float price;

    @NonNull
    private final String priceCurrencyCode;

    @NonNull
    private final String accessToken;

    @Nullable
    private final String purchaseType;

    @Nullable
    private final Long purchaseTime;

    @Nullable
    private final Long expiryTime;

    @Nullable
    private final String developerPayload;

    @StatusCode
    private final int statusCode;

    @NonNull
    private final String statusDescription;

    @Nullable
    private final Map<String, String> extras;

    /**
     * {@link IapSubscriptionStatus} 클래스를 생성하기 위한 빌더 생성자.
     *
     * @return {@link IapSubscriptionStatus} 클래스를 생성하기 위한 빌더.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each required field is checked before any field is assigned, so a missing value fails
     * build() without producing a half-filled instance. These checks use Validate rather than
     * IapException, so a caller that skips the factory gets the Validate failure instead.
     */
    private IapSubscriptionStatus(@NonNull final Builder builder) {
        // Store code, product sequence, currency code, access token and status description are
        // rejected when empty too, not only when null, whatever their messages say.
        Validate.notNullOrEmpty(builder.storeCode, "Store code cannot be null.");
        Validate.notNullOrEmpty(builder.paymentSequence, "Payment sequence cannot be null or empty.");
        Validate.notNullOrEmpty(builder.productId, "Product ID cannot be null or empty.");
        Validate.notNullOrEmpty(builder.productSeq, "Product sequence cannot be null.");
        Validate.notNullOrEmpty(builder.productType, "Product type cannot be null or empty.");
        Validate.notNullOrEmpty(builder.userId, "User ID cannot be null or empty.");
        // Price is only checked for null; a Builder that never had setPrice called has a null
        // Float here and fails, while 0.0 passes.
        Validate.notNull(builder.price, "Price cannot be null.");
        Validate.notNullOrEmpty(builder.priceCurrencyCode, "Price currency code cannot be null.");
        Validate.notNullOrEmpty(builder.accessToken, "Access token cannot be null.");
        Validate.notNullOrEmpty(builder.statusDescription, "Subscription status description cannot be null.");

        storeCode = builder.storeCode;
        paymentId = builder.paymentId;
        originalPaymentId = builder.originalPaymentId;
        paymentSequence = builder.paymentSequence;
        productId = builder.productId;
        productSeq = builder.productSeq;
        productType = builder.productType;
        userId = builder.userId;
        price = builder.price;
        priceCurrencyCode = builder.priceCurrencyCode;
        accessToken = builder.accessToken;
        purchaseType = builder.purchaseType;
        purchaseTime = builder.purchaseTime;
        expiryTime = builder.expiryTime;
        developerPayload = builder.developerPayload;
        // statusCode is a plain int with no validation, so a Builder that never had setStatusCode
        // called yields 0, which reads as ACTIVE.
        statusCode = builder.statusCode;
        statusDescription = builder.statusDescription;
        // The extras map is stored as given, so later changes to the caller's map show through
        // getExtra.
        extras = builder.extras;
    }

    /**
     * 사용자의 구독 상품 등록을 확인하기 위한 액세스 토큰을 반환한다.
     *
     * @return 사용자의 구독 상품 등록을 확인하기 위한 액세스 토큰.
     */
    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 결제 할 때 입력했던 임의의 문자열을 반환한다.
     *
     * @return 결제 할 때 입력했던 임의의 문자열.
     */
    @Nullable
    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * 구독 상태가 만료되는 시간을 밀리초 단위로 반환한다.
     *
     * @return 구독 상태가 만료되는 시간을 밀리초 단위로 반환한다.
     */
    public long getExpiryTime() {
        // A missing expiry time is reported as 0, so callers cannot tell "unset" from a real
        // epoch-zero value.
        return expiryTime != null ? expiryTime : 0;
    }

    /**
     * 추가 데이터를 반환한다.
     *
     * @param key 추가 데이터의 키 값.
     * @return 추가 데이터.
     */
    @Nullable
    public String getExtra(
            @NonNull final String key) {
        // Returns null both when no extras were set and when the key is absent; a key mapped to
        // null also returns null.
        if (extras != null && extras.containsKey(key)) {
            return extras.get(key);
        }
        return null;
    }

    /**
     * 정기 결제 생성 시 사용된 최초 결제 단위의 고유한 ID를 반환한다.
     *
     * @return 정기 결제 생성 시 사용된 최초 결제 단위의 고유한 ID.
     */
    @Nullable
    public String getOriginalPaymentId() {
        return originalPaymentId;
    }

    /**
     * 결제 단위의 고유한 ID를 반환한다.
     *
     * @return 결제 단위의 고유한 ID.
     */
    @Nullable
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Google Play Store 에서 결제된 구독을 확인할 수 있는 링크를 반환한다.
     *
     * @param context 애플리케이션의 컨텍스트.
     * @return Google Play Store 에서 결제된 구독을 확인할 수 있는 링크
     */
    @NonNull
    public String getPlayStoreSubscriptionStatusUrl(
            @NonNull final Context context) {
        // productId and the package name are concatenated without URL encoding, so they must
        // already be safe as query values. Example: productId "sub_1" and package "com.example"
        // give "...?sku=sub_1&package=com.example".
        return "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + context.getPackageName();
    }

    /**
     * 결제 단위를 고유하게 구분하기 위한 ID 를 반환한다.
     *
     * @return 결제 단위를 고유하게 구분하기 위한 ID.
     */
    @NonNull
    public String getPaymentSequence() {
        return paymentSequence;
    }

    /**
     * 구독 상품 가격을 반환한다.
     *
     * @return 구독 상품 가격.
     */
    public float getPrice() {
        // Unboxes the Float; the constructor guarantees it is non-null.
        return price;
    }

    /**
     * 구독 상품 가격의 화폐 단위를 반환한다.
     *
     * @return 구독 상품 가격의 화폐 단위.
     */
    @NonNull
    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * 구독 상품의 ID 를 반환한다.
     *
     * @return 구독 상품의 ID.
     */
    @NonNull
    public String getProductId() {
        return productId;
    }

    /**
     * 구독 상품의 고유번호를 반환한다.
     *
     * @return 구독 상품의 고유번호.
     */
    @NonNull
    public String getProductSeq() {
        return productSeq;
    }

    /**
     * 구독 상품의 타입을 반환한다.
     *
     * @return 구독 상품의 타입.
     */
    @NonNull
    public String getProductType() {
        return productType;
    }

    /**
     * 구독 상품의 구매 시간을 밀리초 단위로 반환한다.
     *
     * @return 구독 상품의 구매 시간을 밀리초 단위로 반환한다.
     */
    public long getPurchaseTime() {
        // A missing purchase time is reported as 0L, the same as the expiry-time fallback.
        return purchaseTime != null ? purchaseTime : 0L;
    }

    /**
     * 구독을 어플리케이션에서 결제한 것인지 Google Play Store 에서 결제한 것인지 반환한다.
     *
     * @return 결제 방식.
     */
    @Nullable
    public String getPurchaseType() {
        return purchaseType;
    }

    /**
     * 구독 상태 코드를 반환한다.
     *
     * @return 구독 상태 코드.
     * @see StatusCode
     */
    @StatusCode
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 구독 상태에 대한 설명을 반환한다.
     *
     * @return 구독 상태에 대한 설명.
     */
    @NonNull
    public String getStatusDescription() {
        return statusDescription;
    }

    /**
     * 시스템에 등록된 어플리케이션의 고유 코드를 반환한다.
     *
     * @return 시스템에 등록된 어플리케이션의 고유 코드.
     */
    @NonNull
    public String getStoreCode() {
        return storeCode;
    }

    /**
     * 사용자 ID 를 반환한다.
     *
     * @return 사용자 ID.
     */
    @NonNull
    public String getUserId() {
        return userId;
    }

    /**
     * 구독 상태 정보를 JSON 객체로 변환한다.
     *
     * @return JSON 객체로 표현되는 구독 상태 정보.
     * @throws JSONException JSON 변환 중 예외가 발생한 경우.
     */
    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        // putOpt skips null values, so unset optional fields such as paymentId, purchaseTime or
        // expiryTime are left out of the JSON rather than written as null. extras is never
        // serialized.
        final JSONObject jsonObject = new JSONObject();

        jsonObject
                .putOpt(STORE_CODE_KEY, storeCode)
                .putOpt(PAYMENT_ID_KEY, paymentId)
                .putOpt(PAYMENT_SEQUENCE_KEY, paymentSequence)
                .putOpt(ORIGINAL_PAYMENT_ID_KEY, originalPaymentId)
                .putOpt(PRODUCT_ID_KEY, productId)
                .putOpt(PRODUCT_SEQ_KEY, productSeq)
                .putOpt(PRODUCT_TYPE_KEY, productType)
                .putOpt(USER_ID_KEY, userId)
                .putOpt(PRICE_KEY, price)
                .putOpt(PRICE_CURRENCY_CODE_KEY, priceCurrencyCode)
                .putOpt(ACCESS_TOKEN_KEY, accessToken)
                .putOpt(PURCHASE_TYPE_KEY, purchaseType)
                .putOpt(PURCHASE_TIME_KEY, purchaseTime)
                .putOpt(EXPIRY_TIME_KEY, expiryTime)
                .putOpt(DEVELOPER_PAYLOAD_KEY, developerPayload)
                .putOpt(STATUS_CODE_KEY, statusCode)
                .putOpt(STATUS_DESCRIPTION_KEY, statusDescription);

        return jsonObject;
    }

    /**
     * 구독 상태 정보를 사람이 읽기 쉽도록 JSON 문자열로 변환한다.
     *
     * @return JSON 문자열로 표현되는 구독 상태 정보.
     */
    @Nullable
    public String toJsonPrettyString() {
        // Returns null instead of throwing on a JSON failure, so toString may print
        // "IapSubscriptionStatus: null".
        try {
            // The argument 2 sets the indent width for each nesting level of the output.
            return toJsonObject().toString(2);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 구독 상태 정보를 JSON 문자열로 변환한다.
     *
     * @return JSON 문자열로 표현되는 구독 상태 정보.
     */
    @Nullable
    public String toJsonString() {
        try {
            return toJsonObject().toString();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public String toString() {
        return "IapSubscriptionStatus: " + toJsonPrettyString();
    }

    /**
     * 구독 상태 정보를 생성하기 위한 빌더 클래스
     */
    public static class Builder {

        @Nullable
        private String storeCode;

        @Nullable
        private String paymentId;

        @Nullable
        private String originalPaymentId;

        /**
         * sequence is never read by build(); only paymentSequence reaches the built object.
         */
        @Nullable
        private String sequence;

        @Nullable
        private String paymentSequence;

        @Nullable
        private String productId;

        @Nullable
        private String productSeq;

        @Nullable
        private String productType;

        @Nullable
        private String userId;

        @Nullable
        private Float price;

        @Nullable
        private String priceCurrencyCode;

        @Nullable
        private String accessToken;

        @Nullable
        private String purchaseType;

        @Nullable
        private Long purchaseTime;

        @Nullable
        private Long expiryTime;

        @Nullable
        private String developerPayload;

        @StatusCode
        private int statusCode;

        @Nullable
        private String statusDescription;

        @Nullable
        private Map<String, String> extras;

        /**
         * Private, so instances are created only through IapSubscriptionStatus.newBuilder().
         */
        private Builder() {
        }

        /**
         * 빌더에 설정된 파라미터들로 {@link IapSubscriptionStatus} 를 생성한다.
         *
         * @return {@link IapSubscriptionStatus} 객체.
         */
        public IapSubscriptionStatus build() {
            // Throws from the constructor's Validate calls if any required field is unset or
            // empty; the builder itself checks nothing.
            return new IapSubscriptionStatus(this);
        }

        /**
         * 구독 상품의 유효성 검사에 필요한 액세스 토큰을 설정한다.
         *
         * @param token 구독 상품의 유효성 검사에 필요한 액세스 토큰.
         * @return 빌더
         */
        public Builder setAccessToken(
                @NonNull final String token) {
            accessToken = token;
            return this;
        }

        /**
         * 결제 요청 시 사용했던 임의의 문자열을 설정한다.
         *
         * @param payload 결제 요청 시 사용했던 임의의 문자열.
         * @return 빌더
         */
        public Builder setDeveloperPayload(
                @Nullable final String payload) {
            developerPayload = payload;
            return this;
        }

        /**
         * 구독 상태가 만료되는 시간을 밀리초 단위로 설정한다.
         *
         * @param time 구독 상태가 만료되는 시간.
         * @return 빌더
         */
        public Builder setExpiryTime(
                final long time) {
            // The long is boxed, so once it has been called the field is never null, even when the
            // value is 0.
            expiryTime = time;
            return this;
        }

        /**
         * 추가 데이터를 설정한다.
         *
         * @param data 추가 데이터.
         * @return 빌더
         */
        public Builder setExtras(
                @Nullable final Map<String, String> data) {
            extras = data;
            return this;
        }

        /**
         * 정기 결제 생성 시 사용된 최초 결제 단위의 고유한 ID 를 설정한다.
         *
         * @param id 정기 결제 생성 시 사용된 최초 결제 단위의 고유한 ID.
         * @return 빌더
         */
        public Builder setOriginalPaymentId(
                @Nullable final String id) {
            originalPaymentId = id;
            return this;
        }

        /**
         * 결제 단위의 고유한 ID 를 설정한다.
         *
         * @param id 결제 단위의 고유한 ID.
         * @return 빌더
         */
        public Builder setPaymentId(
                @Nullable final String id) {
            paymentId = id;
            return this;
        }

        /**
         * 결제 단위의 시퀀스 번호를 설정한다.
         *
         * @param seq 결제 단위의 시퀀스 번호.
         * @return 빌더
         */
        public Builder setPaymentSequence(
                @NonNull final String seq) {
            paymentSequence = seq;
            return this;
        }

        /**
         * 구독 상품의 가격을 설정한다.
         *
         * @param purchasePrice 구독 상품의 가격.
         * @return 빌더
         */
        public Builder setPrice(final float purchasePrice) {
            price = purchasePrice;
            return this;
        }

        /**
         * 구독 상품 가격의 화폐 단위를 설정한다.
         *
         * @param currencyCode 구독 상품 가격의 화폐 단위.
         * @return 빌더
         */
        public Builder setPriceCurrencyCode(
                @NonNull final String currencyCode) {
            priceCurrencyCode = currencyCode;
            return this;
        }

        /**
         * Google Play Store 에 등록된 구독 상품의 ID를 설정한다.
         *
         * @param id Google Play Store 에 등록된 구독 상품의 ID.
         * @return 빌더
         */
        public Builder setProductId(
                @NonNull final String id) {
            productId = id;
            return this;
        }

        /**
         * 구독 상품의 고유번호를 설정한다.
         *
         * @param seq 구독 상품의 고유번호.
         * @return 빌더
         */
        public Builder setProductSeq(
                @NonNull final String seq) {
            productSeq = seq;
            return this;
        }

        /**
         * 구독 상품의 타입을 설정한다.
         *
         * @param type 구독 상품의 타입.
         * @return 빌더
         */
        public Builder setProductType(
                @NonNull final String type) {
            productType = type;
            return this;
        }

        /**
         * 구독 상품의 구매 시간을 밀리초 단위로 설정한다.
         *
         * @param time 구독 상품의 구매 시간.
         * @return 빌더
         */
        public Builder setPurchaseTime(
                final long time) {
            purchaseTime = time;
            return this;
        }

        /**
         * 구독을 어플리케이션에서 결제한 것인지 Google Play Store 에서 결제한 것인지 결제 방식을 설정한다.
         *
         * @param type 결제 방식
         * @return 빌더
         */
        public Builder setPurchaseType(
                @Nullable final String type) {
            purchaseType = type;
            return this;
        }

        /**
         * 구독 상태 코드를 설정한다.
         *
         * @param code 구독 상태 코드.
         * @return 빌더
         */
        public Builder setStatusCode(
                @StatusCode final int code) {
            statusCode = code;
            return this;
        }

        /**
         * 구독 상태에 대한 설명을 설정한다.
         *
         * @param description 구독 상태에 대한 설명.
         * @return 빌더
         */
        public Builder setStatusDescription(
                @Nullable final String description) {
            statusDescription = description;
            return this;
        }

        /**
         * 시스템에 등록된 어플리케이션의 고유 코드를 설정한다.
         *
         * @param code 시스템에 등록된 어플리케이션의 고유 코드.
         * @return 빌더
         */
        public Builder setStoreCode(
                @NonNull final String code) {
            storeCode = code;
            return this;
        }

        /**
         * 사용자 ID 를 설정한다.
         *
         * @param id 사용자 ID.
         * @return 빌더
         */
        public Builder setUserId(
                @NonNull String id) {
            userId = id;
            return this;
        }
    }
}
