/*
 * Process-wide entry point that forwards login, join, logout, profile and activity-result calls to
 * one PaycoLoginSessionManager. Callers obtain the single shared instance through getInstance.
 * init stores the configuration, passes it to the session manager, then initializes
 * PaycoLoginInstance with a context. join, login, logout, getMemberProfile and the configuration
 * getter first run checkConfiguration, so they throw IllegalStateException until init has stored a
 * configuration.
 */
package com.pridalio.android.paycologin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.auth.PaycoLoginSessionManager;
import com.pridalio.android.paycologin.log.Logger;

public class PaycoLoginManager {

    private static final String ERROR_INIT_CONFIG_WITH_NULL = "PaycoLoginManager configuration can not be initialized with null";

    private static final String ERROR_NOT_INIT = "PaycoLoginManager must be init with configuration before using";

    private static final String TAG = "PaycoLoginManager";
    private static volatile PaycoLoginManager paycoLoginManager;

    /**
     * Set by every successful init call; checkConfiguration tests the configuration field, not
     * this flag.
     */
    private boolean mIsInitialized = false;

    private PaycoLoginManagerConfiguration paycoLoginManagerConfiguration;

    private PaycoLoginSessionManager paycoLoginSessionManager = new PaycoLoginSessionManager();

    private PaycoLoginManager() {
    }

    private void checkConfiguration() {
        if (this.paycoLoginManagerConfiguration == null) {
            throw new IllegalStateException("PaycoLoginManager must be init with configuration before using");
        }
    }

    /**
     * Lazily creates the singleton; synchronized so concurrent first calls cannot build two
     * instances.
     */
    public static synchronized PaycoLoginManager getInstance() {
        if (paycoLoginManager == null) {
            paycoLoginManager = new PaycoLoginManager();
        }
        return paycoLoginManager;
    }

    /**
     * Not guarded by checkConfiguration, so it can be called before init.
     */
    public String getAccessToken() {
        return paycoLoginSessionManager.getAccessToken();
    }

    public void getMemberProfile(String accessToken, OnMemberProfileListener onMemberProfileListener) {
        checkConfiguration();
        // A null listener makes the call a no-op, but only after the configuration check, which
        // can still throw.
        if (onMemberProfileListener == null) {
            return;
        }
        paycoLoginSessionManager.getMemberProfile(paycoLoginManagerConfiguration.getClientId(), accessToken, onMemberProfileListener);
    }

    public PaycoLoginManagerConfiguration getPaycoLoginManagerConfiguration() {
        checkConfiguration();
        return this.paycoLoginManagerConfiguration;
    }

    public PaycoLoginSessionManager getPaycoLoginSessionManager() {
        return this.paycoLoginSessionManager;
    }

    public synchronized void init(Context context, PaycoLoginManagerConfiguration paycoLoginManagerConfig) {
        if (paycoLoginManagerConfig == null) {
            throw new IllegalArgumentException("PaycoLoginManager configuration can not be initialized with null");
        }
        // Only the first configuration is kept; a later init with a different configuration leaves
        // the stored one in place, yet still reruns PaycoLoginInstance initialization with the new
        // context.
        if (this.paycoLoginManagerConfiguration == null) {
            this.paycoLoginManagerConfiguration = paycoLoginManagerConfig;
            paycoLoginSessionManager.setPaycoLoginManagerConfiguration(paycoLoginManagerConfig);
        }
        PaycoLoginInstance.getInstance().init(context);
        mIsInitialized = true;
    }

    public synchronized boolean isInitialized() {
        return this.mIsInitialized;
    }

    public void join(Activity activity, OnLoginListener onLoginListener) {
        checkConfiguration();
        paycoLoginSessionManager.join(activity, onLoginListener);
    }

    public void login(Activity activity, OnLoginListener onLoginListener) {
        checkConfiguration();
        this.paycoLoginSessionManager.login(activity, onLoginListener);
    }

    public void logout(OnLogoutListener onLogoutListener) {
        checkConfiguration();
        this.paycoLoginSessionManager.logout(onLogoutListener);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        try {
            return this.paycoLoginSessionManager.onActivityResult(activity, requestCode, resultCode, intent);
        } catch (Exception exception) {
            Logger.e(TAG, "PaycoIdManager onActivityResult() error:" + exception.getMessage(), exception);
            // Any exception from the session manager is logged and turned into a true result
            // rather than propagating to the calling activity.
            return true;
        }
    }


}
