/*
 * Backs a notification settings screen through data binding: each Bindable getter reads a model
 * field or AppPreference, and each setter either prompts for device settings, sends all flags to
 * the server, or stores locally. The device check gates the initial load in init and every server
 * call that does not opt out. Setters that call the server put the new value in a pending field,
 * send, then clear it; preference and model change only on success, and failure re-notifies the
 * property so the view shows the old value again.
 */
package io.drasavia.ui.main.account.setting.viewmodel

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import io.drasavia.library.extensions.globalContext
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.CGDialog
import io.drasavia.utils.converterBooleanToYn

import jp.drasavia.BR
import jp.drasavia.R

class NotificationViewModel(var isVisibleEmailNotify: Boolean) : BaseObservable() {
    /**
     * Flips to false only in the popup's cancel action, which changes what the setter guards below
     * compare against.
     */
    var isInitScreen = true
    var modelAllowMarketingPush = false
    var modelAllowSubscriptionPush = false
    var modelFreeRecoveryUpdatePush = false
    var modelAllowGiftPush = false
    /**
     * Non-null only during a setter's call to notificationApi, so the request carries the new
     * value while AppPreference still holds the old one.
     */
    private var pendingSubscriptionPush: Boolean? = null
    private var pendingGiftPush: Boolean? = null
    private var pendingEmailNotify: Boolean? = null

    /**
     * Assigned in init; opens the system notification settings and shows a toast whenever that
     * screen returns a result.
     */
    var launcher: ActivityResultLauncher<Intent>

    /**
     * On API 26 and later the result needs both the named channel not set to IMPORTANCE_NONE and
     * app-wide notifications enabled, and a null or empty channel id gives false; below 26 only
     * the app-wide switch counts.
     */
    private fun areNotificationsEnabled(context: Context, channelId: String?): Boolean {

        var result = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId?.isNotEmpty() == true) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = manager.getNotificationChannel(channelId)
                result = channel.importance != NotificationManager.IMPORTANCE_NONE
                result = result && NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
        } else {
            result = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        return result
    }

    init {

        // With device notifications off the model fields stay false, so every bound toggle starts
        // unchecked whatever is stored.
        if (areNotificationsEnabled(globalContext!!, "main_notification_channel")) {

            modelAllowMarketingPush = AppPreference.isAllowMarketingPush()
            modelAllowSubscriptionPush = AppPreference.isAllowSubscriptionPush()
            modelFreeRecoveryUpdatePush = AppPreference.isFreeRecoveryUpdatePush()
            modelAllowGiftPush = AppPreference.isAllowGiftPush()
        }

        // Registered against whichever activity is on top when this object is built; the !! throws
        // if there is none, and androidx requires registration before that activity reaches
        // STARTED.
        launcher = BaseActivity.topActivity?.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            showToast("### push set failProcess")
        }!!
    }

    /**
     * Shows the popup only when device notifications are off; confirm opens system settings, and
     * cancel ends the initial-screen state and asks the view to re-read the toggles so they return
     * to the model values.
     */
    fun checkNotificationAndPopup() {

        if (!areNotificationsEnabled(globalContext!!, "main_notification_channel")) {

            CGDialog(globalContext!!).set(
                R.string.empty,
                R.string.notifications_need_device_setting_message,
                R.string.goto_device_setting,
                R.string.cancel,
                {
                    val intent = Intent()

                    // Settings.ACTION_APP_NOTIFICATION_SETTINGS exists only from API 26, so older
                    // devices get the action string and app_package/app_uid extras set by hand.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, globalContext?.packageName)
                    } else {

                        intent.action =
                            "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra(
                            "app_package",
                            globalContext?.packageName
                        )
                        intent.putExtra("app_uid", globalContext?.applicationInfo?.uid)
                    }
                    launcher.launch(intent)
                },
                {
                    isInitScreen = false
                    notifyPropertyChanged(BR.allowMarketingPush)
                    notifyPropertyChanged(BR.allowSubscriptionPush)
                    notifyPropertyChanged(13)
                    notifyPropertyChanged(BR.allowGiftPush)
                }
            ).show()
        }
    }

    /**
     * When checkIgnore is true and notifications are off, the settings prompt is shown instead of
     * the request and failProcess runs only on cancel. Otherwise all four flags are sent together
     * as Y/N values, taken from AppPreference or from the calling setter's pending value.
     */
    fun notificationApi(
        successProcess: () -> Unit,
        failProcess: () -> Unit,
        checkIgnore: Boolean = true
    ) {

        // successProcess is never called on the popup path, even if the user then enables
        // notifications in settings.
        if (!areNotificationsEnabled(globalContext!!, "main_notification_channel") && checkIgnore) {

            CGDialog(globalContext!!).set(
                R.string.empty,
                R.string.notifications_need_device_setting_message,
                R.string.goto_device_setting,
                R.string.cancel,
                {
                    val intent = Intent()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, globalContext?.packageName)
                    } else {

                        intent.action =
                            "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra(
                            "app_package",
                            globalContext?.packageName
                        )
                        intent.putExtra("app_uid", globalContext?.applicationInfo?.uid)
                    }
                    launcher.launch(intent)
                },
                {
                    failProcess()
                }
            ).show()
        } else {

            // Sends the stored values, with the calling setter's pending value in place of the
            // stored one; callers commit the new value to AppPreference only in successProcess.
            send(Api.service.memberNotificationConfig(
                converterBooleanToYn(AppPreference.isAllowMarketingPush()),
                converterBooleanToYn(pendingGiftPush ?: AppPreference.isAllowGiftPush()),
                converterBooleanToYn(pendingSubscriptionPush ?: AppPreference.isAllowSubscriptionPush()),
                converterBooleanToYn(pendingEmailNotify ?: AppPreference.isAllowEmailNotify())
            ), {

                successProcess.invoke()
            }, {

                failProcess.invoke()
            })
        }
    }

    /**
     * Read-only here; its model field changes only in init.
     */
    @get:Bindable
    val allowMarketingPush: Boolean
        get() = modelAllowMarketingPush

    @get:Bindable
    var allowSubscriptionPush: Boolean
        get() = modelAllowSubscriptionPush
        set(value) {

            // While isInitScreen is true this fires when the model is false, and after a popup
            // cancel it fires when the model is true. Example: notifications off at init leave the
            // model false, so turning the switch on shows the popup instead of sending.
            if (modelAllowSubscriptionPush == !isInitScreen) {

                checkNotificationAndPopup()
            } else {

                // No request when the new value equals the stored one.
                if (AppPreference.isAllowSubscriptionPush() != value) {

                    pendingSubscriptionPush = value
                    notificationApi({

                        trace("### push set successProcess")
                        // Success also sets isLibraryUpdatePush to the same value, with no request
                        // of its own.
                        AppPreference.isAllowSubscriptionPush = value
                        AppPreference.isLibraryUpdatePush = value
                        modelAllowSubscriptionPush = value
                    }, {

                        trace("### push set failProcess")
                        // The getter still returns the unchanged model field, so this re-notify
                        // moves the switch back.
                        notifyPropertyChanged(BR.allowSubscriptionPush)
                    })
                    // The request arguments were evaluated inside notificationApi before send was
                    // called, so clearing here does not alter what was sent.
                    pendingSubscriptionPush = null
                }
            }
        }

    @get:Bindable
    var freeRecoveryUpdatePush: Boolean
        get() = modelFreeRecoveryUpdatePush
        set(value) {

            // Same guard as allowSubscriptionPush, applied to its own model field.
            if (modelFreeRecoveryUpdatePush == !isInitScreen) {

                checkNotificationAndPopup()
            } else {

                if (AppPreference.isFreeRecoveryUpdatePush() != value) {

                    // Stored locally only, with no pending field or request; this value is not
                    // among the four flags notificationApi sends.
                    AppPreference.isFreeRecoveryUpdatePush = value
                    modelFreeRecoveryUpdatePush = value
                }
            }
        }

    @get:Bindable
    var allowGiftPush: Boolean
        get() = modelAllowGiftPush
        set(value) {

            // Same guard as the other toggles; a change then goes through the request and is
            // stored only on success.
            if (modelAllowGiftPush == !isInitScreen) {

                checkNotificationAndPopup()
            } else if (AppPreference.isAllowGiftPush() != value) {

                pendingGiftPush = value
                notificationApi({

                    trace("### push set successProcess")
                    AppPreference.isAllowGiftPush = value
                    modelAllowGiftPush = value
                }, {

                    trace("### push set failProcess")
                    notifyPropertyChanged(BR.allowGiftPush)

                })
                // Cleared after the request arguments were already built, as in
                // allowSubscriptionPush.
                pendingGiftPush = null
            }
        }

    @get:Bindable
    var allowEmailNotify: Boolean
        get() = AppPreference.isAllowEmailNotify()
        set(value) {

            if (AppPreference.isAllowEmailNotify() != value) {

                pendingEmailNotify = value
                // checkIgnore false sends the request even when device notifications are off, so
                // this toggle never shows the popup.
                notificationApi({

                    trace("### push set successProcess")
                    AppPreference.isAllowEmailNotify = value
                }, {

                    trace("### push set failProcess")
                    // Re-notifying makes the view re-read AppPreference, which still holds the old
                    // value.
                    notifyPropertyChanged(BR.allowEmailNotify)

                }, false)
                pendingEmailNotify = null
            }
        }
}
