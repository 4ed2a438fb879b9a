/*
 * Describes one HTTP request: method, path, query parameters, headers, JSON body and connect and
 * read timeouts. A nested Builder collects these values through chained calls. build() checks only
 * the method and then passes the builder's own map and JSONObject references to the private
 * constructor. The built request and the builder therefore share those objects, so calls made on
 * the builder after build() change what the request's getters return.
 */
package com.pridalio.android.paycologin.http.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.util.Validate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * {@link HttpRequest} 인터페이스의 기본 구현체입니다.
 * </p>
 * <p>Flow 의 흐름상, 본 클래스의 인스턴스는 {@link com.pridalio.android.paycologin.http.client.HttpClient HttpClient} 가 가지고 있으며,
 * 모듈 외부에서 이 객체의 인스턴스를 직접 참조할 일은 없습니다.</p>
 * <p><code>DefaultHttpRequest</code>를 사용하려면 빌더 클래스인
 * <code>DefaultHttpRequest.Builder</code>를 사용하여 생성해야 합니다.
 * 이들 <code>HttpRequest</code>는 HTTP 요청을 만드는데 사용됩니다.
 * </p>
 * <p>전형적인 사용법은 다음과 같다.</p>
 * <pre>{@code
 * // define your rest request
 * DefaultHttpRequest putRequest = new DefaultHttpRequest.Builder(Method.PUT)
 *                           .path(URL)
 *                           .addBody("name", name)
 *                           .addHeader("header-key", "header-value")
 *                           .addQueryParameter("key", "value")
 *                           .build();
 *
 * // execute the request
 * httpClient.execute(putRequest, dataParsable); // without execute() the request will not be made
 * }</pre>
 */
public class DefaultHttpRequest implements HttpRequest {


    /**
     * 빌더 클래스입니다.
     */
    public static class Builder {


        /**
         * Created on the first addBody call. It stays null when no body is added, and getBody then
         * returns null.
         */
        @Nullable
        private JSONObject mBody;

        /**
         * Connect timeout in milliseconds, 5000 unless setConnectTimeout changes it.
         */
        private int mConnectTimeout = 5000;

        /**
         * Created on the first addHeader call. It is null if no header was ever added.
         */
        @Nullable
        private Map<String, String> mHeaders;

        @NonNull
        private final String mMethod;

        @Nullable
        private Map<String, String> mQueryParameters;

        /**
         * Read timeout in milliseconds, 5000 unless setReadTimeout changes it.
         */
        private int mReadTimeout = 5000;

        /**
         * Stays null unless path() is called, and build() does not require it.
         */
        @Nullable
        private String mPath;


        public Builder(@NonNull final String method) {
            mMethod = method;
        }


        /**
         * Stores the value with JSONObject.put, so a repeated key replaces the earlier value. A
         * NaN or infinite number makes put throw JSONException.
         */
        @NonNull
        public Builder addBody(
                @NonNull final String key,
                @NonNull final Object value
        ) throws JSONException {
            if (mBody == null) {
                mBody = new JSONObject();
            }

            mBody.put(key, value);
            return this;
        }


        /**
         * Java picks this overload for String arguments at compile time. Its effect matches the
         * Object version.
         */
        @NonNull
        public Builder addBody(
                @NonNull final String key,
                @NonNull final String value
        ) throws JSONException {
            if (mBody == null) {
                mBody = new JSONObject();
            }

            mBody.put(key, value);
            return this;
        }


        /**
         * A null value is stored as given. Since this is a HashMap, adding the same header name
         * twice keeps only the last value.
         */
        @NonNull
        public Builder addHeader(
                @NonNull final String key,
                @Nullable final String value
        ) {
            if (mHeaders == null) {
                this.mHeaders = new HashMap<String, String>();
            }

            mHeaders.put(key, value);
            return this;
        }


        /**
         * Parameters live in a HashMap, so their iteration order is not the insertion order. A
         * repeated key keeps only its last value.
         */
        @NonNull
        public Builder addQueryParameter(
                @NonNull final String key,
                @NonNull final String value
        ) {
            if (mQueryParameters == null) {
                mQueryParameters = new HashMap<String, String>();
            }

            mQueryParameters.put(key, value);
            return this;
        }


        /**
         * Only the method is validated here. Path, timeouts and collections pass through
         * unchecked.
         */
        @NonNull
        public DefaultHttpRequest build() {
            Validate.notNullOrEmpty(mMethod, "method cannot be null");
            return new DefaultHttpRequest(this);
        }


        @NonNull
        public Builder path(@NonNull final String path) {
            mPath = path;
            return this;
        }


        /**
         * No range check is made, so zero or negative values reach the request unchanged.
         */
        @NonNull
        public Builder setConnectTimeout(final int connectTimeout) {
            mConnectTimeout = connectTimeout;
            return this;
        }


        @NonNull
        public Builder setReadTimeout(final int readTimeout) {
            mReadTimeout = readTimeout;
            return this;
        }
    }


    @Nullable
    private final JSONObject mBody;

    private final int mConnectTimeout;

    @Nullable
    private final Map<String, String> mHeaders;

    @NonNull
    private final String mMethod;

    @Nullable
    private final Map<String, String> mQueryParameters;

    private final int mReadTimeout;

    @Nullable
    private final String mPath;


    @Nullable
    @Override
    public JSONObject getBody() {
        return mBody;
    }


    @Override
    public int getConnectTimeout() {
        return mConnectTimeout;
    }


    @Nullable
    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }


    @NonNull
    @Override
    public String getMethod() {
        return mMethod;
    }


    @Nullable
    @Override
    public String getPath() {
        return mPath;
    }


    @Nullable
    @Override
    public Map<String, String> getQueryParameters() {
        return mQueryParameters;
    }


    @Override
    public int getReadTimeout() {
        return mReadTimeout;
    }


    /**
     * Copies references, not contents, from the builder.
     */
    private DefaultHttpRequest(@NonNull final Builder builder) {
        mPath = builder.mPath;
        mMethod = builder.mMethod;
        mReadTimeout = builder.mReadTimeout;
        mConnectTimeout = builder.mConnectTimeout;
        mHeaders = builder.mHeaders;
        mBody = builder.mBody;
        mQueryParameters = builder.mQueryParameters;
    }
}
