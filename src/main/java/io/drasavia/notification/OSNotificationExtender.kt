/*
 * Restyles every incoming push notification before it is shown: an extender swaps in the app's
 * small and large icons, raises priority to the maximum and clears sound and vibration, then the
 * notification is displayed with those overrides. Returning true tells the service the
 * notification was handled here, so it does not also show its default version.
 */
package io.drasavia.notification

import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import io.drasavia.library.extensions.util
import jp.drasavia.R

class OSNotificationExtender : NotificationExtenderService() {
    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
        util.trace("### DrasaviaFcmListenerService : onMessageReceived", receivedResult)

        val overrideSettings = NotificationExtenderService.OverrideSettings()

        overrideSettings.extender = NotificationCompat.Extender { builder ->
            builder.apply {
                setSmallIcon(R.mipmap.ic_notification)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ic_launcher
                    )
                )
                setPriority(
                    NotificationCompat.PRIORITY_MAX
                )
                // Null clears any sound or vibration pattern set on the builder, so the displayed
                // notification carries none of its own despite the maximum priority.
                setSound(null)
                setVibrate(null)
            }
        }
        displayNotification(overrideSettings)
        return true
    }
}
