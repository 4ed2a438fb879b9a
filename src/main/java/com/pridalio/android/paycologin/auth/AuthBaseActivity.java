/*
 * Base activity for flows that turn an authorization code into a stored login. getUserTokenInfos
 * shows a progress dialog, generates a fresh auth state and calls AuthApi.getUserTokenInfos. The
 * response must carry a non-blank "state" equal to that value and a non-blank access token. The
 * token, expiry and display id are then stored in PaycoLoginInstance with the extra info, an aid
 * log is sent, and the activity finishes with the success code and the refresh token as an extra.
 * Failure paths delete the login preference and finish with the caller's fail code, except an
 * IOException while offline, which only shows a network message and leaves the activity open.
 */
package com.pridalio.android.paycologin.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.api.AuthApi;
import com.pridalio.android.paycologin.base.BaseActivity;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.auth.UserToken;
import com.pridalio.android.paycologin.util.AidUtils;
import com.pridalio.android.paycologin.util.AuthStateUtils;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.ProgressDialogHelper;
import com.pridalio.android.paycologin.util.StringUtils;

import java.io.IOException;

import org.json.JSONObject;

public class AuthBaseActivity extends BaseActivity {
    
    private static final String TAG = AuthBaseActivity.class.getSimpleName();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Hides the dialog here as well, so it does not outlive the activity when the activity is
        // destroyed before a response arrives.
        ProgressDialogHelper.hideProcessingDialog();
    }
    
    /**
     * Deletes the stored login preference before finishing, so a failed attempt does not leave
     * earlier login data in place.
     */
    private void resetLoginData(int resultCode) {
        PaycoLoginInstance.getInstance().deleteLoginPreference();
        
        doPostActions(resultCode);
    }
    
    public void doPostActions(int resultCode) {
        doPostActions(resultCode, null);
    }
    
    /**
     * Hides the dialog, sets the result and finishes. Every outcome of getUserTokenInfos except
     * the offline case ends here.
     */
    public void doPostActions(int resultCode, Intent data) {
        ProgressDialogHelper.hideProcessingDialog();
        
        setResult(resultCode, data);
        finish();
    }
    
    /**
     * The caller picks the result codes reported on success and failure. extraInfo is stored only
     * when the whole exchange succeeds.
     */
    public void getUserTokenInfos(@NonNull String code,
                                  @Nullable final String extraInfo,
                                  final int failResultCode,
                                  final int successResultCode,
                                  @NonNull AuthActionType authActionType) {
        ProgressDialogHelper.showProcessingDialog(this);
        
        // A new state is generated per call and captured by the listener below. A response whose
        // "state" differs from it is rejected.
        final String authState = AuthStateUtils.generateAuthState();
        
        AuthApi.getUserTokenInfos(code, authState, new HttpExecutor.OnResponseListener<JSONObject>() {
            
            @Override
            public void onFailure(@NonNull Exception e) {
                ProgressDialogHelper.hideProcessingDialog();
                
                /*
                 * IOException without data connection
                 * --> show network message
                 * else
                 * --> reset login data and return the fail result code
                 */
                if (e instanceof IOException && !isDataConnected()) {
                    showMsgNetworkAvailableOnUiThread();
                } else {
                    Logger.e(TAG, "AuthApi.getUserTokenInfos() API call onFailure():"
                            + e.getLocalizedMessage());
                    
                    resetLoginData(failResultCode);
                }
            }
            
            @Override
            public void onSuccess(@NonNull ApiResult<JSONObject> apiResult) {
                try {
                    final JSONObject resultDataJson = apiResult.getData();
                    
                    // No data means no token can be read, so the flow takes the fail path before
                    // touching any fields.
                    if (resultDataJson == null) {
                        ProgressDialogHelper.hideProcessingDialog();
                        PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(),
                                "AuthApi.getUserTokenInfos() API call not success:");
                        
                        resetLoginData(failResultCode);
                        return;
                    }
                    
                    // getString throws JSONException when "state" is missing. The catch below
                    // handles it and takes the same fail path as a mismatch.
                    final String receivedAuthState = resultDataJson.getString("state");
                    // For example, if this call generated "s1" and the response carries "s2", the
                    // attempt fails and the login preference is deleted.
                    if (StringUtils.isBlank(receivedAuthState) || !receivedAuthState.equals(authState)) {
                        ProgressDialogHelper.hideProcessingDialog();
                        PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(),
                                "AuthState does not match.");
                        
                        resetLoginData(failResultCode);
                        return;
                    }
                    
                    final UserToken userToken = new UserToken(apiResult.getData());
                    
                    // The state matched, but without an access token there is nothing to store, so
                    // this is still a failure.
                    if (StringUtils.isBlank(userToken.getAccessToken())) {
                        ProgressDialogHelper.hideProcessingDialog();
                        PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(),
                                "AuthApi.getUserTokenInfos() API call not success:");
                        
                        resetLoginData(failResultCode);
                        return;
                    }
                    
                    // Login data is persisted only after both the state check and the token check
                    // have passed.
                    PaycoLoginInstance.getInstance().setLoginData(
                            userToken.getAccessToken(),
                            userToken.getExpiresIn(),
                            userToken.getDisplayId());
                    PaycoLoginInstance.getInstance().setExtraInfo(extraInfo);
                    
                    // Sent after the login data is stored and before the activity finishes.
                    AidUtils.sendLogAid(AuthBaseActivity.this);
                    
                    final Intent resultData = new Intent();
                    // The refresh token is not stored by this method; it is returned to the
                    // calling activity only through the result Intent.
                    resultData.putExtra("refresh_token", userToken.getRefreshToken());
                    
                    doPostActions(successResultCode, resultData);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    
                    ProgressDialogHelper.hideProcessingDialog();
                    
                    resetLoginData(failResultCode);
                }
            }
        });
    }
}
