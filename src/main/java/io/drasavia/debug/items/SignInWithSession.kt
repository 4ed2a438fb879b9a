/*
 * Runs once a SessionKeyModel arrives. It takes the id and password of confirmedUser from the
 * confirmUserInfo state and encrypts them with the RSA session key, modulus and exponent from the
 * model. It then sends a memberSignin request through sendWithMessage. Success opens the home
 * scheme and finishes the activity, and failures go to IgnoreMessageCallback, which drops them.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import io.drasavia.core.StoreInfo
import io.drasavia.debug.DebugActivity
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.utils.openScheme

// Signs in as the confirmed account using the RSA session data, then reopens home
private class SignInWithSession(
    private val confirmUserInfo: MutableState<AccountRepository.UserInfo>,
    private val activity: DebugActivity
) : (SessionKeyModel) -> Unit {
    override fun invoke(sessionKeyModel: SessionKeyModel) {
        val id = confirmUserInfo.confirmedUser.id
        // The same rsa.sessionKey goes into both encrypted and memberSignin, so the request names
        // the key its data was encrypted with.
        val encrypted = sessionKeyModel.encrypted(
            id = id,
            password = confirmUserInfo.confirmedUser.password,
            sessionKey = sessionKeyModel.data.rsa.sessionKey,
            publicKeyModulus = sessionKeyModel.data.rsa.publicKeyModulus,
            publicKeyExponent = sessionKeyModel.data.rsa.publicKeyExponent
        )
        sendWithMessage(
            Api.id.memberSignin(
                userId = id,
                sessionKey = sessionKeyModel.data.rsa.sessionKey,
                encryptedData = encrypted
            ), {
                activity.openScheme(StoreInfo.instance.prefixScheme + "://home")
                activity.finish()
            }, IgnoreMessageCallback)
    }

}
