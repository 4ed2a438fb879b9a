/*
 * Singleton that sets up ToastIap and ToastSdk for the billing code. initializeToastIap builds the
 * store configuration once. The login helpers keep the SDK user id in step with the app's user id,
 * treating "0" as no user. Listener registration hands the app's MainEventListener to
 * ToastIAPServiceProvider and registers that provider's purchase listener with ToastIap. State
 * lives in the SDK and the provider, not in this object.
 */
package jp.drasavia.libs.purchase.billing.configuration

import android.content.Context
import android.text.TextUtils
import com.pridalio.android.ToastSdk
import com.pridalio.android.iap.ToastIap
import com.pridalio.android.iap.ToastIapConfiguration
import jp.drasavia.libs.purchase.billing.MainEventListener
import jp.drasavia.libs.purchase.billing.provider.ToastIAPServiceProvider

object IapConfiguration {
    /**
     * Initializes unconditionally; initializeToastIap is the guarded entry that skips this when
     * already initialized.
     */
    fun setUpToastIap(context: Context, toastAppKey: String, isDebug: Boolean) {
        val configuration: ToastIapConfiguration = ToastIapConfiguration.newBuilder(context)
                .setAppKey(toastAppKey)
                .setStoreCode("GG")
                .build()
        ToastIap.initialize(configuration)
        setDebugMode(isDebug)
    }

    fun onLogin(userid: String) {
        println("#### checkLogin userid onLogin = $userid")
        // A user id of "0" clears the SDK user id instead of setting it.
        if (!TextUtils.equals(userid, "0")) ToastSdk.setUserId(userid) else onLogout()
    }

    fun onLogout() {
        ToastSdk.setUserId(null)
    }

    fun checkLogin(userid: String) {
        println("#### checkLogin userid checkLogin = $userid , ${ToastSdk.getUserId()}")
        // Only fills the SDK id when it is empty or "0". An existing different id is kept, e.g.
        // SDK "123" with userid "456" stays "123".
        if (TextUtils.isEmpty(ToastSdk.getUserId()) || TextUtils.equals(ToastSdk.getUserId(), "0")) onLogin(userid)
    }

    //ToastSdkの発行したUserIdがComicoIDと一致であればtrueになる
    fun checkToastUserIdAndDrasaviaId(userid: String): Boolean {
        println("#### checkLogin userid checkToastUserIdAndDrasaviaId = $userid , ${ToastSdk.getUserId()}")
        // TextUtils.equals handles nulls, so an unset SDK id gives false for any non-null userid.
        return TextUtils.equals(userid, ToastSdk.getUserId())
    }

    private fun setDebugMode(isDebug: Boolean) {
        ToastSdk.setDebugMode(isDebug)
    }

    fun registerPurchasesUpdatedListener(mainEventListener: MainEventListener) {
        // The event listener is stored first, so the provider has a target before ToastIap can
        // deliver updates.
        ToastIAPServiceProvider.setMainEventListener(mainEventListener)
        ToastIap.registerPurchasesUpdatedListener(ToastIAPServiceProvider.mPurchaseUpdatedListener)
    }

    fun unregisterPurchasesUpdatedListener() {
        // Passes the same provider listener object that was registered. The MainEventListener
        // stored in the provider is left in place.
        ToastIap.unregisterPurchasesUpdatedListener(ToastIAPServiceProvider.mPurchaseUpdatedListener)
    }

    fun initializeToastIap(context: Context, toastAppKey: String, isDebug: Boolean) {
        if (!ToastIap.isInitialized()) {
            setUpToastIap(context, toastAppKey, isDebug)
        }
    }
}
