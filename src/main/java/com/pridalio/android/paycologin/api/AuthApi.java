/*
 * Sends two OAuth 2.0 POST calls asynchronously to the Payco server base URL: one exchanges an
 * authorization code for user tokens, the other logs a token out. Each method builds a
 * DefaultHttpRequest that carries every value as a query parameter. It then hands the request to a
 * new PaycoApiExecutor with a JsonHttpResponseFactory, so the caller's listener gets the reply as
 * a JSONObject. Neither method returns a value or keeps state, and results arrive only through the
 * listener.
 */
package com.pridalio.android.paycologin.api;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.request.DefaultHttpRequest;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.factory.JsonHttpResponseFactory;

import org.json.JSONObject;

public class AuthApi {
    
    @SuppressWarnings("unused")
    private static final String TAG = AuthApi.class.getSimpleName();
    
    /**
     * Client id and secret are read from PaycoLoginConfig, so it must be configured before this
     * call. The caller later compares the response's "state" field with the state passed here.
     */
    public static void getUserTokenInfos(@NonNull String code, @NonNull String state,
            @NonNull HttpExecutor.OnResponseListener<JSONObject> listener) {
        final HttpRequest request = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("oauth2.0", "token"))
                .addQueryParameter("grant_type", "authorization_code")
                .addQueryParameter("client_id", PaycoLoginConfig.getClientId())
                .addQueryParameter("client_secret", PaycoLoginConfig.getClientSecret())
                .addQueryParameter("id_yn", "Y")
                .addQueryParameter("code", code)
                .addQueryParameter("state", state)
                .build();
        // Passes null in the slot where MemberProfileTask passes a response parser. The JSON
        // factory alone shapes the result.
        new PaycoApiExecutor(UrlManager.getPaycoServerBaseUrl()).executeAsync(request, null, new JsonHttpResponseFactory(),
                listener);
    }
    
    /**
     * Unlike getUserTokenInfos, the client id and secret come from the arguments rather than
     * PaycoLoginConfig, so the caller chooses which client credentials are sent with the token.
     */
    public static void logout(@NonNull String clientId, @NonNull String clientSecret, @NonNull String token,
            @NonNull HttpExecutor.OnResponseListener<JSONObject> listener) {
        final HttpRequest request = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("oauth2.0", "logout"))
                .addQueryParameter("client_id", clientId)
                .addQueryParameter("client_secret", clientSecret)
                .addQueryParameter("token", token)
                .build();
        new PaycoApiExecutor(UrlManager.getPaycoServerBaseUrl()).executeAsync(request, null,
                new JsonHttpResponseFactory(), listener);
    }
}
