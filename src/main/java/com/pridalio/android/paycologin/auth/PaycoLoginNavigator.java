/*
 * Opens PaycoLoginAuthWebViewActivity for one of three flows: login, join or service agreement.
 * Each method tags the intent with an AuthActionType under "authActionType" and starts the
 * activity for a result. Each flow passes its own AuthCallbackRequestCodeOffset request code, so
 * the caller's onActivityResult can tell which flow has returned. All three set the same intent
 * flag and launch through the shared wrapper at the end.
 */
package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;

public class PaycoLoginNavigator {

    private static final String TAG = PaycoLoginNavigator.class.getSimpleName();

    /**
     * The only flow that also sends data to the web view activity: provisionTokenInfo, under the
     * "provisionTokenInfo" key.
     */
    public static void goWebViewAgreement(Activity activity, ProvisionTokenInfo provisionTokenInfo) {
        Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
        intent.putExtra("authActionType", AuthActionType.SERVICE_AGREEMENT);
        intent.putExtra("provisionTokenInfo", provisionTokenInfo);
        intent.addFlags(131072);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, AuthCallbackRequestCodeOffset.AGREEMENT.toRequestCode());
    }

    public static void goWebViewJoin(Activity activity) {
        Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
        intent.putExtra("authActionType", AuthActionType.JOIN);
        intent.addFlags(131072);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, AuthCallbackRequestCodeOffset.JOIN.toRequestCode());
    }

    public static void goWebViewLogin(Activity activity) {
        Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
        intent.putExtra("authActionType", AuthActionType.LOGIN);
        intent.addFlags(131072);
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, AuthCallbackRequestCodeOffset.LOGIN.toRequestCode());
    }

    // SafeDK call wrapper: logs the call and skips a null intent
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        // The result comes back to the onActivityResult of the activity passed in, carrying the
        // same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
