package io.drasavia.home

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.RemoteConfigPreference
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.screens.home.model.DailyBonusViewModel
import io.drasavia.ui.screens.home.model.DailyMissionSuccess
import io.drasavia.ui.screens.home.model.HomeStateHolder
import io.drasavia.ui.screens.home.model.MainDailyBonusModel.DailyBonusUiState
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.utils.openScheme
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The daily bonus and daily mission popups, from their deep links. */
class DailyRewardsTest : HomePartTest() {
    private fun popupFromLink(main: MainActivity, link: String, type: String): ComposePopupActivity {
        // Both links open ComposePopupActivity. The intentPopupType extra decides which popup it
        // shows.
        main.openScheme("${StoreInfo.getInstance().prefixScheme}://$link")
        val intent = nextStarted()
        assertEquals(type, intent.getStringExtra("intentPopupType"))
        return launch(ComposePopupActivity::class.java, intent)
    }

    @Test
    fun theBonusLinkOpensTheDailyBonusAndTheCurrentStageIsClaimed() {
        // The count starts non-zero so that its reset to 0 is observable.
        RemoteConfigPreference.remoteActiveCount = 3
        val popup = popupFromLink(startMain(), "rewards/bonus", "daily_bonus")
        val bonus = ViewModelProvider(popup)[DailyBonusViewModel::class.java]
        awaitMain { bonus.state.value is DailyBonusUiState.Success }
        // Opening the bonus starts the active count over.
        awaitMain { RemoteConfigPreference.remoteActiveCount == 0 }
        val now = Date()
        // The stage is the one whose start..end range holds the current time; first throws if none
        // does.
        val stage = (bonus.state.value as DailyBonusUiState.Success).response.data.todayDailyBonus.first { now in it.startAt..it.endAt }
        // Coins are read after the bonus loaded and before the claim, so only the claim's reward
        // is counted.
        val coins = member().freeCoins
        // The claim button, tapped: no ad fills here and no house video is stored, so the claim is sent at once.
        val claim = popup.getString(R.string.dailyBorusGetPlay)
        // The claim text appears only once drawn, so the popup is drawn again on each poll.
        awaitMain { ScreenTaps.draw(popup); ScreenTaps.shows(claim) }
        ScreenTaps.tap(claim, popup)
        // The reward must be added exactly once: coins plus the stage's amount.
        awaitMain { member().freeCoins == coins + stage.rewardAmount }
        // The state fetched after the claim must mark that same stage completed.
        awaitMain {
            (bonus.state.value as? DailyBonusUiState.Success)?.response?.data?.todayDailyBonus?.first { it.id == stage.id }?.completed == true
        }
    }

    @Test
    fun theMissionLinkOpensTodaysMissions() {
        // Set to true first so that the popup clearing it is observable.
        Config.enableMissionClearPopup = true
        val popup = popupFromLink(startMain(), "rewards/mission", "daily_mission")
        val missions = ViewModelProvider(popup)[HomeStateHolder::class.java]
        awaitMain { missions.dailyBonusState.value is DailyMissionSuccess }
        // With the missions on screen, no mission-clear popup is needed.
        awaitMain { !Config.enableMissionClearPopup }
        val details = (missions.dailyBonusState.value as DailyMissionSuccess).data.data.details!!
        assertEquals(listOf("Read a chapter", "Read three chapters", "Write a comment"), details.map { it.title })
    }

    @Test
    fun aStageAlreadyClaimedTodayShowsTheServersMessage() {
        val popup = popupFromLink(startMain(), "rewards/bonus", "daily_bonus")
        val bonus = ViewModelProvider(popup)[DailyBonusViewModel::class.java]
        awaitMain { bonus.state.value is DailyBonusUiState.Success }
        val now = Date()
        val stage = (bonus.state.value as DailyBonusUiState.Success).response.data.todayDailyBonus.first { now in it.startAt..it.endAt }
        // Claimed meanwhile on another device.
        member().dailyBonusReceived.add(server.store().today().toString() + "#" + stage.id)
        val coins = member().freeCoins
        var launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
        // The launcher can only be created inside a composition, so one is hosted on the popup to
        // create it.
        host(popup) { launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {} }
        // showRewardAd is called directly. The server refuses the claim, its message shows as a
        // toast and coins stay unchanged.
        bonus.showRewardAd(popup, stage, launcher!!)
        awaitMain { latestToastText() == "This bonus was already received today." }
        assertEquals(coins, member().freeCoins)
    }
}
