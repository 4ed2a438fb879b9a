/*
 * Carries the settings a purchase client is set up from: context, app key, store code,
 * purchases-updated listener and service zone. A Builder from newBuilder(context) starts with the
 * context and ServiceZone.REAL, collects the other values and checks all five in build before the
 * constructor copies them. Every field is final, so a built configuration does not change. The
 * JSON output covers only the app key, store code and service zone name; the context and listener
 * are left out.
 */
package com.pridalio.android.iap;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.ServiceZone;
import com.pridalio.android.util.Validate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 인앱 결제 구성을 정의합니다.
 *
 * @see IapClient
 * @see IapService
 */
public class IapConfiguration {
    @NonNull
    private final Context context;
    @NonNull
    private final String storeCode;
    @NonNull
    private final String appKey;
    @NonNull
    private final IapService.PurchasesUpdatedListener purchasesUpdatedListener;
    @NonNull
    private final ServiceZone serviceZone;

    public static Builder newBuilder(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * Copies the builder's values, which build has already checked.
     */
    private IapConfiguration(@NonNull Builder builder) {
        context = builder.context;
        appKey = builder.appKey;
        storeCode = builder.storeCode;
        purchasesUpdatedListener = builder.purchasesUpdatedListener;
        serviceZone = builder.serviceZone;
    }

    /**
     * 앱 키를 반환합니다.
     *
     * @return 앱 키를 반환합니다.
     */
    @NonNull
    public String getAppKey() {
        return appKey;
    }

    /**
     * 컨텍스트 반환
     *
     * @return 컨텍스트 반환
     */
    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * 구매 업데이트 리스너를 반환합니다.
     *
     * @return 구매 업데이트 리스너.
     */
    @NonNull
    public IapService.PurchasesUpdatedListener getPurchasesUpdatedListener() {
        return purchasesUpdatedListener;
    }

    /**
     * 서비스 존을 반환합니다.
     *
     * @return 서비스 존입니다. 기본값은 {@code ServiceZone.REAL}입니다.
     */
    @NonNull
    public ServiceZone getServiceZone() {
        return serviceZone;
    }

    /**
     * 스토어 코드를 반환합니다.
     *
     * @return 스토어 코드입니다. 비어 있을 수 없습니다.
     */
    @NonNull
    public String getStoreCode() {
        return storeCode;
    }

    @NonNull
    public JSONObject toJsonObject() throws JSONException {
        // putOpt skips null values, but after build all three are set. The service zone is written
        // as its enum constant name.
        return new JSONObject()
            .putOpt("appKey", appKey)
            .putOpt("storeCode", storeCode)
            .putOpt("serviceZone", serviceZone.name())
            ;
    }

    @Nullable
    public String toJsonPrettyString() {
        try {
            // Indents nested JSON by 2 spaces. On JSONException the stack trace is printed and
            // null is returned, so toString then shows "IapConfiguration: null".
            return toJsonObject().toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public String toJsonString() {
        try {
            return toJsonObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "IapConfiguration: " + toJsonPrettyString();
    }

    public static class Builder {
        @NonNull
        private final Context context;
        @NonNull
        private String storeCode;
        @NonNull
        private String appKey;
        @NonNull
        private IapService.PurchasesUpdatedListener purchasesUpdatedListener;
        @NonNull
        private ServiceZone serviceZone;

        /**
         * Each required value is checked before the configuration is created. Because the
         * constructor sets REAL, the service-zone check can only fail if setServiceZone was given
         * null.
         */
        public IapConfiguration build() {
            Validate.notNull(context, "Context cannot be null or empty.");
            Validate.notNullOrEmpty(appKey, "App key cannot be null or empty.");
            Validate.notNullOrEmpty(storeCode, "Store code cannot be null or empty.");
            Validate.notNull(purchasesUpdatedListener, "Purchases updated listener cannot be null.");
            Validate.notNull(serviceZone, "Service zone cannot be null.");
            return new IapConfiguration(this);
        }

        @NonNull
        public Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        @NonNull
        public Builder setPurchasesUpdatedListener(@NonNull IapService.PurchasesUpdatedListener purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        @NonNull
        public Builder setServiceZone(@NonNull ServiceZone serviceZone) {
            this.serviceZone = serviceZone;
            return this;
        }

        /**
         * 스토어 코드를 설정합니다.
         *
         * @param storeCode 스토어 코드입니다. 비어 있을 수 없습니다.
         *
         * @return {@link Builder} 인스턴스.
         */
        @NonNull
        public Builder setStoreCode(@NonNull String storeCode) {
            this.storeCode = storeCode;
            return this;
        }

        /**
         * Only reachable through newBuilder. The context is stored as passed in; it is not
         * converted to the application context here.
         */
        private Builder(@NonNull Context context) {
            this.context = context;
            this.serviceZone = ServiceZone.REAL;
        }
    }
}
