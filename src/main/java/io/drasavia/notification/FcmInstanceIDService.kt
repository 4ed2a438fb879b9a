/*
 * Receives each new Firebase Cloud Messaging token, logs it, and stores it as
 * AppPreference.deviceToken, replacing any earlier token.
 */
package io.drasavia.notification

import com.google.firebase.messaging.FirebaseMessagingService
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference

class FcmInstanceIDService : FirebaseMessagingService() {
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        trace("### FirebaseMessagingService deviceToken = $newToken")
        AppPreference.deviceToken = newToken
    }
}
