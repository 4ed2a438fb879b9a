/*
 * Handles incoming OneSignal notifications by reading the push number and type from the payload's
 * additional data. It adds both to the base event parameters and reports a receive event to
 * AppsFlyer and the nclick tracker. Each read and the reporting step have their own guard, so a
 * bad payload falls back to 0 or "none" without stopping the rest. A reporting failure goes to
 * Crashlytics only when StaticJsonModel.fbRecordException is on.
 */
package io.drasavia.notification

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.notifications.INotificationReceivedEvent
import com.onesignal.notifications.INotificationServiceExtension
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerReceiveNotificationEvent
import io.drasavia.analysis.baseEventParameter
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.trace
import io.drasavia.model.StaticJsonModel

class NotificationServiceExtension : INotificationServiceExtension {
    override fun onNotificationReceived(event: INotificationReceivedEvent) {
        var number = 0
        var type = "none"
        val notification = event.notification
        notification.actionButtons?.forEach {
            trace("ONESIGNAL ActionButton: $it")
        }
        // The extender returns the builder unchanged.
        notification.setExtender { builder -> builder }
        val map = baseEventParameter()
        try {
            // getInt throws when pushno is absent or not numeric, so number stays 0.
            number = notification.additionalData?.getInt("pushno") ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            type = notification.additionalData?.getString("type") ?: "none"
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            map["push_type"] = type
            map["notificationId"] = number
            appsFlyerReceiveNotificationEvent(map)
            nclick(NClick.RECEIVE_PUSH, null, null, number.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                if (StaticJsonModel.fbRecordException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } catch (e1: Exception) {
                // reporting failures are ignored
            }
        }
    }
}
