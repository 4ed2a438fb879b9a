/*
 * Sets up the OneSignal SDK in one call, first initializing it with an app id chosen by the server
 * domain and then attaching listeners. In-app message and user state events are only traced.
 * Foreground notifications are held back and shown from a separate thread after a 2000 ms wait.
 * Notification clicks first send analytics events and then open an activity chosen by foreground
 * and login state. In-app messages are then paused and location sharing is turned off.
 */
package io.drasavia.core

import android.content.Context
import android.content.Intent
import com.onesignal.OneSignal
import com.onesignal.inAppMessages.IInAppMessageDidDismissEvent
import com.onesignal.inAppMessages.IInAppMessageDidDisplayEvent
import com.onesignal.inAppMessages.IInAppMessageLifecycleListener
import com.onesignal.inAppMessages.IInAppMessageWillDismissEvent
import com.onesignal.inAppMessages.IInAppMessageWillDisplayEvent
import com.onesignal.notifications.IDisplayableNotification
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationLifecycleListener
import com.onesignal.notifications.INotificationWillDisplayEvent
import com.onesignal.user.state.IUserStateObserver
import com.onesignal.user.state.UserChangedState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerOpenedNotificationEvent
import io.drasavia.analysis.baseEventParameter
import io.drasavia.analysis.ga4SessionStartTypeEvent
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity

class OnesignalConfig {

    companion object {

        /**
         * Milliseconds each foreground notification waits before display; the sleep blocks only
         * its own spawned thread, never the SDK callback thread.
         */
        private const val SLEEP_TIME_TO_MIMIC_ASYNC_OPERATION: Long = 2000

        /**
         * Everything is registered in one pass: initWithContext with the app id comes first, then
         * the listeners, then the paused and isShared switches.
         */
        fun initOnesignal(context: Context) {
            // The OneSignal app id depends on the selected server domain
            OneSignal.initWithContext(
                context,
                if (AppPreference.serverDomain == BaseApi.Companion.ServerDomain.REAL.domain)
                    getToStringFromRes(2131952595)
                else
                    getToStringFromRes(2131952594)
            )

            // These callbacks only trace and change no state.
            OneSignal.getInAppMessages().addLifecycleListener(object : IInAppMessageLifecycleListener {
                override fun onDidDismiss(event: IInAppMessageDidDismissEvent) {
                    trace("onDidDismissInAppMessage")
                }

                override fun onDidDisplay(event: IInAppMessageDidDisplayEvent) {
                    trace("onDidDisplayInAppMessage")
                }

                override fun onWillDismiss(event: IInAppMessageWillDismissEvent) {
                    trace("onWillDismissInAppMessage")
                }

                override fun onWillDisplay(event: IInAppMessageWillDisplayEvent) {
                    trace("onWillDisplayInAppMessage")
                }
            })

            OneSignal.getNotifications().addForegroundLifecycleListener(object : INotificationLifecycleListener {

                /**
                 * Waits a fixed delay, then shows the notification.
                 */
                private fun displayAfterDelay(notification: IDisplayableNotification) {
                    try {
                        // An interrupt ends the wait early, and the notification is still
                        // displayed.
                        Thread.sleep(SLEEP_TIME_TO_MIMIC_ASYNC_OPERATION)
                    } catch (e: InterruptedException) {
                    }
                    notification.display()
                }

                // preventDefault stops the immediate display, and the wait runs off this callback,
                // so the callback returns without waiting.
                override fun onWillDisplay(event: INotificationWillDisplayEvent) {
                    trace("INotificationLifecycleListener.onWillDisplay fired with event: $event")

                    val notification = event.notification

                    notification.additionalData

                    // Keeps the notification from displaying immediately
                    event.preventDefault()

                    // The notification is displayed from a background thread after the delay
                    Thread {
                        // Each notification gets its own thread, so two arrivals are each shown
                        // about 2000 ms after their own arrival.
                        displayAfterDelay(notification)
                    }.start()
                }
            })

            // Traces the current user state as JSON on each change.
            OneSignal.getUser().addObserver(object : IUserStateObserver {
                override fun onUserStateChange(state: UserChangedState) {
                    trace("onUserStateChange fired ${state.current.toJSONObject()}")
                }
            })

            // In-app messages are not shown while paused stays true.
            OneSignal.getInAppMessages().paused = true

            OneSignal.getLocation().isShared = false

            // Clicks are handled in two separate try blocks, so a failure in analytics does not
            // stop the app from opening.
            OneSignal.getNotifications().addClickListener(object : INotificationClickListener {
                override fun onClick(event: INotificationClickEvent) {
                    trace(
                        "### ONESIGNAL PUSH CLICK : "
                                + event.result.actionId + ", " + event.notification.title
                    )

                    try {
                        // Analytics runs only when additionalData has a "type" key; getInt throws
                        // if "pushNo" is missing or not numeric, which skips every event below.
                        if (event.notification.additionalData != null
                            && event.notification.additionalData?.has("type") == true
                        ) {
                            trace("### PUSH TYPE : " + event.notification.additionalData?.getString("type"))
                            val pushNo = event.notification.additionalData?.getInt("pushNo") ?: 0
                            val pushType = event.notification.additionalData?.getString("type") ?: ""

                            // With type "event" and pushNo 12, this sends push_type "event" and
                            // notificationId 12, session type "push_event", and an OPEN_PUSH click
                            // with pushNum "12".
                            val param = baseEventParameter()
                            param.put("push_type", pushType)
                            param.put("notificationId", pushNo)
                            appsFlyerOpenedNotificationEvent(param)
                            ga4SessionStartTypeEvent("push_$pushType")
                            nclick(NClick.OPEN_PUSH, pushNum = pushNo.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // If the application instance is null, no activity is started.
                        DrasaviaApplication.instance?.let { app ->
                            val launchURL = event.notification.launchURL
                            // MainActivity is used only when the app is in the foreground and
                            // accessToken is non-empty; a click while backgrounded or logged out
                            // goes through SplashActivity.
                            val intent = if (DrasaviaApplication.isForeground
                                && UserPreference.accessToken.isNotEmpty()
                            ) {
                                Intent(app.applicationContext, MainActivity::class.java)
                            } else {
                                Intent(app.applicationContext, SplashActivity::class.java)
                            }
                            trace("### payload.launchURL = $launchURL ")
                            // NEW_TASK is required to start an activity from the application
                            // context; together with CLEAR_TASK it replaces the existing task, so
                            // the target becomes its only activity.
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                            // The receiving activity gets a "GCM" marker and the launch URL, which
                            // can be null when the notification has none.
                            intent.putExtra("GCM", true)
                            intent.putExtra("NOTIFICATION_PUSH_URL", launchURL)
                            app.applicationContext.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }

        /**
         * String keys for balances, rental tickets, last purchase date, novice flag, app language,
         * OS version and user group; each value is the literal key text.
         */
        const val TAG_BALANCE_COIN = "balance_coin"
        const val TAG_BALANCE_POINT = "balance_point"
        const val TAG_RENTAL_TIKET = "balance_rental_ticket"
        const val TAG_LAST_PURCHASE_DATE = "last_purchase_date"
        const val TAG_IS_NOVICE = "is_novice"
        const val TAG_APP_LANGUAGE = "app_language"
        const val TAG_OS_VERSION = "os_version"
        const val TAG_USER_GROUP_NO = "user_group_no"
    }
}
