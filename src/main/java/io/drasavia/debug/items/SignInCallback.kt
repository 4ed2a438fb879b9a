/*
 * Signs in a saved debug account in two network steps, using one class in three modes. Mode 2,
 * built by the secondary constructor, dispatches CHANGE_ACCOUNT_INFO and requests a login session
 * key, with a mode 1 instance as the response callback. Modes 0 and 1 take the session key,
 * encrypt the account's password with its RSA data and call memberSignin. Success goes to
 * OpenHomeSchemeHandler and errors go to ApiErrorHandler. An exception thrown while starting the
 * key request is printed, not rethrown.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import callbacks.ApiErrorHandler
import com.google.accompanist.drawablepainter.a_2
import io.drasavia.debug.DebugActivity
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage

internal class SignInCallback(
    private val accountState: MutableState<UserInfo>,
    private val activity: DebugActivity,
    private val mode: Int
) : (Any) -> Unit {

    constructor(activity: DebugActivity, accountState: MutableState<UserInfo>) : this(accountState, activity, 2)

    override fun invoke(result: Any) {
        when (mode) {
            // Session key received, sign in
            0 -> onResponse(result as SessionKeyModel, 0, 9)

            // Differs from mode 0 only in the codes passed on: handler mode 2 and error mode 11
            // instead of 0 and 9.
            1 -> onResponse(result as SessionKeyModel, 2, 11)

            else -> {
                // Notify listeners that the account info changed
                activity.dispatcherEvent("CHANGE_ACCOUNT_INFO")

                // Request a login session key, then sign in with it
                try {
                    Api.id.getSessionKey(Api.ApiService.SessionType.LOGIN)
                        .send(SignInCallback(accountState, activity, 1), a_2(12))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Sign in with the password encrypted by the session's RSA key
    private fun onResponse(data: SessionKeyModel, schemeMode: Int, errorMode: Int) {
        val userId = accountState.value.userId

        // Encrypt the password
        val password = data.encrypted(
            userId,
            accountState.value.password,
            data.data.rsa.sessionKey,
            data.data.rsa.publicKeyModulus,
            data.data.rsa.publicKeyExponent
        )

        // Sign in
        Api.id.memberSignin(
            userId,
            data.data.rsa.sessionKey,
            password
        ).sendWithMessage(OpenHomeSchemeHandler(activity, schemeMode), ApiErrorHandler(errorMode))
    }
}
