/*
 * Wraps one product record as JSON and reads its fields on demand. The constructor keeps both the
 * object and its serialized text. Getters read the object, while equals, hashCode and toString use
 * the text taken at construction, so later changes to a shared JSONObject show in the getters but
 * not in equality.
 */
package com.pridalio.android.iap.mobill;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品に関して詳細な情報を持ちます。
 */
public class MobillProductDetails {

    private static final String KEY_PRODUCT_ID = "productId";
    private static final String KEY_PRODUCT_SEQ = "productSeq";
    private static final String KEY_PRODUCT_TYPE = "productType";
    private static final String KEY_PRODUCT_NAME = "productName";
    private static final String KEY_USING_STATUS = "usingStatus";

    @NonNull
    private final String jsonString;
    @NonNull
    private final JSONObject json;

    /**
     * JSONオブジェクトを受け取ります。
     *
     * @param jsonObject JSONオブジェクト
     */
    public MobillProductDetails(@NonNull JSONObject jsonObject) {
        jsonString = jsonObject.toString();
        json = jsonObject;
    }

    /**
     * JSON文字列から内部でJSONオブジェクトに変換します。
     *
     * @param jsonString JSON文字列
     * @throws JSONException Error
     */
    public MobillProductDetails(@NonNull String jsonString) throws JSONException {
        this(new JSONObject(jsonString));
    }

    @Override
    public boolean equals(Object if_equals) {
        if (this == if_equals) return true;
        if (if_equals == null || getClass() != if_equals.getClass()) return false;

        final MobillProductDetails that = (MobillProductDetails) if_equals;
        // Equality is by exact serialized text, so the same fields written in a different key
        // order compare unequal.
        return TextUtils.equals(jsonString, that.jsonString);
    }

    /**
     * 商品IDを取得します。
     *
     * @return 商品ID
     */
    @Nullable
    public String getId() {
        // isNull is true both for a missing key and for an explicit JSON null, and either gives
        // null; optString turns a non-string value into text, so {"productId": 42} yields "42".
        return !json.isNull(KEY_PRODUCT_ID) ? json.optString(KEY_PRODUCT_ID, null) : null;
    }

    /**
     * プロダクトシークエンスを取得します。
     *
     * @return プロダクトシークエンス
     */
    @Nullable
    public String getSequence() {
        return !json.isNull(KEY_PRODUCT_SEQ) ? json.optString(KEY_PRODUCT_SEQ, null) : null;
    }

    /**
     * 商品名を取得します。
     *
     * @return 商品名
     */
    @Nullable
    public String getTitle() {
        return !json.isNull(KEY_PRODUCT_NAME) ? json.optString(KEY_PRODUCT_NAME, null) : null;
    }

    /**
     * プロダクトのタイプを取得します。
     *
     * @return プロダクトのタイプ
     */
    @Nullable
    public String getType() {
        return !json.isNull(KEY_PRODUCT_TYPE) ? json.optString(KEY_PRODUCT_TYPE, null) : null;
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, keeping the two consistent.
        return jsonString.hashCode();
    }

    /**
     * 商品が現在有効化されているかどうかを取得します。<br/>
     * 利用状態が "USE"（大文字小文字を区別しない）の場合に {@code true} を返します。
     *
     * @return 有効状態
     */
    public boolean isActivated() {
        String s;
        // An absent or JSON null status gives null and so false; otherwise the match ignores case,
        // so "use" and "Use" both return true while "USED" does not.
        s = !json.isNull(KEY_USING_STATUS) ? json.optString(KEY_USING_STATUS, null) : null;
        return s != null && s.equalsIgnoreCase("USE");
    }

    /**
     * このインスタンスを読みやすくインデントをつけたJSON文字列に変換します。
     *
     * @param indentSpaces インデントのスペース数
     * @return JSON文字列
     */
    @Nullable
    public String toJsonString(int indentSpaces) {
        try {
            // toString(int) can throw JSONException; instead of propagating it, the trace is
            // printed and null is returned.
            return json.toString(indentSpaces);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "MobillProductDetails: " + jsonString;
    }

}
