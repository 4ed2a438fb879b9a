/*
 * Hosts one Compose popup chosen by the "intentPopupType" string extra. onCreate registers a back
 * handler first, then sets content for the matching type. Some branches update stored preferences
 * or config before drawing their view, and the app_driver branch finishes when its stored reward
 * data is incomplete. An unknown or absent type leaves the activity without content.
 */
package io.drasavia.ui.screens.popup

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.appdriver.AppDriverRewardClient
import io.drasavia.core.Config
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.RemoteConfigPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.screens.popup.mission.DailyMissionView
import io.drasavia.ui.screens.popup.mission.DailyBonusView
import io.drasavia.ui.screens.popup.swipe.firstticket.EventPopupFirstTicket
import io.drasavia.ui.screens.popup.tutorial.TutorialPopupView
import kotlinx.coroutines.launch
import offerwall.OfferwallListView
import app.theme.DrasaviaThemeLocals as ComposeThemeLocals

class ComposePopupActivity : BaseActivity() {
    /**
     * Read by the back callback at press time; when false, back presses are consumed and the popup
     * stays open.
     */
    var backEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the extra check, so back still closes the activity when no content is
        // set.
        this.onBackPressedDispatcher.addCallback(this) {
            if (backEnabled) finish()
        }

        if (!intent.hasExtra("intentPopupType")) return
        val intentPopupType = intent.getStringExtra("intentPopupType")
        setContent {
            // An extra that is present but not a string reads as null and composes nothing.
            intentPopupType?.let {
                when (intentPopupType) {
                    "first_ticket" -> {
                        backEnabled = false
                        EventPopupFirstTicket()
                    }

                    "daily_bonus" -> {
                        lcs(LCS.DAILY_BONUS)
                        // Clears the stored remoteActiveCount whenever the daily bonus popup is
                        // shown.
                        RemoteConfigPreference.remoteActiveCount = 0
                        RewardAdManager.instance.initialize(this@ComposePopupActivity)
                        DailyBonusView()
                    }

                    "daily_mission" -> {
                        lcs(LCS.MISSION)
                        Config.enableMissionClearPopup = false
                        DailyMissionView()
                    }

                    "offerwall_list" -> {
                        OfferwallListView()
                    }
                    "app_driver" -> {
                        val reward  = AppPreference.appDriverRewardItem
                        val point = reward?.point
                        val link = AppPreference.appDriverRewardLink
                        // Both a reward point and a non-empty link are required; otherwise the
                        // activity finishes without drawing anything.
                        if (point == null || link.isNullOrEmpty()) {
                            finish()
                            return@let
                        }
                        lcs(LCS.DAILY_BONUS, keyword = "appdriver")
                        // view able
                        this.lifecycleScope.launch {
                            val view = AppPreference.appDriverRewardViewableImp
                            if (view != null) AppDriverRewardClient.sendViewable(view)
                        }
                        ComposeThemeLocals.DrasaviaTheme(darkTheme = false) {
                            AppDriverRewardView(point, link, this@ComposePopupActivity)
                        }
                    }

                    "release_note",
                    "tutorial_home",
                    "tutorial_content_home" ->
                        ComposeThemeLocals.DrasaviaTheme(darkTheme = false) {
                            // These three types share one view, which is passed the type string
                            // itself.
                            TutorialPopupView(intentPopupType)
                        }

                    else -> {}
                }
            }
        }
    }
}
