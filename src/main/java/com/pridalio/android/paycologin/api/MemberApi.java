/*
 * Wraps four Payco member endpoints on the API gateway base URL. Each request goes out
 * asynchronously through a new PaycoApiExecutor. Two methods send JSON bodies built with addBody
 * and an application/json content type, getUserTokenInfosByToken sends query parameters, and
 * sendLogAid is a GET that authenticates with headers and reads the reply as a plain String.
 * Values come from PaycoLoginConfig and, for sendLogAid, from the access token held by
 * PaycoLoginInstance. A JSONException raised while building a body is handled differently per
 * method: getThirdPartyYn only logs it, while getTokenByOnetimeCode reports it to the listener.
 */
package com.pridalio.android.paycologin.api;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.request.DefaultHttpRequest;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.factory.JsonHttpResponseFactory;
import com.pridalio.android.paycologin.http.response.factory.StringHttpResponseFactory;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.AppInfoUtils;
import com.pridalio.android.paycologin.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberApi {
    
    private static final String TAG = MemberApi.class.getSimpleName();
    
    /**
     * If addBody throws JSONException, the message is logged and the method returns without ever
     * calling the listener, so no callback arrives in that case.
     */
    public static void getThirdPartyYn(@NonNull String serviceProviderCode, @NonNull String serviceClientId,
            @NonNull HttpExecutor.OnResponseListener<JSONObject> listener) {
        try {
            final HttpRequest request = new DefaultHttpRequest.Builder("POST")
                    .path(UrlManager.buildPath("payco", "member", "getThirdPartyYn.json"))
                    .addBody("serviceProviderCode", serviceProviderCode)
                    .addBody("serviceClientId", serviceClientId)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", AppInfoUtils.getDefaultApiUserAgent())
                    .build();
            new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl()).executeAsync(request, null, new JsonHttpResponseFactory(),
                    listener);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
    }
    
    /**
     * Exchanges a one-time code for a token. The body also carries a fixed version "1.0" and the
     * device IP from AppInfoUtils.
     */
    public static void getTokenByOnetimeCode(@NonNull String serviceProviderCode, @NonNull String targetClientId,
                                             @NonNull String onetimeCode, boolean isJoin, @NonNull HttpExecutor.OnResponseListener<JSONObject> listener) {
        try {
            final DefaultHttpRequest.Builder requestBuilder = new DefaultHttpRequest.Builder("POST")
                    .path(UrlManager.buildPath("payco", "member", "getTokenByOnetimeCode.json"))
                    .addBody("serviceProviderCode", serviceProviderCode)
                    .addBody("version", "1.0")
                    .addBody("onetimeCode", onetimeCode)
                    .addBody("targetClientId", targetClientId)
                    .addBody("clientIp", AppInfoUtils.getIpAddress())
                    .addHeader("Content-Type", "application/json");
            
            // Stored consent data is attached only when present. When getProvisionByJson returns
            // null, neither consent key is sent.
            final JsonElement consents = JsonUtils.getProvisionByJson();

            if (consents != null) {
                // isJoin chooses the body key. For example, isJoin true sends the consents under
                // "provision", while false sends the same data under "terms".
                if (isJoin) {
                    // Converts the Gson tree to an org.json JSONObject through its string form. A
                    // string that org.json cannot parse throws JSONException, which is caught
                    // below.
                    requestBuilder.addBody("provision", new JSONObject(consents.toString()));
                } else {
                    requestBuilder.addBody("terms", new JSONObject(consents.toString()));
                }
            }
            
            new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl()).executeAsync(requestBuilder.build(), null,
                    new JsonHttpResponseFactory(), listener);
        } catch (JSONException e) {
            e.printStackTrace();
            // Here the failure reaches the listener, and it does so synchronously on the calling
            // thread before the method returns, not through the executor.
            listener.onFailure(e);
        }
    }
    
    /**
     * Sends everything as query parameters, including the configured service provider code and
     * client id, plus informationYn "Y".
     */
    public static void getUserTokenInfosByToken(@NonNull String accessToken,
            @NonNull HttpExecutor.OnResponseListener<JSONObject> listener) {
        final HttpRequest request = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("payco", "member", "getTokenInformationByToken.json"))
                .addQueryParameter("serviceProviderCode", PaycoLoginConfig.getServiceProviderCode())
                .addQueryParameter("version", "1.0")
                .addQueryParameter("client_id", PaycoLoginConfig.getClientId())
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("informationYn", "Y")
                .build();
        new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl()).executeAsync(request, null,
                new JsonHttpResponseFactory(), listener);
    }
    
    public static void sendLogAid(@NonNull String logAid,
            @NonNull HttpExecutor.OnResponseListener<String> listener) {
        // The access token header is read from PaycoLoginInstance when this runs, so it reflects
        // whatever login is stored at that moment.
        final HttpRequest request = new DefaultHttpRequest.Builder("GET")
                .path(UrlManager.buildPath("payco", "member", "exid"))
                .addHeader("access_token", PaycoLoginInstance.getInstance().getAccessToken())
                .addHeader("client_id", PaycoLoginConfig.getClientId())
                .addQueryParameter("sid", "payco_app")
                .addQueryParameter("aid", logAid)
                .addQueryParameter("toast_bid", "donotsetcookie")
                .build();
        // StringHttpResponseFactory makes the listener receive the raw response body as a String
        // rather than JSON.
        new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl()).executeAsync(request, null,
                new StringHttpResponseFactory(), listener);
    }
}
