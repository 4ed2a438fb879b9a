/*
 * Shows and edits the user's notification preferences: four push switches and, when an email is
 * stored, an email switch. Each switch starts from its AppPreference value. A push switch change
 * first checks that the OS lets the app post on "main_notification_channel"; if it cannot, the
 * switch is forced off and a dialog offers to open the system notification settings. Marketing,
 * subscription, gift and email changes are sent to the server through putMemberNotificationConfig
 * and saved to AppPreference only on success, while the rental switch is saved locally only.
 * onResume re-syncs the switches after the user returns from system settings, using fromResume to
 * keep the handlers quiet while it turns switches off.
 */
package io.drasavia.ui.main.account.setting

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.core.BaseStoreInfo
import io.drasavia.databinding.FragmentNotificationSettingsLayoutBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.globalContext
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendCompletable
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.utils.converterBooleanToYn
import io.drasavia.utils.applySystemAndImeInsets

class NotificationSettings : BaseFragment() {

    companion object {
        fun newInstance(): NotificationSettings {
            return NotificationSettings()
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): NotificationSettings {
            val fragment =
                NotificationSettings()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getBundle(

        ): Bundle {
            // Always returns an empty Bundle, since no keys are passed to bundleOf.
            return bundleOf(

            )
        }
    }

    /**
     * Registered on this fragment when it is constructed. The result only traces, because onResume
     * refreshes the switches when the user comes back.
     */
    var launcher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            trace("### noti ActivityResultLauncher")
        }

    var binding: FragmentNotificationSettingsLayoutBinding by autoCleared()

    /**
     * On Android O and later, both the named channel and the app as a whole must be allowed: a
     * null or empty channelId gives false, and a channel whose importance is IMPORTANCE_NONE
     * counts as blocked. Below O, channels do not exist, so only the app-level flag is checked.
     */
    private fun areNotificationsEnabled(context: Context, channelId: String?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId.isNullOrEmpty()) return false

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = notificationManager.getNotificationChannel(channelId)
            val channelEnabled = channel.importance != NotificationManager.IMPORTANCE_NONE

            channelEnabled && NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    private fun openNotificationSettings() {
        // Links to this app's notification settings.
        val intent = Intent()
        // From O on, the platform constants are used. Older releases get the action as a literal
        // string plus "app_package" and "app_uid" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, globalContext?.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", globalContext?.packageName)
            intent.putExtra("app_uid", globalContext?.applicationInfo?.uid)
        }

        // Launching through the registered launcher keeps this fragment as the caller, so onResume
        // runs when the user comes back and refreshes the switches.
        launcher?.launch(intent)
    }

    /**
     * Each flag defaults to its current AppPreference value, so a caller overrides only the one
     * that changed. For example, turning gift on sends the stored marketing, subscription and
     * email flags with gift = true.
     */
    private fun putMemberNotificationConfig(
        isAllowMarketingPush: Boolean = AppPreference.isAllowMarketingPush,
        isAllowSubscriptionPush: Boolean = AppPreference.isAllowSubscriptionPush,
        isAllowGiftPush: Boolean = AppPreference.isAllowGiftPush,
        isAllowEmailNotify: Boolean = AppPreference.isAllowEmailNotify,
        successProcess: () -> Unit,
        failProcess: () -> Unit,
        isIgnore: Boolean = false
    ) {
        // The loading dialog is shown before the isIgnore check, so it appears even when no
        // request is made.
        requireActivity().let {
            BubbleHelper.showLoadingDialog(it, 3, 0L)
        }
        if (isIgnore) {
            return
        }
        // The service takes the flags in the order marketing, gift, subscription, email, not in
        // this method's parameter order. Each Boolean is passed through converterBooleanToYn. The
        // third callback schedules hiding the loading dialog.
        Api.service
            .memberNotificationConfig(
                isAllowMarketingPush.converterBooleanToYn(),
                isAllowGiftPush.converterBooleanToYn(),
                isAllowSubscriptionPush.converterBooleanToYn(),
                isAllowEmailNotify.converterBooleanToYn()
            )
            .sendCompletable(
                { successProcess() },
                { _, _, _ -> failProcess() },
                { scheduleDismissLoading() }
            )
    }

    private fun dismissLoading() {
        // requireActivity throws IllegalStateException once the fragment is detached, for example
        // when the delayed hide runs after the user has left. The catch absorbs that.
        try {
            requireActivity().let {
                BubbleHelper.hideLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scheduleDismissLoading() {
        // The hide waits 500 ms after the request finishes.
        delayed(500L) {
            dismissLoading()
        }
    }

    /**
     * fromResume is true only while onResume turns the switches off, so those programmatic changes
     * do not call the server. On success the new value is saved to AppPreference; on failure
     * nothing is saved and the switch is not reverted.
     */
    private fun onMarketingSwitchChanged(mButton: CompoundButton, isChecked: Boolean) {
        if (fromResume) {
            return
        }
        if (areNotificationsEnabled(globalContext!!, "main_notification_channel")) {
            putMemberNotificationConfig(
                isAllowMarketingPush = isChecked,
                successProcess = {
                    AppPreference.isAllowMarketingPush = isChecked
                },
                failProcess = {
                }
            )
        } else {
            // Setting isChecked here fires this handler again with false. Notifications are still
            // blocked on that pass, so it only sets the switch off once more and calls
            // checkNotificationAndPopup again.
            mButton.isChecked = false
            checkNotificationAndPopup()
        }
    }

    private fun onSubscriptionSwitchChanged(mButton: CompoundButton, isChecked: Boolean) {
        if (fromResume) {
            return
        }
        if (areNotificationsEnabled(globalContext!!, "main_notification_channel")) {
            putMemberNotificationConfig(
                isAllowSubscriptionPush = isChecked,
                successProcess = {
                    AppPreference.isAllowSubscriptionPush = isChecked
                },
                failProcess = {
                }
            )
        } else {
            mButton.isChecked = false
            checkNotificationAndPopup()
        }
    }

    /**
     * Unlike the other push switches, this one saves straight to AppPreference and makes no server
     * call.
     */
    private fun onRentalSwitchChanged(mButton: CompoundButton, isChecked: Boolean) {
        if (fromResume) {
            return
        }
        if (areNotificationsEnabled(globalContext!!, "main_notification_channel")) {
            AppPreference.isFreeRecoveryUpdatePush = isChecked
        } else {
            mButton.isChecked = false
            checkNotificationAndPopup()
        }
    }

    private fun onGiftSwitchChanged(mButton: CompoundButton, isChecked: Boolean) {
        if (fromResume) {
            return
        }
        if (areNotificationsEnabled(globalContext!!, "main_notification_channel")) {
            putMemberNotificationConfig(
                isAllowGiftPush = isChecked,
                successProcess = {
                    AppPreference.isAllowGiftPush = isChecked
                },
                failProcess = {
                }
            )
        } else {
            mButton.isChecked = false
            checkNotificationAndPopup()
        }
    }

    /**
     * Email consent does not depend on OS notification permission, so there is no channel check
     * and the switch is never forced off.
     */
    private fun onEmailSwitchChanged(mButton: CompoundButton, isChecked: Boolean) {
        if (fromResume) {
            return
        }
        putMemberNotificationConfig(
            isAllowEmailNotify = isChecked,
            successProcess = {
                AppPreference.isAllowEmailNotify = isChecked
            },
            failProcess = {
            }
        )
    }

    /**
     * Copies all five stored values back onto the switches. fromResume is not set here, so any
     * switch whose value changes runs its handler.
     */
    private fun resumeInitNotification() {
        try {
            binding.notificationSwitch.apply {
                isChecked = AppPreference.isAllowMarketingPush
            }
            binding.libraryNotificationSwitch.apply {
                isChecked = AppPreference.isAllowSubscriptionPush
            }
            binding.rentalNotificationSwitch.apply {
                isChecked = AppPreference.isFreeRecoveryUpdatePush
            }
            binding.giftNotificationSwitch.apply {
                isChecked = AppPreference.isAllowGiftPush
            }
            binding.mailNotificationSwitch.apply {
                isChecked = AppPreference.isAllowEmailNotify
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when notifications are already allowed. Otherwise, French users get the
     * horizontal-button dialog, and everyone else gets the standard dialog built from the same
     * four resource ids.
     */
    fun checkNotificationAndPopup() {
        if (!areNotificationsEnabled(globalContext!!, "main_notification_channel")) {
            if (AppPreference.languageCode == BaseStoreInfo.EnableLanguageCode.FR.tag) {
                checkNotificationAndPopupForFr()
            } else {
                // Both dialog variants run openNotificationSettings from the same callback
                // position.
                ConfirmDialogBuilder(globalContext!!, false)
                    .set(
                        2131952008,
                        2131952660,
                        2131952151,
                        2131951789,
                        {
                            openNotificationSettings()
                        }
                    )
                    .show()
            }
        }
    }

    /**
     * Resolves the ids to strings before building the dialog, where the non-French path passes the
     * raw ids to set.
     */
    fun checkNotificationAndPopupForFr() {
        if (!areNotificationsEnabled(globalContext!!, "main_notification_channel")) {
            ConfirmDialogBuilder(globalContext!!, false)
                .setHorizonButtonDialog(
                    2131952008.getToStringFromRes(),
                    2131952660.getToStringFromRes(),
                    2131952151.getToStringFromRes(),
                    2131951789.getToStringFromRes(),
                    {
                        openNotificationSettings()
                    }
                )
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationSettingsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Guard read by every switch handler. It stays true only for the span in onResume where
     * switches are set off programmatically.
     */
    var fromResume = false

    override fun onResume() {
        super.onResume()
        // When notifications are allowed, the stored preferences are shown as they are. When
        // blocked, the push switches are shown off without changing what is stored.
        if (areNotificationsEnabled(globalContext!!, "main_notification_channel")) {
            resumeInitNotification()
            fromResume = false
        } else {
            // Must be set before the isChecked writes below, because each write calls the attached
            // listener synchronously.
            fromResume = true
            binding.notificationSwitch.apply {
                isChecked = false
            }
            binding.libraryNotificationSwitch.apply {
                isChecked = false
            }
            binding.rentalNotificationSwitch.apply {
                isChecked = false
            }
            binding.giftNotificationSwitch.apply {
                isChecked = false
            }
            // The email switch keeps its stored value, since email is not affected by OS
            // notification settings.
            binding.mailNotificationSwitch.apply {
                isChecked = AppPreference.isAllowEmailNotify
            }
            fromResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.apply { applySystemAndImeInsets(this, requireActivity().window) }

        CGAppBarLayout.setupButtons(binding.componentAppbar.appbar, true)
        binding.componentAppbar.appbarTitle.setText(getString(2131952659))

        // isChecked is set before the listener is attached, so the initial value does not trigger
        // a server call.
        binding.notificationSwitch.apply {
            isChecked = AppPreference.isAllowMarketingPush
            setOnCheckedChangeListener { mButton: CompoundButton, isChecked: Boolean ->
                onMarketingSwitchChanged(mButton, isChecked)
            }
        }

        binding.libraryNotificationSwitch.apply {
            isChecked = AppPreference.isAllowSubscriptionPush
            setOnCheckedChangeListener { mButton: CompoundButton, isChecked: Boolean ->
                onSubscriptionSwitchChanged(mButton, isChecked)
            }
        }

        binding.rentalNotificationSwitch.apply {
            isChecked = AppPreference.isFreeRecoveryUpdatePush
            setOnCheckedChangeListener { mButton: CompoundButton, isChecked: Boolean ->
                onRentalSwitchChanged(mButton, isChecked)
            }
        }

        binding.giftNotificationSwitch.apply {
            isChecked = AppPreference.isAllowGiftPush
            setOnCheckedChangeListener { mButton: CompoundButton, isChecked: Boolean ->
                onGiftSwitchChanged(mButton, isChecked)
            }
        }

        // The email row is shown only for a non-null, non-empty stored email. Otherwise it is
        // hidden and its switch gets no listener, so it can never send an email change.
        val currentEmail = UserPreference.email
        if (currentEmail?.isNotEmpty() == true) {
            binding.mailNotificationSwitchLayout.visibility = View.VISIBLE
            binding.mailNotificationSwitch.apply {
                isChecked = AppPreference.isAllowEmailNotify
                setOnCheckedChangeListener { mButton: CompoundButton, isChecked: Boolean ->
                    onEmailSwitchChanged(mButton, isChecked)
                }
            }
        } else {
            binding.mailNotificationSwitchLayout.visibility = View.GONE
        }
    }
}
