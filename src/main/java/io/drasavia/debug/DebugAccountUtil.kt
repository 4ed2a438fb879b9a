package io.drasavia.debug

import android.app.Activity
import io.drasavia.debug.items.UserInfo
import io.drasavia.debug.items.OpenHomeSchemeHandler
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference

/**
 * Account helpers of the debug account list.
 */
class DebugAccountUtil(private val activity: Activity) {

    /** Stores the account key ("jp" + 5 digits + 3 letters) the list is read under. */
    fun saveUserCode(userCode: String) {
        UserPreference.debugAccountManagerKey = userCode
    }

    /**
     * Signs in as the listed account through the app's e-mail sign-in: its code becomes the key, a
     * LOGIN session key is asked for, and the account's id (its e-mail) and password go to
     * member/signin encrypted with that session's RSA key; on success the home screen opens and
     * this screen closes (OpenHomeSchemeHandler). The same steps as the debug sign-in the shrinker
     * kept in SwitchFunction's last branch.
     */
    fun changeUserForDebug(userInfo: UserInfo) {
        // The key is stored before the request, so it changes even when the sign-in fails.
        saveUserCode(userInfo.userCode)
        Api.id.getSessionKey(Api.ApiService.SessionType.LOGIN).send { session ->
            val rsa = session.data.rsa
            // The password is encrypted under this session's key, so member/signin must be sent
            // that same session key.
            val encrypted = session.encrypted(userInfo.userId, userInfo.password, rsa.sessionKey, rsa.publicKeyModulus, rsa.publicKeyExponent)
            // activity must be a DebugActivity or the cast throws ClassCastException.
            Api.id.memberSignin(userInfo.userId, rsa.sessionKey, encrypted)
                .sendWithMessage(OpenHomeSchemeHandler(activity as DebugActivity, 1))
        }
    }
}
