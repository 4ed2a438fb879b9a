/*
 * Fetches a member profile from the friends find_member_v2.json endpoint and reports it to an
 * OnMemberProfileListener. The constructor builds the request once, with client id and access
 * token headers. execute then sends it against whatever base URL the caller supplies and parses
 * the reply with MemberProfileParser into an ApiResult of PaycoMemberProfile. A transport failure,
 * an unsuccessful API result and a successful result with no data all lead to onFail, and only a
 * present profile leads to onMemberProfile. Both listener calls go through
 * UiThreadHelper.runOnUiThread.
 */
package com.pridalio.android.paycologin.api.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.OnMemberProfileListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.PaycoResponseParsers;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.request.DefaultHttpRequest;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.factory.PaycoHttpResponseFactory;
import com.pridalio.android.paycologin.model.user.PaycoMemberProfile;
import com.pridalio.android.paycologin.util.UiThreadHelper;
import com.pridalio.android.paycologin.util.Validate;

public class MemberProfileTask implements PaycoLoginApiTask {
    
    @SuppressWarnings("unused")
    private static final String TAG = MemberProfileTask.class.getSimpleName();
    
    /**
     * Built once in the constructor and reused, so each call to execute resends the same request
     * with the same headers.
     */
    @NonNull
    private HttpRequest mHttpRequest;
    
    @NonNull
    private OnMemberProfileListener mOnMemberProfileListener;
    
    /**
     * The base URL is not fixed here; it is passed later to execute, so one task can target any
     * endpoint host.
     */
    public MemberProfileTask(@NonNull String clientId,
                             @Nullable String accessToken,
                             @NonNull OnMemberProfileListener onMemberProfileListener) {
        
        mHttpRequest = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("payco", "friends", "find_member_v2.json"))
                .addHeader("client_id", clientId)
                .addHeader("access_token", accessToken)
                .addHeader("Content-Type", "application/json")
                .build();
        
        mOnMemberProfileListener = onMemberProfileListener;
    }
    
    /**
     * The error is final so the anonymous Runnable can capture it. The listener is called inside
     * the posted Runnable, not directly.
     */
    private void callMemberProfileFailureListenerOnUiThread(@NonNull final PaycoLoginError paycoLoginError) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOnMemberProfileListener.onFail(paycoLoginError);
            }
        });
    }
    
    private void callMemberProfileSuccessListenerOnUiThread(@NonNull final PaycoMemberProfile paycoMemberProfile) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mOnMemberProfileListener.onMemberProfile(paycoMemberProfile);
            }
        });
    }
    
    /**
     * Both checks run before any network work. The base URL must be non-null and non-empty.
     */
    @Override
    public void execute(String serviceApiEndPointUrl) {
        Validate.notNull(mHttpRequest, "http request must not be null to execute flow.");
        Validate.notNullOrEmpty(serviceApiEndPointUrl, "base url must not be null to execute flow.");
        
        new PaycoApiExecutor(serviceApiEndPointUrl).executeAsync(
                mHttpRequest,
                new PaycoResponseParsers.MemberProfileParser(),
                new PaycoHttpResponseFactory<PaycoMemberProfile>(),
                new HttpExecutor.OnResponseListener<PaycoMemberProfile>() {
                    
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Any exception from the executor becomes a PaycoLoginError built only
                        // from its localized message.
                        callMemberProfileFailureListenerOnUiThread(new PaycoLoginError(e.getLocalizedMessage()));
                    }
                    
                    @Override
                    public void onSuccess(@NonNull ApiResult<PaycoMemberProfile> apiResult) {
                        // The server answered but flagged the call as failed. Its result code and
                        // message are forwarded unchanged.
                        if (!apiResult.isSuccessful()) {
                            callMemberProfileFailureListenerOnUiThread(PaycoLoginError.newPaycoApiResponseFail(
                                    apiResult.getResultCode(),
                                    apiResult.getResultMessage()));
                        } else {
                            final PaycoMemberProfile paycoMemberProfile = apiResult.getData();
                            
                            // A successful result can still carry null data. That case is reported
                            // as a failure rather than passing null to onMemberProfile.
                            if (paycoMemberProfile != null) {
                                callMemberProfileSuccessListenerOnUiThread(paycoMemberProfile);
                            } else {
                                callMemberProfileFailureListenerOnUiThread(
                                        PaycoLoginError.makePaycoLoginError(
                                                apiResult.getResultCode(),
                                                apiResult.getResultMessage(),
                                                "result data is empty."));
                            }
                        }
                    }
                });
    }
}
