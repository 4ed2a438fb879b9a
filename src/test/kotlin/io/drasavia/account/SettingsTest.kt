package io.drasavia.account

import android.app.NotificationManager
import android.content.Context
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import io.drasavia.R
import io.drasavia.ScreenTaps.touch
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.main.account.setting.NotificationSettings
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings pages the Account tab's settings open. */
class SettingsTest : AccountAppTest() {
    @Test
    fun turningGiftPushOffIsSentToTheServer() {
        startMain()
        // A new member starts with gift pushes allowed.
        assertTrue(member().allowGiftPush)
        val screen = openFragment(NotificationSettings::class.java, NotificationSettings.getBundle())
        val gift = screen.requireView().findViewById<CompoundButton>(R.id.gift_notification_switch)
        assertTrue(gift.isChecked)
        touch(gift)
        awaitMain { !member().allowGiftPush }
        awaitMain { !AppPreference.isAllowGiftPush }
        // Only the gift setting changed. Marketing stays the same on the server and on the device.
        assertTrue(member().allowMarketingPush == AppPreference.isAllowMarketingPush)
        assertFalse(gift.isChecked)
    }

    @Test
    fun viewerSettingKeepsTheAutoChoice() {
        startMain()
        val screen = openFragment(ViewerSettingFragment::class.java, ViewerSettingFragment.getBundle())
            as ViewerSettingFragment
        // "Auto" is off until chosen.
        assertFalse(screen.viewModel.isSelectedAuto.value)
        // The "auto" choice of the screen's radio buttons.
        screen.lifecycleScope.launch { screen.viewModel.saveIsSelectedAuto(true) }
        var stored = false
        // The flow is waited on until it emits true, which shows the save reached the store the
        // screen reads.
        screen.lifecycleScope.launch { stored = screen.viewModel.isSelectedAuto.first { it } }
        awaitMain { stored }
    }

    @Test
    fun pushSwitchStaysOffWhileTheDeviceBlocksNotifications() {
        startMain()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications are blocked at the device level, not in the app.
        shadowOf(manager).setNotificationsEnabled(false)
        val screen = openFragment(NotificationSettings::class.java, NotificationSettings.getBundle())
        val gift = screen.requireView().findViewById<CompoundButton>(R.id.gift_notification_switch)
        assertFalse(gift.isChecked)
        touch(gift)
        // The switch goes back off and the device's settings are offered; nothing is sent.
        assertFalse(gift.isChecked)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The server's value is unchanged.
        assertTrue(member().allowGiftPush)
    }
}
