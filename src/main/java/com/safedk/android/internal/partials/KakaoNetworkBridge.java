/*
 * Wraps Retrofit and OkHttp calls to record per-request information before handing off to the real
 * call. For each Retrofit call, the wrapper takes the identity hash of the underlying OkHttp
 * Request and stores a NetworkBridge.RequestInfo tagged "com.kakao" under that id in
 * NetworkBridge.b. When a Response body is fetched, the entry is moved from the response's
 * identity hash to the body's identity hash.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class KakaoNetworkBridge {


    public static <T> retrofit2.Response<T> retrofitCall_execute(Call<T> targetInstance) throws IOException {
        Logger.d("KakaoNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KakaoNetworkBridge;->retrofitCall_execute(Lretrofit2/Call;)Lretrofit2/Response;");
        try {
            Request request = targetInstance.request();
            // Identity hash rather than hashCode, so two equal but distinct requests get separate
            // keys.
            int requestId = System.identityHashCode(request);
            NetworkBridge.RequestInfo requestInfo = NetworkBridge.b.get(requestId);
            String requestUrl = request.url().toString();
            // A new RequestInfo is created on first sight of this id; otherwise the existing entry
            // is passed the URL through a().
            if (requestInfo == null) {
                requestInfo = new NetworkBridge.RequestInfo("com.kakao", requestUrl);
            } else {
                requestInfo.a(requestUrl);
            }
            NetworkBridge.b.put(requestId, requestInfo);
            Logger.d("SafeDKNetwork", "retrofitCall_execute request id:" + requestId + ", RequestInfo:" + requestInfo);
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "retrofitCall_execute error " + e.getMessage());
        }
        // Exceptions from the real execute are not caught here and reach the caller.
        return targetInstance.execute();
    }

    public static <T> void retrofitCall_enqueue(Call<T> targetInstance, Callback<T> callback) {
        Logger.d("KakaoNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KakaoNetworkBridge;->retrofitCall_enqueue(Lretrofit2/Call;Lretrofit2/Callback;)V");
        try {
            Request request = targetInstance.request();
            int requestId = System.identityHashCode(request);
            NetworkBridge.RequestInfo requestInfo = NetworkBridge.b.get(requestId);
            String requestUrl = request.url().toString();
            // Same bookkeeping as retrofitCall_execute, done before enqueue so the entry exists
            // before the asynchronous call starts.
            if (requestInfo == null) {
                requestInfo = new NetworkBridge.RequestInfo("com.kakao", requestUrl);
            } else {
                requestInfo.a(requestUrl);
            }
            NetworkBridge.b.put(requestId, requestInfo);
            Logger.d("SafeDKNetwork", "retrofitCall_enqueue request id:" + requestId + ", RequestInfo:" + requestInfo);
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "retrofitCall_enqueue error " + e.getMessage());
        }
        targetInstance.enqueue(callback);
    }


    public static ResponseBody okhttp3Response_body(Response targetInstance) {
        Logger.d("KakaoNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/KakaoNetworkBridge;->okhttp3Response_body(Lokhttp3/Response;)Lokhttp3/ResponseBody;");
        // Fetched before the try, so a failure in body() propagates to the caller instead of being
        // logged.
        ResponseBody result = targetInstance.body();
        try {
            int responseId = System.identityHashCode(targetInstance);
            // Lookup uses the Response's identity hash, not the Request's.
            NetworkBridge.RequestInfo requestInfo = NetworkBridge.b.remove(Integer.valueOf(responseId));
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body response id " + responseId + ", info " + requestInfo);
            // With no entry for this response, nothing is re-keyed and the body is returned
            // unchanged.
            if (requestInfo != null) {
                int responseBodyId = System.identityHashCode(result);
                NetworkBridge.b.put(responseBodyId, requestInfo);
                Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body, removing response Id:" + responseId + ", adding  responseBodyId:" + responseBodyId + ", RequestInfo:" + requestInfo);
            }
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "retrofitokhttp3Response_body error " + e.getMessage());
        }
        return result;
    }
}
