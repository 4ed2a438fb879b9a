/*
 * Wraps one purchase record as JSON and exposes its fields through getters that read the object on
 * each call. Both the object and its serialized text are kept: getters use the object, while
 * equals, hashCode and toString use the text captured at construction. getExtras gathers the keys
 * that are not in KNOWN_KEYS, so the key constants and that list must change together. A missing
 * key or JSON null gives null for text fields and zero for numeric ones.
 */
package com.pridalio.android.iap.mobill;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 購入情報を保持するクラスです。
 * このクラスは、内部でjsonに変換された購入情報を保持します。
 */
public class MobillPurchase {

    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_MARKET_ID = "marketId";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_PAYMENT_SEQ = "paymentSeq";
    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_PRODUCT_SEQ = "productSeq";
    private static final String KEY_PRODUCT_TYPE = "productType";
    private static final String KEY_PAYMENT_ID = "paymentId";
    private static final String KEY_ORIGINAL_PAYMENT_ID = "originalPaymentId";
    private static final String KEY_LINKED_PAYMENT_ID = "linkedPaymentId";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_PRICE = "price";
    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_SPECIAL_PURCHASE_TYPE = "specialPurchaseType";
    private static final String KEY_PURCHASE_TIME_MILLIS = "purchaseTimeMillis";
    private static final String KEY_EXPIRY_TIME_MILLIS = "expiryTimeMillis";
    private static final String KEY_DEVELOPER_PAYLOAD = "developerPayload";

    /**
     * Lists all eighteen key constants; getExtras treats any key outside this list as extra, so a
     * new constant left out of it would also appear in the extras map.
     */
    private static final List<String> KNOWN_KEYS = Arrays.asList(
        KEY_CHANNEL, KEY_APP_ID, KEY_MARKET_ID, KEY_USER_ID, KEY_PAYMENT_SEQ, KEY_PRODUCT_ID, KEY_PRODUCT_SEQ,
        KEY_PRODUCT_TYPE, KEY_PAYMENT_ID, KEY_LINKED_PAYMENT_ID, KEY_ORIGINAL_PAYMENT_ID, KEY_ACCESS_TOKEN, KEY_PRICE,
        KEY_CURRENCY, KEY_SPECIAL_PURCHASE_TYPE, KEY_PURCHASE_TIME_MILLIS, KEY_EXPIRY_TIME_MILLIS, KEY_DEVELOPER_PAYLOAD
    );

    @NonNull
    private final String jsonString;
    @NonNull
    private final JSONObject json;

    /**
     * {@code jsonObject} から新しくインスタンスを生成します。
     *
     * @param jsonObject {@link JSONObject}
     */
    public MobillPurchase(@NonNull JSONObject jsonObject) {
        jsonString = jsonObject.toString();
        json = jsonObject;
    }

    /**
     * {@code jsonString} から新しくインスタンスを生成します。
     *
     * @param jsonString {@link JSONObject} のjson表現
     * @throws JSONException Error
     */
    public MobillPurchase(@NonNull String jsonString) throws JSONException {
        this(new JSONObject(jsonString));
    }

    @Override
    public boolean equals(Object if_equals) {
        if (this == if_equals) return true;
        if (if_equals == null || getClass() != if_equals.getClass()) return false;

        final MobillPurchase that = (MobillPurchase) if_equals;
        // Compares exact serialized text, so the same fields in a different key order are unequal.
        return TextUtils.equals(jsonString, that.jsonString);
    }

    /**
     * 購入に利用された <i>アクセストークン</i> を取得します。
     *
     * @return 購入に利用された <i>アクセストークン</i>
     */
    @Nullable
    public String getAccessToken() {
        // Same pattern as the other text getters: isNull covers both a missing key and JSON null,
        // and optString turns numbers into text, so {"paymentSeq": 77} read through
        // getPaymentSequence gives "77".
        return !json.isNull(KEY_ACCESS_TOKEN) ? json.optString(KEY_ACCESS_TOKEN, null) : null;
    }

    /**
     * 開発者ペイロード
     *
     * @return 開発者ペイロード
     */
    @Nullable
    public String getDeveloperPayload() {
        return !json.isNull(KEY_DEVELOPER_PAYLOAD) ? json.optString(KEY_DEVELOPER_PAYLOAD, null) : null;
    }

    /**
     * 有効期限をミリ秒で取得します。
     *
     * @return 有効期限
     */
    public long getExpiryTime() {
        // Returns zero when the key is missing, null or not numeric, so an absent expiry reads the
        // same as zero; optLong parses a numeric string such as "5000".
        return !json.isNull(KEY_EXPIRY_TIME_MILLIS) ? json.optLong(KEY_EXPIRY_TIME_MILLIS, 0) : 0L;
    }

    /**
     * 既知の項目以外の追加の情報を取得します。
     *
     * @return 追加の情報、なければ null
     * @throws JSONException 追加の情報の取得に失敗したときに投げられます。
     */
    @Nullable
    public Map<String, String> getExtras() throws JSONException {
        // Walks every key and copies each one outside KNOWN_KEYS as text into a map that is
        // created only on the first such key, so the result is null, not empty, when there are
        // none. For {"paymentSeq":"p1","promo":"x"} it returns {promo=x}.
        final Iterator<String> iterator = json.keys();
        Map<String, String> extras = null;
        String key;

        while (iterator.hasNext()) {
            key = iterator.next();
            if (!KNOWN_KEYS.contains(key)) {
                if (extras == null) {
                    extras = new HashMap<>();
                }
                // getString may throw JSONException, which ends the walk and reaches the caller
                // with no partial map.
                extras.put(key, json.getString(key));
            }
        }

        return extras;
    }

    /**
     * 紐づけ中の注文IDを取得します。
     *
     * @return 紐づけ中の注文ID
     */
    @Nullable
    public String getLinkedPaymentId() {
        return !json.isNull(KEY_LINKED_PAYMENT_ID) ? json.optString(KEY_LINKED_PAYMENT_ID, null) : null;
    }

    /**
     * 紐づけ元注文IDを取得します。
     *
     * @return 紐づけ元注文ID
     */
    @Nullable
    public String getOriginalPaymentId() {
        return !json.isNull(KEY_ORIGINAL_PAYMENT_ID) ? json.optString(KEY_ORIGINAL_PAYMENT_ID, null) : null;
    }

    /**
     * アプリのパッケージIDを取得します。
     *
     * @return アプリのパッケージID
     */
    @Nullable
    public String getPackageName() {
        // The package name is read from the appId key.
        return !json.isNull(KEY_APP_ID) ? json.optString(KEY_APP_ID, null) : null;
    }

    /**
     * 注文IDを取得します。
     *
     * @return 注文ID
     */
    @Nullable
    public String getPaymentId() {
        return !json.isNull(KEY_PAYMENT_ID) ? json.optString(KEY_PAYMENT_ID, null) : null;
    }

    /**
     * 支払いシーケンスを取得します。
     *
     * @return 支払いシーケンス
     */
    @Nullable
    public String getPaymentSequence() {
        return !json.isNull(KEY_PAYMENT_SEQ) ? json.optString(KEY_PAYMENT_SEQ, null) : null;
    }

    /**
     * 支払い金額を小数点で取得します。
     *
     * @return 支払い金額
     */
    public float getPrice() {
        // Tests isNull the other way round from the other getters but gives the same result;
        // optDouble falls back to 0 for a non-numeric value, and the cast to float can round, e.g.
        // 0.1 becomes the nearest float.
        return json.isNull(KEY_PRICE) ? 0f : (float) json.optDouble(KEY_PRICE, 0);
    }

    /**
     * 価格通貨コードを取得します。
     *
     * @return 価格通貨コード
     */
    @Nullable
    public String getPriceCurrencyCode() {
        return !json.isNull(KEY_CURRENCY) ? json.optString(KEY_CURRENCY, null) : null;
    }

    /**
     * プロダクトIDを取得します。
     *
     * @return プロダクトID
     */
    @Nullable
    public String getProductId() {
        return !json.isNull(KEY_PRODUCT_ID) ? json.optString(KEY_PRODUCT_ID, null) : null;
    }

    /**
     * プロダクトシーケンスを取得します。
     *
     * @return プロダクトシーケンス
     */
    @Nullable
    public String getProductSeq() {
        return !json.isNull(KEY_PRODUCT_SEQ) ? json.optString(KEY_PRODUCT_SEQ, null) : null;
    }

    /**
     * プロダクトタイプを取得します。
     *
     * @return プロダクトタイプ
     */
    @Nullable
    public String getProductType() {
        return !json.isNull(KEY_PRODUCT_TYPE) ? json.optString(KEY_PRODUCT_TYPE, null) : null;
    }

    /**
     * 購入時間をミリ秒で取得します。
     *
     * @return 購入時間
     */
    public long getPurchaseTime() {
        // Uses the same zero fallback as getExpiryTime, so a missing purchase time reads as 0.
        return !json.isNull(KEY_PURCHASE_TIME_MILLIS) ? json.optLong(KEY_PURCHASE_TIME_MILLIS, 0) : 0L;
    }

    /**
     * 特殊な <i>購入タイプ</i> を取得します。
     *
     * @return 特殊な <i>購入タイプ</i>
     */
    @Nullable
    public String getPurchaseType() {
        // Reads the specialPurchaseType key, not a general purchase type.
        return !json.isNull(KEY_SPECIAL_PURCHASE_TYPE) ? json.optString(KEY_SPECIAL_PURCHASE_TYPE, null) : null;
    }

    /**
     * ストアコードを取得します。
     *
     * @return ストアコード
     */
    @Nullable
    public String getStoreCode() {
        // The store code comes from the marketId key.
        return !json.isNull(KEY_MARKET_ID) ? json.optString(KEY_MARKET_ID, null) : null;
    }

    /**
     * ユーザーIDを取得します。
     *
     * @return ユーザーID
     */
    @Nullable
    public String getUserId() {
        return !json.isNull(KEY_USER_ID) ? json.optString(KEY_USER_ID, null) : null;
    }

    @Override
    public int hashCode() {
        // Hashes the text that equals compares, so equal purchases share a hash.
        return jsonString.hashCode();
    }

    /**
     * このインスタンスを読みやすく整形されたJSON文字列に変換します。
     *
     * @param indentSpaces インデントのスペースの数
     * @return JSON文字列
     */
    @Nullable
    public String toJsonString(int indentSpaces) {
        try {
            // A pretty-printing failure is reported by printing the trace and returning null.
            return json.toString(indentSpaces);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Uses the construction-time text, so this output does not reflect later changes to a
        // shared JSONObject.
        return "MobillPurchase: " + jsonString;
    }

}
