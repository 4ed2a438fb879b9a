package com.pridalio.android.iap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.util.Validate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>必要な設定情報を持つクラスです。<br>
 * ToastIapConfigurationのインスタンスは toJsonString() や toJsonPrettyString() を呼び出すことによってログに記録することができます。</p>
 */
public class ToastIapConfiguration {

    /**
     * These key names appear in the JSON from toJsonObject(), so renaming one changes the logged
     * output.
     */
    private static final String KEY_APP_KEY = "appKey";
    private static final String KEY_STORE_CODE = "storeCode";
    private static final String KEY_SERVICE_ZONE = "serviceZone";

    @NonNull
    private final Context context;
    @NonNull
    private final String appKey;
    @NonNull
    private final String storeCode;
    @NonNull
    private final ServiceZone serviceZone;

    /**
     * 必要な情報をビルダークラスとして {@link Builder} へ渡します。
     *
     * @param context {@link Context} instance
     * @return the {@link ToastIapConfiguration.Builder} builder class
     */
    public static Builder newBuilder(@NonNull Context context) {
        // The builder starts with serviceZone set to REAL, so callers who never call
        // setServiceZone still pass build().
        return new Builder(context);
    }

    /**
     * 設定されたアプリキーを取得します。
     *
     * @return アプリキー
     */
    @NonNull
    public String getAppKey() {
        return appKey;
    }

    /**
     * {@link Context} インスタンスを取得します。
     *
     * @return {@link Context} インスタンス
     */
    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * 対象サービスゾーンを取得します。
     *
     * @return サービスゾーン
     */
    @NonNull
    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    /**
     * 設定されたストアコードを取得します。
     *
     * @return ストアコード
     */
    @NonNull
    public String getStoreCode() {
        return storeCode;
    }

    /**
     * <p>この {@link ToastIapConfiguration} のインスタンスに保存された情報のJSONオブジェクトを作成します。<br>
     * 保存された情報には以下の項目が含まれています。</p>
     *
     * <ul>
     * <li>{@code appKey} アプリキー</li>
     * <li>{@code storeCode} ストアコード</li>
     * <li>{@code serviceZone} サービスゾーンの名前</li>
     * </ul>
     *
     * @return JSONオブジェクト
     * @throws JSONException 内部処理に失敗
     */
    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        // putOpt skips null values, but build() has already rejected null, so all three keys are
        // always present.
        return new JSONObject()
            .putOpt(KEY_APP_KEY, appKey)
            .putOpt(KEY_STORE_CODE, storeCode)
            .putOpt(KEY_SERVICE_ZONE, serviceZone.name());
    }

    /**
     * 読みやすい形式に整形した、この {@link ToastIapConfiguration} のインスタンスに保存された情報のJSON文字列を取得します。<br>
     * インデント(字下げ)には2スペースが使われます。<br>
     * 保存された情報については {@link #toJsonObject()} を参照してください。<br>
     * エラーが発生した場合 null を返し、スタックトレースを出力します。
     *
     * @return 読みやすい形式に整形されたJSON文字列
     */
    @Nullable
    public String toJsonPrettyString() {
        try {
            // Two-space indent, matching the documented pretty format.
            return toJsonObject().toString(2);
        } catch (JSONException e) {
            // Serialization failure is swallowed here, so callers of the string forms get null
            // instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * この {@link ToastIapConfiguration} のインスタンスに保存された情報のJSON文字列を取得します。<br>
     * 保存された情報については {@link #toJsonObject()} を参照してください。<br>
     * エラーが発生した場合 null を返し、スタックトレースを出力します。
     *
     * @return JSON文字列
     */
    @Nullable
    public String toJsonString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * この {@link ToastIapConfiguration} のインスタンスを、接頭辞の後に読みやすい形式に整形したJSON文字列を付けて取得します。<br>
     * 内部では {@link #toJsonPrettyString} が呼び出されます。<br>
     * エラーが発生した場合、スタックトレースを出力し、JSON文字列の部分は "null" になります。
     */
    @Override
    public String toString() {
        // If toJsonPrettyString returns null, string concatenation yields the literal text "null"
        // after the prefix.
        return "ToastIapConfiguration: " + toJsonPrettyString();
    }

    /**
     * Private, so instances come only from Builder.build(), which validates every field first.
     */
    private ToastIapConfiguration(@NonNull Context context, @NonNull String appKey, @NonNull String storeCode, @NonNull ServiceZone serviceZone) {
        this.context = context;
        this.appKey = appKey;
        this.storeCode = storeCode;
        this.serviceZone = serviceZone;
    }

    /**
     * <p>{@link ToastIapConfiguration} インスタンスを生成するためのビルダークラスです。</p>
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
     * <td>{@code storeCode}</td>
     * <td>ストアコード</td>
     * </tr>
     * <tr>
     * <td>{@code serviceZone}</td>
     * <td>サービスゾーン</td>
     * </tr>
     * </table>
     */
    public static class Builder {
        /**
         * These stay nullable until build() runs; setters take no action on null themselves.
         */
        @Nullable
        private String storeCode;
        @Nullable
        private String appKey;
        @NonNull
        private final Context context;
        @Nullable
        private ServiceZone serviceZone;

        /**
         * このインスタンスに保存された情報をもとに {@link ToastIapConfiguration} クラスのインスタンスを生成します。<br>
         * いずれかの情報が null または空の場合、検証に失敗して例外が発生します。<br>
         * デフォルトでは serviceZone は {@link ServiceZone#REAL} が設定されます。
         *
         * @return the generated {@link ToastIapConfiguration} instance
         */
        public ToastIapConfiguration build() {
            // Context is final and set in the private constructor, so this check only matters if
            // newBuilder received null.
            Validate.notNull(context, "Context cannot be null or empty.");
            // An empty app key fails here as well as null; this is stricter than the @NonNull
            // setter contract.
            Validate.notNullOrEmpty(appKey, "App key cannot be null or empty.");
            Validate.notNullOrEmpty(storeCode, "Store code cannot be null or empty.");
            // serviceZone defaults to REAL, so this fails only if setServiceZone was explicitly
            // given null.
            Validate.notNull(serviceZone, "Service zone cannot be null.");

            // Each call creates a new immutable configuration; the builder can be reused or
            // changed afterwards.
            return new ToastIapConfiguration(context, appKey, storeCode, serviceZone);
        }

        /**
         * アプリキーを設定します。<br>
         * このメソッドは他の set メソッドと同様にメソッドチェーンで使用することができます。
         *
         * @param appKey アプリキー
         * @return このインスタンス
         */
        public Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 対象サービスゾーンを設定します。<br>
         * 設定しない場合は {@link ServiceZone#REAL} が使われます。
         *
         * @param serviceZone サービスゾーン
         * @return このインスタンス
         */
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        /**
         * ストアコードを設定します。<br>
         * このメソッドは他の set メソッドと同様にメソッドチェーンで使用することができます。
         *
         * @param storeCode ストアコード
         * @return このインスタンス
         */
        public Builder setStoreCode(@NonNull String storeCode) {
            this.storeCode = storeCode;
            return this;
        }

        private Builder(@NonNull Context context) {
            this.context = context;
            // The REAL default lives here, not in build(), so an explicit null from setServiceZone
            // is not replaced by REAL.
            this.serviceZone = ServiceZone.REAL;
        }
    }

}
