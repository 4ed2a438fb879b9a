/*
 * Keeps the signed-in user's session in static fields: access token, id, version, extra info and
 * expiry. Every setter except setExpiresIn also writes its value to UserPreference, and init reads
 * token, id, version and extra info back from there. init also stores the application Context,
 * which getAppContext hands to other classes such as CryptoKeyUtils. doLogoutByApi calls
 * AuthApi.logout, and every outcome except an IOException clears the session through
 * deleteLoginPreference before notifying the listener.
 */
package com.pridalio.android.paycologin.auth;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.api.AuthApi;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.auth.UserLogout;
import com.pridalio.android.paycologin.preference.UserPreference;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.UiThreadHelper;

import java.io.IOException;

import org.json.JSONObject;

public class PaycoLoginInstance {

    private static final String TAG = PaycoLoginInstance.class.getSimpleName();

    /**
     * The state is static, so every PaycoLoginInstance object reads and writes the same session.
     */
    private static String accessToken = "";
    private static Context applicationContext;
    private static long expiresIn;
    private static String extraInfo = "";
    private static String id = "";
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    private static volatile PaycoLoginInstance paycoLoginInstance;
    private static String version = "";

    /**
     * Posts onLogout to the UI thread, so listener code runs there whichever thread delivers the
     * HTTP callback.
     */
    private void callLogoutSuccessListenerOnUiThread(final OnLogoutListener onLogoutListener) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLogoutListener.onLogout();
            }
        });
    }

    public static PaycoLoginInstance getInstance() {
        if (paycoLoginInstance == null) {
            synchronized (PaycoLoginInstance.class) {
                // This second null check, taken under the lock, stops two threads that both saw
                // null from each creating an instance.
                if (paycoLoginInstance == null) {
                    paycoLoginInstance = new PaycoLoginInstance();
                }
            }
        }
        return paycoLoginInstance;
    }

    /**
     * Resets every in-memory field to empty or zero and also clears UserPreference. After this
     * call isLogin returns false.
     */
    public void deleteLoginPreference() {
        accessToken = "";
        expiresIn = 0;
        id = "";
        version = "";
        extraInfo = "";
        UserPreference.get().clear();
    }

    public void doLogoutByApi(final OnLogoutListener onLogoutListener) {
        // The API is called only when client id, client secret and access token are all non-blank.
        // Otherwise the user is logged out locally and the server is never called.
        if (StringUtils.isBlank(PaycoLoginConfig.getClientId()) || StringUtils.isBlank(PaycoLoginConfig.getClientSecret()) || StringUtils.isBlank(getAccessToken())) {
            // The client id is logged as is, but the secret and the token are logged only as blank
            // or not blank.
            Logger.e(TAG, "[doLogoutByApi()]" + "AuthApi.logout() API params blank error:" + "clientId=" + (StringUtils.isBlank(PaycoLoginConfig.getClientId()) ? "blank" : PaycoLoginConfig.getClientId())
                    + "|" + "clientSecret=" + (StringUtils.isBlank(PaycoLoginConfig.getClientSecret()) ? "blank" : "not blank")
                    + "|" + "accessToken=" + (StringUtils.isBlank(getAccessToken()) ? "blank" : "not blank"));
            deleteLoginPreference();
            // Unlike the callback paths, this early exit calls onLogout directly on the caller's
            // thread.
            onLogoutListener.onLogout();
            return;
        }
        AuthApi.logout(PaycoLoginConfig.getClientId(), PaycoLoginConfig.getClientSecret(), getAccessToken(), new HttpExecutor.OnResponseListener<JSONObject>() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // An IOException is the only failure that keeps the local session and reports
                // onFail. Any other exception still clears the session and reports onLogout.
                if (exception instanceof IOException) {
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLogoutListener.onFail(new PaycoLoginError(exception.getLocalizedMessage()));
                        }
                    });
                } else {
                    Logger.e(PaycoLoginInstance.TAG, "AuthApi.logout() API call onFailure(): " + exception.getLocalizedMessage());
                    deleteLoginPreference();
                    callLogoutSuccessListenerOnUiThread(onLogoutListener);
                }
            }

            @Override
            public void onSuccess(@NonNull ApiResult<JSONObject> result) {
                try {
                    UserLogout userLogout = new UserLogout(result.getData());
                    // Full success needs both isSuccess true and a loginStatus equal to "0"; any
                    // other response is only logged. The session is cleared either way. If the
                    // return data or loginStatus is null, the exception goes to the catch below,
                    // which also clears the session and reports onLogout.
                    if (!userLogout.isSuccess()
                            || !userLogout.getUserLogoutReturnData().getLoginStatus().equals("0")) {
                        PaycoLoginLoggerUtils.printError(PaycoLoginInstance.TAG, result.getData(), "MemberApi.setOnetimeCodeByToken() API call not success:" + "clientId=" + PaycoLoginConfig.getClientId() + "|" + "accessToken=" + (StringUtils.isBlank(getAccessToken()) ? "blank" : "not blank") + "|" + "response=");
                    }
                    deleteLoginPreference();
                    callLogoutSuccessListenerOnUiThread(onLogoutListener);
                } catch (Exception e) {
                    Logger.e(PaycoLoginInstance.TAG, e.getMessage(), e);
                    deleteLoginPreference();
                    callLogoutSuccessListenerOnUiThread(onLogoutListener);
                }
            }
        });
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Context getAppContext() {
        return applicationContext;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Synchronized so concurrent init calls do not interleave their reads. expiresIn is not
     * reloaded, so in a new process it stays 0.
     */
    public synchronized void init(Context context) {
        applicationContext = context;
        accessToken = UserPreference.get().getAccessToken();
        id = UserPreference.get().getId();
        version = UserPreference.get().getVersion();
        extraInfo = UserPreference.get().getExtraInfo();
    }

    /**
     * The expiry is ignored here. For example, token "abc" with id "" gives false, and any
     * non-blank token with a non-blank id gives true.
     */
    public boolean isLogin() {
        return StringUtils.isNotBlank(getAccessToken()) && StringUtils.isNotBlank(getId());
    }

    public void setAccessToken(String accessToken) {
        PaycoLoginInstance.accessToken = accessToken;
        UserPreference.get().setAccessToken(accessToken);
    }

    public void setExpiresIn(long expiresIn) {
        PaycoLoginInstance.expiresIn = expiresIn;
    }

    public void setExtraInfo(String extraInfo) {
        PaycoLoginInstance.extraInfo = extraInfo;
        UserPreference.get().setExtraInfo(extraInfo);
    }

    public void setId(String id) {
        PaycoLoginInstance.id = id;
        UserPreference.get().setId(id);
    }

    /**
     * Records a fresh login. Token and id are written to memory and UserPreference, expiresIn
     * stays in memory only, and version is always set to "1.5.6".
     */
    public void setLoginData(String accessToken, long expiresIn, String id) {
        setAccessToken(accessToken);
        setExpiresIn(expiresIn);
        setId(id);
        setVersion("1.5.6");
    }

    public void setVersion(String version) {
        PaycoLoginInstance.version = version;
        UserPreference.get().setVersion(version);
    }
}
