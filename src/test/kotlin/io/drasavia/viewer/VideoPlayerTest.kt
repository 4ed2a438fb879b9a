package io.drasavia.viewer

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import io.drasavia.ScreenTaps
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.RemoteConfigPreference
import io.drasavia.ui.screens.home.model.DailyBonusViewModel
import io.drasavia.ui.screens.home.model.MainDailyBonusModel.DailyBonusUiState
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.stub.PlayerHandlers
import io.drasavia.stub.Store
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.home.onClickChapter
import io.drasavia.ui.comic.unlock.CallFrom
import io.drasavia.ui.comic.unlock.UnlockDialogView
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.player.PlayerActivity
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.createAdvertisementFilePath
import io.drasavia.utils.openScheme
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Renting a chapter with an advertisement when the ad network has no fill (its stand-in
 * never fills): the house video ad is downloaded (WorkManager) and, once stored, played by
 * ComposeVideoPlayerActivity, which logs its start and completion to the server; and the player
 * of the `reward/{url}` link.
 */
class VideoPlayerTest : ViewerAppTest() {
    /**
     * The download is complete once this file's length equals the served file's.
     */
    private val houseAd: File
        get() = RuntimeEnvironment.getApplication().createAdvertisementFilePath("chapter_rental", 1, "house-ad-1.mp4")!!

    /**
     * The device is on Wi-Fi: the download work waits for a connected network (WorkManager asks
     * the connectivity service), which the test host otherwise reports as absent.
     */
    @Before
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(connectivity)
        // Both the active network info and its capabilities are set, so either way of asking sees
        // Wi-Fi.
        shadow.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadow.setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // WorkManager is made once per JVM at the first test's start (androidx.startup keeps it);
        // this test's own instance watches this test's network and stores its work here.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // WorkManager.initialize throws if an instance already exists, so both static
            // instances are cleared first.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    }

    /** Title 3 as one that rents with an advertisement, its free gauge used up (the dialog then offers the ad). */
    private fun adRentalTitle(): ContentActivity {
        val content = server.store().content("comic", 3)
        content.addProperty("gaugeUsable", true)
        content.addProperty("adsRentalEnabled", true)
        loaded(openTitle("comic", 3))
        // Marking the gauge used at the server's current time empties it. Opening the title again
        // then shows the dialog with the ad offered.
        member().extra.getAsJsonObject("viewer").getAsJsonObject("gaugeUsedAt")
            .addProperty(Store.contentKey(content), server.store().now().epochSecond)
        return openTitle("comic", 3)
    }

    /** Taps a locked chapter as the title page's list does, then the dialog's advertisement button. */
    private fun rentWithAd(title: ContentActivity, chapterId: Int) {
        val content = episode(title)
        onClickChapter(content, content.chapters!!.first { it.id == chapterId }, false, CallFrom.CONTENT_HOME, title)
        val dialog = shown(ShadowDialog.getLatestDialog() as UnlockDialogView)
        // The ad button must be visible, or the touch would exercise a different rental path.
        assertEquals(View.VISIBLE, dialog.binding.unlockedBtnRentalAd.visibility)
        ScreenTaps.touch(dialog.binding.unlockedBtnRentalAd)
    }

    @Test
    fun adRentalWithNoFillDownloadsTheHouseVideo() {
        registerGuest()
        rentWithAd(adRentalTitle(), 2)

        val served = File("stubs/server/resources/files/ads/house-ad-1.mp4").length()
        awaitMain(20) { houseAd.length() == served }
        // With no ad fill, the rental still goes through.
        assertTrue(episode(openTitle("comic", 3)).chapters!!.first { it.id == 2 }.activity.rented)
    }

    @Test
    fun storedHouseVideoPlaysAndLogsItsStartAndEnd() {
        registerGuest()
        val title = adRentalTitle()
        rentWithAd(title, 2)
        awaitMain(20) { houseAd.length() == File("stubs/server/resources/files/ads/house-ad-1.mp4").length() }

        // The video is now stored, so this second rental starts the player instead of downloading.
        rentWithAd(title, 3)
        val intent = started(ComposeVideoPlayerActivity::class.java)
        assertEquals("3", intent.getStringExtra("key_chapter_id"))
        val player = launch(ComposeVideoPlayerActivity::class.java, intent)
        fun states() = PlayerHandlers.logs(member()).map { it.asJsonObject["state"].asString }
        // Exactly two logs are expected, start then complete, in that order.
        awaitMain(20) { states() == listOf("start", "complete") }
        assertEquals("3", PlayerHandlers.logs(member())[0].asJsonObject["chapterId"].asString)
        // Watched to its end: the reward result for the caller.
        assertEquals(200, shadowOf(player).resultCode)
    }

    @Test
    fun dailyBonusHouseVideoLogsAsTheBonusAndClaimsIt() {
        RemoteConfigPreference.remoteActiveCount = 3
        val main = launch(MainActivity::class.java, registerGuest())
        main.openScheme("${StoreInfo.getInstance().prefixScheme}://rewards/bonus")
        val popup = launch(ComposePopupActivity::class.java, started(ComposePopupActivity::class.java))
        val bonus = ViewModelProvider(popup)[DailyBonusViewModel::class.java]
        awaitMain { bonus.state.value is DailyBonusUiState.Success }
        val now = Date()
        // Today's stage is the one whose time window contains now.
        val stage = (bonus.state.value as DailyBonusUiState.Success).response.data.todayDailyBonus.first { now in it.startAt..it.endAt }
        var launcher: ManagedActivityResultLauncher<Intent, ActivityResult>? = null
        // The result launcher can only come from a composition, so a ComposeView is attached and
        // its first composition is awaited.
        popup.addContentView(ComposeView(popup).apply {
            setContent { launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {} }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        awaitMain { launcher != null }
        // No house video stored yet: it is fetched and the bonus is claimed at once.
        bonus.showRewardAd(popup, stage, launcher!!)
        val dailyAd = RuntimeEnvironment.getApplication().createAdvertisementFilePath("daily_bonus", 2, "house-ad-1.mp4")!!
        awaitMain(20) { dailyAd.length() == File("stubs/server/resources/files/ads/house-ad-1.mp4").length() }
        // The next day's bonus: the stored video plays for it.
        member().dailyBonusReceived.clear()
        val coins = member().freeCoins
        bonus.showRewardAd(popup, stage, launcher!!)
        val intent = started(ComposeVideoPlayerActivity::class.java)
        assertEquals("daily_bonus", intent.getStringExtra("key_ad_site"))
        val player = launch(ComposeVideoPlayerActivity::class.java, intent)
        awaitMain(20) { PlayerHandlers.logs(member()).map { it.asJsonObject["state"].asString } == listOf("start", "complete") }
        assertTrue(PlayerHandlers.logs(member()).all { it.asJsonObject["placement"].asString == "daily_bonus" })
        // Watched to its end, the player itself claims the bonus with the approval token (on its timer's second tick).
        awaitMain(20) { shadowOf(player).resultIntent?.hasExtra("isReceive") == true }
        assertTrue(shadowOf(player).resultIntent.getBooleanExtra("isReceive", false))
        // Free coins rise by exactly the stage's reward.
        assertEquals(coins + stage.rewardAmount, member().freeCoins)
    }

    @Test
    fun rewardLinkOpensThePlayerOnItsOwnVideoAddress() {
        val main = launch(MainActivity::class.java, registerGuest())
        main.openScheme("${StoreInfo.getInstance().prefixScheme}://reward/intro")
        val intent = started(PlayerActivity::class.java)
        assertEquals("intro", intent.getStringExtra("intentUrl"))

        // The player loads the fixed address written in PlayerActivity (no setting names it); any
        // address off this machine is sent to a closed local port, so nothing leaves it.
        val asked = mutableListOf<URI>()
        // The port is freed as soon as it is found, so connections proxied there are refused.
        val deadEnd = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val previous = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1" || uri.host == "localhost") listOf(Proxy.NO_PROXY)
                else synchronized(asked) { asked += uri; listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress(InetAddress.getLoopbackAddress(), deadEnd))) }

            // Refused connections are expected here and ignored.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: java.io.IOException) {}
        })
        try {
            val player = launch(PlayerActivity::class.java, intent)
            awaitMain { synchronized(asked) { asked.isNotEmpty() } }
            assertTrue(synchronized(asked) { asked.first().toString() }.endsWith("/sample-mp4-file.mp4"))
            val close = player.findViewById<View>(io.drasavia.R.id.player_close_button)
            ScreenTaps.touch(close)
            awaitMain { player.isFinishing }
        } finally {
            // Restored even on failure, so later tests in this JVM are not routed to the closed
            // port.
            ProxySelector.setDefault(previous)
        }
    }
}
