package io.drasavia.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.ErrorUiState
import app.compose.activity.LoadingUiState
import app.compose.activity.SuccessUiState
import intents.AppTheme
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.community.signInSeedReader
import io.drasavia.core.StoreInfo
import io.drasavia.model.DeviceListItem
import io.drasavia.model.DeviceListModel
import io.drasavia.ui.compose.activity.ComposeActivity
import io.drasavia.ui.screens.help.DeviceListViewModel
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.screens.popup.swipe.firstticket.SwipePopupActivity
import io.drasavia.ui.screens.preview.ComicPreviewActivity
import io.drasavia.ui.screens.preview.Error
import io.drasavia.ui.screens.preview.PreviewViewModel
import io.drasavia.ui.screens.preview.Success
import io.drasavia.utils.openScheme
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The comic preview and the device list from their deep links, the AppDriver popup. */
class DevicesPreviewTest : HomePartTest() {
    /**
     * A getter, so the prefix is read from StoreInfo on each use.
     */
    private val prefix get() = StoreInfo.getInstance().prefixScheme

    /** The device list screen from its link, for a signed-in member also signed in on [others]. */
    private fun deviceScreen(vararg others: String): ComposeActivity {
        // others are device ids added to the member after sign-in and before the screen opens, so
        // the list's fetch includes them.
        val main = startMain()
        signInSeedReader()
        member().devices.addAll(others)
        main.openScheme("$prefix://devices")
        val intent = nextStarted()
        assertEquals(ComposeActivity::class.java.name, intent.component!!.className)
        return launch(ComposeActivity::class.java, intent)
    }

    /** The device list's view model once the screen's fetch answered. */
    private fun deviceList(screen: ComposeActivity = deviceScreen()): DeviceListViewModel {
        // The default screen argument makes a fresh device screen, signed in with no other
        // devices.
        val devices = ViewModelProvider(screen)[DeviceListViewModel::class.java]
        awaitMain { devices.currentUiState is SuccessUiState }
        return devices
    }

    /**
     * This is null unless the state is a SuccessUiState holding a DeviceListModel.
     */
    private fun DeviceListViewModel.shown() = ((currentUiState as? SuccessUiState)?.data as? DeviceListModel)?.data?.devices

    @Test
    fun theDevicesLinkListsTheSignedInDevicesAndRemovesAnother() {
        // The member is signed in on a tablet too.
        val screen = deviceScreen("tablet-2")
        val devices = deviceList(screen)
        // This device comes first, then the tablet; only this device has thisDevice set.
        assertEquals(listOf(true, false), devices.shown()!!.map { it.thisDevice })

        // The tablet's remove button, then yes in the dialog that names it.
        ScreenTaps.tap(screen.getString(R.string.remove), screen)
        // The confirm dialog is read right after the tap, without polling.
        val yes = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive)
        ScreenTaps.touch(yes)
        // The list is fetched again after the removal. This device must remain, and the server
        // must have dropped the tablet.
        awaitMain { devices.shown()?.size == 1 }
        assertTrue(devices.shown()!![0].thisDevice)
        assertTrue("tablet-2" !in member().devices)
    }

    @Test
    fun aGuestIsAskedToSignInInsteadOfAList() {
        val main = startMain()
        main.openScheme("$prefix://devices")
        val devices = ViewModelProvider(launch(ComposeActivity::class.java, nextStarted()))[DeviceListViewModel::class.java]
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A guest never gets a fetched list: the screen stays in loading while the sign-in dialog
        // shows.
        assertTrue(devices.currentUiState is LoadingUiState)
    }

    @Test
    fun thePreviewLinkOpensTheChaptersFirstPages() {
        val main = startMain()
        // preview=Y makes the link start ComicPreviewActivity, with contentId and chapterId
        // extras.
        main.openScheme("$prefix://comic/1/chapter/2?preview=Y")
        val intent = nextStarted()
        assertEquals(ComicPreviewActivity::class.java.name, intent.component!!.className)
        val preview = ViewModelProvider(launch(ComicPreviewActivity::class.java, intent))[PreviewViewModel::class.java]
        // What the preview screen asks for, with the link's content and chapter.
        preview.fetchComicPreview(intent.getIntExtra("contentId", 0), intent.getIntExtra("chapterId", 0))
        awaitMain { preview.uiState.value is Success }
        val shown = preview.uiState.value as Success
        assertEquals("The Lantern Keeper", shown.title)
        assertEquals(2, shown.chapterId)
        assertTrue(shown.pages.isNotEmpty())
    }

    @Test
    fun theAppDriverPopupClosesWhenTheOfferwallHasNoReward() {
        // The "app_driver" popup type selects the AppDriver content.
        val popup = launch(ComposePopupActivity::class.java, AppTheme.popupIntent(startMain(), "app_driver"))
        // The popup's content decides as soon as it is drawn.
        awaitMain { popup.isFinishing }
    }

    @Test
    fun theFirstTicketPopupStaysOpenOnBack() {
        val main = startMain()
        // As the chapter unlock screen opens it for a reward-event target.
        val popup = launch(SwipePopupActivity::class.java, Intent(main, SwipePopupActivity::class.java).putExtras(bundleOf()))
        popup.onBackPressed()
        // Half a second of looper time passes after back, and the activity must still not be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(!popup.isFinishing)
    }

    @Test
    fun removingADeviceTheServerNoLongerKnowsShowsItsError() {
        val devices = deviceList()
        // A device id the server does not hold is answered with 404, shown as ErrorUiState with
        // that code.
        devices.removeDevice(DeviceListItem("signed-out-phone", false, "Phone", Date()))
        awaitMain { devices.currentUiState is ErrorUiState }
        assertEquals(404, (devices.currentUiState as ErrorUiState).code)
    }

    @Test
    fun aPreviewOfAChapterTheServerLacksShowsItsError() {
        val main = startMain()
        main.openScheme("$prefix://comic/1/chapter/99?preview=Y")
        val intent = nextStarted()
        val preview = ViewModelProvider(launch(ComicPreviewActivity::class.java, intent))[PreviewViewModel::class.java]
        preview.fetchComicPreview(intent.getIntExtra("contentId", 0), intent.getIntExtra("chapterId", 0))
        awaitMain { preview.uiState.value is Error }
        // The whole Error is compared, so the server's message and the 404 code are both checked.
        assertEquals(Error("This chapter could not be found.", 404), preview.uiState.value)
    }
}
