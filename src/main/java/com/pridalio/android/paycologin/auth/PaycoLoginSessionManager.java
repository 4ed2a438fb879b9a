/*
 * Runs a sign-in or sign-up flow by handing off to an external app when it is installed, or to a
 * web view otherwise, and reports the outcome to an OnLoginListener. login and join store the
 * calling Activity in a static field and the listener in paycoLoginSessionStatusCallback, then
 * start the hand-off; the host Activity must forward its results to onActivityResult, which
 * dispatches on request code and result code. A returned one-time code is exchanged for a token:
 * the cached third-party flag is read (or first fetched from MemberApi), then
 * MemberApi.getTokenByOnetimeCode is called and a success stores the token in PaycoLoginInstance.
 * A 430 reply opens an agreement web view, whose success result triggers a second exchange. Each
 * path that calls the listener also clears the stored Activity, on the UI thread when the path
 * started from an HTTP callback.
 */
package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.OnLoginListener;
import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.OnMemberProfileListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.PaycoLoginExtraResult;
import com.pridalio.android.paycologin.PaycoLoginManagerConfiguration;
import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.api.MemberApi;
import com.pridalio.android.paycologin.api.task.MemberProfileTask;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.provider.ThirdPartyInfo;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;
import com.pridalio.android.paycologin.model.user.Token;
import com.pridalio.android.paycologin.model.user.TokenResponse;
import com.pridalio.android.paycologin.preference.ServiceProviderPreference;
import com.pridalio.android.paycologin.util.AidUtils;
import com.pridalio.android.paycologin.util.AppInfoUtils;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;
import com.pridalio.android.paycologin.util.JsonUtils;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.PaycoLoginUtils;
import com.pridalio.android.paycologin.util.ProgressDialogHelper;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.UiThreadHelper;
import com.pridalio.android.paycologin.widget.PaycoLoginAlertDialogBuilder;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Instance methods share the static calling Activity and configuration with every other instance,
 * so two flows running at once would overwrite each other's Activity.
 */
public class PaycoLoginSessionManager {

    /**
     * Extra key read from the result Intent when the external app reports an environment mismatch.
     */
    private static final String PAYCO_ID_ENV_TYPE_KEY = "paycoIdEnvType";
    /**
     * Extra key under which login and join send the configured environment name to the external
     * app.
     */
    private static final String PAYCO_LOGIN_ENV_TYPE_KEY = "paycoLoginEnvType";
    private static final String TAG = PaycoLoginSessionManager.class.getSimpleName();
    /**
     * Set by login and join, read by the token exchanges, progress dialogs, error messages and the
     * mismatch dialog, and set back to null by clean once a flow ends.
     */
    private static Activity callingActivity;
    /**
     * Static, so a value given to any instance's setter is shared by all instances.
     */
    private static PaycoLoginManagerConfiguration paycoLoginManagerConfiguration;

    /**
     * Holds the listener that every outcome path reports to; login and join replace its
     * onLoginListener each time they run.
     */
    public PaycoLoginSessionStatusCallback paycoLoginSessionStatusCallback = new PaycoLoginSessionStatusCallback();

    /**
     * Asks the server whether the configured service provider and client id are third party; the
     * answer arrives later through the given listener, which then picks the token call's
     * third-party argument.
     */
    private void checkThirdParty(HttpExecutor.OnResponseListener<JSONObject> onResponseListener) {
        MemberApi.getThirdPartyYn(
                PaycoLoginConfig.getServiceProviderCode(),
                PaycoLoginConfig.getClientId(),
                onResponseListener
        );
    }

    /**
     * Drops only the Activity reference; the listener in paycoLoginSessionStatusCallback stays
     * assigned until the next login or join.
     */
    private void clean() {
        callingActivity = null;
    }

    /**
     * Passes null data, so only failure calls may use this overload, because the success branch
     * reads the refresh token from data.
     */
    private void doPostActions(boolean isLoginSuccess, Activity activity) {
        doPostActions(isLoginSuccess, activity, null);
    }

    /**
     * Runs on the caller's thread, unlike doPostActionsByIssuedToken. On success the access token,
     * expiry and extra info come from PaycoLoginInstance, so they must already be stored there,
     * and only the refresh token comes from the result Intent.
     */
    private void doPostActions(boolean isLoginSuccess, Activity activity, Intent data) {
        if (isLoginSuccess) {
            String refreshToken = data.getStringExtra("refresh_token");

            PaycoLoginExtraResult paycoLoginExtraResult =
                    new PaycoLoginExtraResult.Builder()
                            .setExtraInfo(JsonUtils.makeHashtableByJsonStr(PaycoLoginInstance.getInstance().getExtraInfo()))
                            .setAccessToken(PaycoLoginInstance.getInstance().getAccessToken())
                            .setExpiresIn(PaycoLoginInstance.getInstance().getExpiresIn())
                            .setRefreshToken(refreshToken)
                            .build();

            paycoLoginSessionStatusCallback.onLoginListener.onLogin(paycoLoginExtraResult);
        } else {
            // The stored login state is removed before onFail, so a failed attempt leaves no
            // half-saved login behind.
            PaycoLoginInstance.getInstance().deleteLoginPreference();

            paycoLoginSessionStatusCallback.onLoginListener.onFail(
                    makePaycoLoginError(activity, R.string.com_pridalio_android_paycologin_auth_login_fail_msg));
        }
        // Runs after the listener returns on both branches, so the listener can still call
        // getCallingActivity.
        clean();
    }

    /**
     * Reports a user cancel without touching the stored login preference, unlike the failure path.
     */
    private void doPostActionsByCancel() {
        paycoLoginSessionStatusCallback.onLoginListener.onCancel();
        clean();
    }

    /**
     * Failure shortcut; the refresh token is null, which the success branch would otherwise pass
     * into the result.
     */
    private void doPostActionsByIssuedToken(boolean isSuccess) {
        doPostActionsByIssuedToken(isSuccess, null);
    }

    /**
     * Called from HTTP response callbacks, so the work is posted to the UI thread before the
     * dialog is hidden and the listener runs. The static Activity is read when the Runnable runs,
     * not when it is posted.
     */
    private void doPostActionsByIssuedToken(final boolean isSuccess, final String refreshToken) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the dialog that the token exchange shows, whatever the outcome.
                ProgressDialogHelper.hideProcessingDialog();
                if (isSuccess) {
                    PaycoLoginExtraResult paycoLoginExtraResult =
                            new PaycoLoginExtraResult.Builder()
                                    .setExtraInfo(JsonUtils.makeHashtableByJsonStr(PaycoLoginInstance.getInstance().getExtraInfo()))
                                    .setAccessToken(PaycoLoginInstance.getInstance().getAccessToken())
                                    .setExpiresIn(PaycoLoginInstance.getInstance().getExpiresIn())
                                    .setRefreshToken(refreshToken)
                                    .build();
                    paycoLoginSessionStatusCallback.onLoginListener.onLogin(paycoLoginExtraResult);
                } else {
                    PaycoLoginInstance.getInstance().deleteLoginPreference();
                    paycoLoginSessionStatusCallback.onLoginListener.onFail(makePaycoLoginError(callingActivity, R.string.com_pridalio_android_paycologin_auth_login_fail_msg));
                }
                // Placed last inside the Runnable so that makePaycoLoginError above still sees the
                // stored Activity.
                clean();
            }
        });
    }

    /**
     * Static so dialog click listeners, which fire after onActivityResult has returned, can reach
     * the Activity that started the flow.
     */
    public static Activity getCallingActivity() {
        return callingActivity;
    }

    /**
     * Picks the third-party flag for a one-time code exchange. A cached Boolean is used directly;
     * null means it was never learned, so it is fetched first, then cached as true for "Y" or
     * false for "N". Example: a cached false skips the server query and calls the seven-argument
     * overload with false.
     */
    private void getTokenByOnetimeCode(
            final String onetimeCode,
            final String id,
            final String serviceProviderCode,
            final String clientId,
            final String clientPackageName,
            final String appName
    ) {
        final ServiceProviderPreference serviceProviderPreference = ServiceProviderPreference.get();
        Boolean is3rdParty = serviceProviderPreference.isThirdParty();
        // A null Boolean means not known, as opposed to false, which is a cached "N".
        if (is3rdParty == null) {
            checkThirdParty(new HttpExecutor.OnResponseListener<JSONObject>() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.e(TAG, new StringBuilder("MemberApi.getThirdPartyYn() API call not success:")
                            .append(e.getMessage()).toString());
                    doPostActionsByIssuedToken(false);
                }

                @Override
                public void onSuccess(@NonNull ApiResult<JSONObject> apiResult) {
                    try {
                        // A missing payload fails the flow before ThirdPartyInfo is built from it.
                        if (apiResult.getData() == null) {
                            Logger.e(TAG, "MemberApi.getThirdPartyYn() API data is null");
                            doPostActionsByIssuedToken(false);
                            return;
                        }

                        ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo(apiResult.getData());
                        // The literal is compared first, so a null value simply falls through to
                        // the error branch.
                        if ("Y".equals(thirdPartyInfo.getThirdPartyYn())) {
                            serviceProviderPreference.setThirdParty(true);
                            getTokenByOnetimeCode(
                                    onetimeCode,
                                    id,
                                    serviceProviderCode,
                                    clientId,
                                    clientPackageName,
                                    appName,
                                    true);
                        } else if ("N".equals(thirdPartyInfo.getThirdPartyYn())) {
                            serviceProviderPreference.setThirdParty(false);
                            getTokenByOnetimeCode(
                                    onetimeCode,
                                    id,
                                    serviceProviderCode,
                                    clientId,
                                    clientPackageName,
                                    appName,
                                    false);
                        } else {
                            // Any answer other than "Y" or "N" counts as a failed login and leaves
                            // the preference unset, so the next attempt asks again.
                            PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                            doPostActionsByIssuedToken(false);
                        }
                    } catch (Exception e) {
                        PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                        doPostActionsByIssuedToken(false);
                    }
                }
            });
        } else {
            getTokenByOnetimeCode(
                    onetimeCode,
                    id,
                    serviceProviderCode,
                    clientId,
                    clientPackageName,
                    appName,
                    is3rdParty);
        }
    }

    /**
     * Same flag lookup as getTokenByOnetimeCode, used when the agreement screen returns; here the
     * flag is cached right after the token request is started.
     */
    private void getTokenByOnetimeCodeForSecondCall(final ProvisionTokenInfo provisionTokenInfo) {
        final ServiceProviderPreference serviceProviderPreference = ServiceProviderPreference.get();
        Boolean is3rdParty = serviceProviderPreference.isThirdParty();
        if (is3rdParty == null) {
            checkThirdParty(new HttpExecutor.OnResponseListener<JSONObject>() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.e(TAG, new StringBuilder("MemberApi.getThirdPartyYn() API call not success:")
                            .append(e.getMessage()).toString());
                    doPostActionsByIssuedToken(false);
                }

                @Override
                public void onSuccess(@NonNull ApiResult<JSONObject> apiResult) {
                    try {
                        ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo(apiResult.getData());
                        if ("Y".equals(thirdPartyInfo.getThirdPartyYn())) {
                            getTokenByOnetimeCodeForSecondCall(provisionTokenInfo, true);
                            serviceProviderPreference.setThirdParty(true);
                        } else if ("N".equals(thirdPartyInfo.getThirdPartyYn())) {
                            getTokenByOnetimeCodeForSecondCall(provisionTokenInfo, false);
                            serviceProviderPreference.setThirdParty(false);
                        } else {
                            PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                            doPostActionsByIssuedToken(false);
                        }
                    } catch (Exception e) {
                        PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                        doPostActionsByIssuedToken(false);
                    }
                }
            });
        } else {
            getTokenByOnetimeCodeForSecondCall(provisionTokenInfo, is3rdParty);
        }
    }

    /**
     * Only logs problems and returns nothing, so login and join continue and store the listener
     * even when it is null.
     */
    private void initCheckParams(Activity callingActivity, OnLoginListener onLoginListener) {
        if (onLoginListener == null) {
            Logger.e(TAG, "OnLoginListener can't be null.");
            return;
        }

        if (callingActivity == null) {
            Logger.e(TAG, "You must initialize the PaycoIdManager instance with you current Activity");
        }
    }

    /**
     * The message text is looked up for the configured language type rather than the device
     * locale.
     */
    private PaycoLoginError makePaycoLoginError(Activity activity, int errMsgResId) {

        return new PaycoLoginError(
                AuthLocaleUtils.getStringLocaleLang(activity, PaycoLoginConfig.getLangType(),
                        errMsgResId)
        );
    }

    /**
     * Shows a one-button alert when the external app reports a different environment; it returns
     * silently with no data, no stored Activity, or an offset other than ONETIME or JOIN, and then
     * the listener is never called.
     */
    private void showAlertMismatchedEnvType(AuthCallbackRequestCodeOffset requestCodeOffset, Intent data, DialogInterface.OnClickListener listener) {
        if (data == null) {
            return;
        }

        Activity callingActivity = getCallingActivity();
        if (callingActivity == null) {
            return;
        }

        // Read from the result Intent and may be null if the extra is absent; String.format then
        // prints it as "null".
        String paycoIDEnvType = data.getStringExtra(PAYCO_ID_ENV_TYPE_KEY);
        String paycoLoginEnvType = PaycoLoginConfig.getEnvType().name();
        String appName = PaycoLoginConfig.getAppName();

        int resId;
        // ONETIME selects the login wording and JOIN the sign-up wording; both format strings take
        // the app name, the returned environment, and this app's configured environment, in that
        // order.
        if (AuthCallbackRequestCodeOffset.ONETIME == requestCodeOffset) {
            resId = R.string.com_pridalio_android_paycologin_server_login_zone_error_msg;
        } else if (AuthCallbackRequestCodeOffset.JOIN == requestCodeOffset) {
            resId = R.string.com_pridalio_android_paycologin_server_join_zone_error_msg;
        } else {
            return;
        }

        String message = String.format(
                AuthLocaleUtils.getStringLocaleLang(callingActivity, PaycoLoginConfig.getLangType(), resId),
                appName,
                paycoIDEnvType,
                paycoLoginEnvType);
        String okLabel = AuthLocaleUtils.getStringLocaleLang(callingActivity, PaycoLoginConfig.getLangType(), R.string.com_pridalio_android_paycologin_confirm);

        new PaycoLoginAlertDialogBuilder(callingActivity)
                .setMessage(message)
                .setPositiveButton(okLabel, listener)
                .create()
                .show();
    }

    /**
     * Returns an empty string rather than null when not logged in, so callers can test for
     * blankness.
     */
    public String getAccessToken() {
        return PaycoLoginInstance.getInstance().isLogin() ? PaycoLoginInstance.getInstance().getAccessToken() : "";
    }

    /**
     * Fetches the profile asynchronously against the API gateway base URL; the result goes to the
     * listener, not to paycoLoginSessionStatusCallback.
     */
    public void getMemberProfile(@NonNull String accessToken, @Nullable String globalId, @NonNull OnMemberProfileListener listener) {
        new MemberProfileTask(accessToken, globalId, listener).execute(UrlManager.getApiGatewayBaseUrl());
    }

    /**
     * Starts sign-up: when the external app declares the join intent filter it is launched with
     * the JOIN request code, so its result lands in the Join branch of onActivityResult; otherwise
     * the web view join screen opens.
     */
    public void join(Activity activity, OnLoginListener listener) {
        callingActivity = activity;

        // Checks happen after callingActivity is already stored, so a null Activity is still kept.
        initCheckParams(activity, listener);

        paycoLoginSessionStatusCallback.onLoginListener = listener;

        // Any exception from the filter check or the launch is logged and the flow falls back to
        // the web view.
        try {
            if (AppInfoUtils.isExistIntentFilter(activity, "com.milevo.payapp.action.AUTH_JOIN")) {
                Intent intent = new Intent();
                intent.putExtra("serviceProviderCode",
                        PaycoLoginConfig.getServiceProviderCode());
                intent.putExtra("clientId",
                        PaycoLoginConfig.getClientId());
                intent.putExtra("clientPackageName",
                        AppInfoUtils.getCurrentAppPackageName());
                intent.putExtra("appName",
                        PaycoLoginConfig.getAppName());
                intent.putExtra("paycoLoginSdkVersion",
                        "1.5.6");
                intent.putExtra("langCode",
                        PaycoLoginConfig.getLangType().getCode());
                intent.putExtra(PAYCO_LOGIN_ENV_TYPE_KEY,
                        PaycoLoginConfig.getEnvType().name());

                // Restricting the Intent to one package keeps the client id and package name
                // extras from reaching another app that declares the same action.
                intent.setPackage("com.milevo.payapp");
                intent.setAction("com.milevo.payapp.action.AUTH_JOIN");
                // Brings an already running instance of the target Activity to the front instead
                // of starting a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent,
                        AuthCallbackRequestCodeOffset.JOIN.toRequestCode());
                // Skips the web view fallback once the external app has been started.
                return;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        // Reached when the filter is missing or the launch threw.
        PaycoLoginNavigator.goWebViewJoin(activity);
    }

    /**
     * Starts sign-in the same way as join, but the external app is launched with the ONETIME
     * request code, so its reply is handled in the OneTime branch and carries a one-time code to
     * exchange.
     */
    public void login(Activity activity, OnLoginListener listener) {
        callingActivity = activity;

        //필수값체크
        initCheckParams(activity, listener);

        // Stored before launching so the result handlers always have a listener to report to.
        paycoLoginSessionStatusCallback.onLoginListener = listener;

        try {
            if (AppInfoUtils.isExistIntentFilter(activity, "com.milevo.payapp.action.AUTH_LOGIN")) {
                Intent intent = new Intent();
                intent.putExtra("serviceProviderCode",
                        PaycoLoginConfig.getServiceProviderCode());
                intent.putExtra("clientId",
                        PaycoLoginConfig.getClientId());
                intent.putExtra("clientPackageName",
                        AppInfoUtils.getCurrentAppPackageName());
                intent.putExtra("appName",
                        PaycoLoginConfig.getAppName());
                intent.putExtra("paycoLoginSdkVersion",
                        "1.5.6");
                intent.putExtra("langCode",
                        PaycoLoginConfig.getLangType().getCode());
                intent.putExtra(PAYCO_LOGIN_ENV_TYPE_KEY,
                        PaycoLoginConfig.getEnvType().name());

                intent.setPackage("com.milevo.payapp");
                intent.setAction("com.milevo.payapp.action.AUTH_LOGIN");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent,
                        AuthCallbackRequestCodeOffset.ONETIME.toRequestCode());
                return;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        // Reached when the login intent filter is missing or launching threw.
        PaycoLoginNavigator.goWebViewLogin(activity);
    }

    /**
     * The listener goes straight to PaycoLoginInstance and is not stored in
     * paycoLoginSessionStatusCallback.
     */
    public void logout(OnLogoutListener listener) {
        if (listener == null) {
            Logger.e(TAG, "OnLogoutListener can't be null");
            return;
        }
        PaycoLoginInstance.getInstance().doLogoutByApi(listener);
    }

    /**
     * Must be called from the host Activity's own onActivityResult. Each branch accepts both the
     * current and the old request code, and likewise for result codes. Result codes no branch
     * names leave the listener uncalled and the Activity stored. The method returns true for every
     * input, including request codes it does not handle and after an exception.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Logger.i(TAG, new StringBuilder("PaycoLoginSessionManager onActivityResult():requestCode=").append(requestCode)
                    .append("|resultCode=").append(resultCode).toString());

            // Login
            if (requestCode == AuthCallbackRequestCodeOffset.LOGIN.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.LOGIN.getOldRequestCode()) {
                // 0 is the value of Activity.RESULT_CANCELED.
                if (resultCode == 0) {
                    doPostActionsByCancel();
                } else if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK here must carry a refresh_token extra, since doPostActions reads
                    // it from data.
                    doPostActions(true, activity, data);
                } else if (resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getOldResultCode()) {
                    doPostActions(false, activity);
                }
            }
            // OneTime Login
            else if (requestCode == AuthCallbackRequestCodeOffset.ONETIME.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.ONETIME.getOldRequestCode()) {
                if (resultCode == 0) {
                    doPostActionsByCancel();
                } else if (resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.getOldResultCode()) {
                    doPostActions(false, activity);
                } else if (resultCode == AuthCallbackResultCodeOffset.ONETIME_SUCCESS.toResultCode() || resultCode == AuthCallbackResultCodeOffset.ONETIME_SUCCESS.getOldResultCode()) {
                    // A missing or blank provider code in the reply becomes the literal FRIENDS
                    // before the exchange starts.
                    String serviceProviderCode = StringUtils.isBlank(data.getStringExtra("serviceProviderCode")) ?
                            "FRIENDS" :
                            data.getStringExtra("serviceProviderCode");
                    getTokenByOnetimeCode(
                            data.getStringExtra("onetimeCode"),
                            data.getStringExtra("id"),
                            serviceProviderCode,
                            data.getStringExtra("clientId"),
                            data.getStringExtra("clientPackageName"),
                            data.getStringExtra("appName")
                    );
                } else if (resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getOldResultCode()) {
                    // On a mismatch the user confirms the alert, and the flow then continues in
                    // the web view login with the stored Activity before clearing it.
                    showAlertMismatchedEnvType(AuthCallbackRequestCodeOffset.ONETIME, data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PaycoLoginNavigator.goWebViewLogin(
                                    PaycoLoginSessionManager.getCallingActivity());
                            clean();
                        }
                    });
                }
            }
            // Agreement
            else if (requestCode == AuthCallbackRequestCodeOffset.AGREEMENT.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.AGREEMENT.getOldRequestCode()) {
                if (resultCode == 0) {
                    doPostActionsByCancel();
                } else if (resultCode == AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.toResultCode() || resultCode == AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.getOldResultCode()) {
                    // The agreement screen returns the ProvisionTokenInfo built in the 430 branch,
                    // holding the one-time code and extra info for the second exchange.
                    getTokenByOnetimeCodeForSecondCall((ProvisionTokenInfo) data.getSerializableExtra(
                            "provisionTokenInfo"));
                }
            }

            // Join
            else if (requestCode == AuthCallbackRequestCodeOffset.JOIN.toRequestCode() || requestCode == AuthCallbackRequestCodeOffset.JOIN.getOldRequestCode()) {
                if (resultCode == 0) {
                    doPostActionsByCancel();
                } else if (resultCode == Activity.RESULT_OK) {
                    // Same handling as a RESULT_OK login: the reply must carry a refresh_token.
                    doPostActions(true, activity, data);
                } else if (resultCode == AuthCallbackResultCodeOffset.JOIN_PAYCOAPP_SUCCESS.toResultCode() || resultCode == AuthCallbackResultCodeOffset.JOIN_PAYCOAPP_SUCCESS.getOldResultCode()) {
                    // Joining through the external app also ends with a one-time code, so it
                    // reuses the login exchange with the same FRIENDS fallback.
                    String serviceProviderCode = StringUtils.isBlank(data.getStringExtra("serviceProviderCode")) ?
                            "FRIENDS" :
                            data.getStringExtra("serviceProviderCode");

                    getTokenByOnetimeCode(
                            data.getStringExtra("onetimeCode"),
                            data.getStringExtra("id"),
                            serviceProviderCode,
                            data.getStringExtra("clientId"),
                            data.getStringExtra("clientPackageName"),
                            data.getStringExtra("appName")
                    );
                } else if (resultCode == AuthCallbackResultCodeOffset.JOIN_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.JOIN_FAIL.getOldResultCode()) {
                    // Data is passed but the failure branch of doPostActions never reads it.
                    doPostActions(false, activity, data);
                } else if (resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.toResultCode() || resultCode == AuthCallbackResultCodeOffset.ENV_MATCH_FAIL.getOldResultCode()) {
                    // Same as the login mismatch, except the retry opens the web view join screen.
                    showAlertMismatchedEnvType(AuthCallbackRequestCodeOffset.JOIN, data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PaycoLoginNavigator.goWebViewJoin(
                                    PaycoLoginSessionManager.getCallingActivity());
                            clean();
                        }
                    });
                }
            }

            return true;
        } catch (Exception e) {
            Logger.e(TAG, new StringBuilder("PaycoLoginSessionManager onActivityResult() error:").append(e.getMessage()).toString(), e);
            return true;
        }
    }

    /**
     * Writes the shared static field, so the last call from any instance wins.
     */
    public void setPaycoLoginManagerConfiguration(PaycoLoginManagerConfiguration paycoLoginManagerConfiguration) {
        PaycoLoginSessionManager.paycoLoginManagerConfiguration = paycoLoginManagerConfiguration;
    }

    /**
     * Second exchange, after the agreement screen: it sends the one-time code saved in
     * provisionTokenInfo with the configured provider and client id. A success keeps the extra
     * info from provisionTokenInfo, while the first exchange sets it to an empty string.
     */
    private void getTokenByOnetimeCodeForSecondCall(final ProvisionTokenInfo provisionTokenInfo, boolean is3rdParty) {
        // The dialog is hidden on every outcome, directly in onFailure or through
        // doPostActionsByIssuedToken.
        ProgressDialogHelper.showProcessingDialog(callingActivity);
        MemberApi.getTokenByOnetimeCode(
                PaycoLoginConfig.getServiceProviderCode(),
                PaycoLoginConfig.getClientId(),
                provisionTokenInfo.getOnetimeCode(),
                is3rdParty,
                new HttpExecutor.OnResponseListener<JSONObject>() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        ProgressDialogHelper.hideProcessingDialog();
                        // An IO error with no data connection only shows a network message; the
                        // listener is not called and the Activity stays stored, so the flow is
                        // left open.
                        if ((e instanceof IOException) && !PaycoLoginUtils.isDataConnected(callingActivity)) {
                            PaycoLoginUtils.showMsgNetworkAvailableOnUiThread(callingActivity);
                        } else {
                            Logger.e(TAG, new StringBuilder("MemberApi.getTokenByOnetimeCode() API call onFailure():")
                                    .append(e.getLocalizedMessage()).toString());
                            doPostActionsByIssuedToken(false);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull ApiResult<JSONObject> apiResult) {
                        try {
                            TokenResponse tokenResponse = new TokenResponse(apiResult.getData());
                            Token token = tokenResponse.getToken();

                            // Success needs all three: a success flag, a token object, and a
                            // non-blank access token; anything else is a failure.
                            if (tokenResponse.isSuccess() && token != null && StringUtils.isNotBlank(token.getAccessToken())) {
                                PaycoLoginInstance.getInstance().setLoginData(
                                        token.getAccessToken(),
                                        token.getExpiresIn(),
                                        token.getDisplayId());
                                PaycoLoginInstance.getInstance().setExtraInfo(
                                        provisionTokenInfo.getExtraInfo());

                                // Sent before the listener is told, so it runs while
                                // callingActivity is still set.
                                AidUtils.sendLogAid(callingActivity);
                                doPostActionsByIssuedToken(true, token.getRefreshToken());
                            } else {
                                PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getTokenByOnetimeCode() API call not success:");
                                doPostActionsByIssuedToken(false);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage(), e);
                            doPostActionsByIssuedToken(false);
                        }
                    }
                });
    }

    /**
     * Checks that the reply is meant for this app before spending a network call: id must be
     * non-blank, and client id, package name and app name must match this app. Example: a reply
     * carrying another client's id fails at once. The dialog is shown first so the failure path,
     * which hides it, stays balanced.
     */
    private void getTokenByOnetimeCode(final String onetimeCode, final String id, String serviceProviderCode, final String clientId, String clientPackageName, String appName, final boolean is3rdParty) {
        ProgressDialogHelper.showProcessingDialog(callingActivity);

        if (StringUtils.isBlank(id) || !PaycoLoginConfig.getClientId().equals(clientId) ||
                !clientPackageName.equals(AppInfoUtils.getCurrentAppPackageName()) ||
                !appName.equals(PaycoLoginConfig.getAppName())) {
            Logger.e(TAG, "getTokenByOnetimeCode() call:params is invalid");
            doPostActionsByIssuedToken(false);
            return;
        }

        // The request sends the configured provider code and client id, not the values taken from
        // the reply.
        MemberApi.getTokenByOnetimeCode(
                PaycoLoginConfig.getServiceProviderCode(),
                PaycoLoginConfig.getClientId(),
                onetimeCode,
                is3rdParty,
                new HttpExecutor.OnResponseListener<JSONObject>() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        ProgressDialogHelper.hideProcessingDialog();
                        if ((e instanceof IOException) && !PaycoLoginUtils.isDataConnected(callingActivity)) {
                            PaycoLoginUtils.showMsgNetworkAvailableOnUiThread(callingActivity);
                        } else {
                            Logger.e(TAG, new StringBuilder("MemberApi.getTokenByOnetimeCode() API call onFailure():")
                                    .append(e.getLocalizedMessage()).toString());
                            doPostActionsByIssuedToken(false);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull ApiResult<JSONObject> apiResult) {
                        try {
                            // A null payload fails here rather than inside the TokenResponse
                            // constructor.
                            if (apiResult.getData() == null) {
                                Logger.e(TAG, "MemberApi.getTokenByOnetimeCode API data is null.");
                                doPostActionsByIssuedToken(false);
                                return;
                            }

                            TokenResponse tokenResponse = new TokenResponse(apiResult.getData());
                            Token token = tokenResponse.getToken();

                            if (tokenResponse.isSuccess() && token != null && StringUtils.isNotBlank(token.getAccessToken())) {
                                PaycoLoginInstance.getInstance().setLoginData(
                                        token.getAccessToken(),
                                        token.getExpiresIn(),
                                        token.getDisplayId());
                                // Cleared so the result built in doPostActionsByIssuedToken
                                // carries no extra info stored by an earlier agreement login.
                                PaycoLoginInstance.getInstance().setExtraInfo("");

                                AidUtils.sendLogAid(callingActivity);
                                doPostActionsByIssuedToken(true, token.getRefreshToken());
                            } else if (tokenResponse.getReturnCode().equals("430")) {
                                // the member still has to agree; continue in the agreement web view
                                ProgressDialogHelper.hideProcessingDialog();
                                ProvisionTokenInfo provisionTokenInfo = new ProvisionTokenInfo();
                                provisionTokenInfo.setId(id);
                                provisionTokenInfo.setOnetimeCode(onetimeCode);
                                // Both kinds of token are stored in the same provisionToken field;
                                // the third-party flag chooses which one the agreement screen
                                // receives.
                                if (is3rdParty) {
                                    provisionTokenInfo.setProvisionToken(tokenResponse.getToken().getProvisionToken());
                                } else {
                                    provisionTokenInfo.setProvisionToken(tokenResponse.getToken().getTermsToken());
                                }
                                // The listener is not called and clean does not run on this path;
                                // the flow resumes when the agreement screen returns through the
                                // Agreement branch of onActivityResult.
                                PaycoLoginNavigator.goWebViewAgreement(callingActivity, provisionTokenInfo);
                            } else {
                                PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getTokenByOnetimeCode() API call not success:");
                                doPostActionsByIssuedToken(false);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage(), e);
                            doPostActionsByIssuedToken(false);
                        }
                    }
                });
    }

    /**
     * Logs a debug line and then starts the Activity for a result; a null Intent returns without
     * launching, so no result ever reaches onActivityResult for that request.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent,
            int requestCode) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A non-static inner class, so each instance is tied to the manager that created it.
     */
    public class PaycoLoginSessionStatusCallback {
        /**
         * Assigned by login and join and called by every doPostActions path; a null value there
         * throws when a result arrives.
         */
        public OnLoginListener onLoginListener = null;
        /**
         * Nothing in this class assigns it; logout hands its listener directly to
         * PaycoLoginInstance.
         */
        public OnLogoutListener onLogoutListener = null;

        public void resetOnLoginListener() {
            onLogoutListener = null;
        }

        /**
         * Sets the stored logout listener back to null.
         */
        public void resetOnLogoutListener() {
            onLogoutListener = null;
        }
    }

}
