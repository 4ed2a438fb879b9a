/*
 * Each test opens DebugActivity as a registered guest, drives one of its tools and checks the
 * preferences, the test server or the next started activity. The server switch and the data clear
 * both ask for confirmation, which confirmDialogOk gives by waiting for the latest dialog's
 * positive button, touching it and waiting for the dialog to close. An added test account signs
 * in, and the bookshelf tool unsubscribes a member's titles. subscribedCount turns the server's
 * library call into a plain number by waiting for its callback.
 */
package io.drasavia.community

import android.content.Intent
import android.view.View
import io.drasavia.AppTest
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.debug.DebugActivity
import io.drasavia.debug.items.LibrarySubscriptionLoader
import io.drasavia.debug.items.UserInfo
import io.drasavia.network.Api
import io.drasavia.network.base.BaseApi
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The debug screen (DebugActivity showing DebugScreenContent). Nothing in the app starts it, so it
 * is opened by its manifest entry in the test host's debug mode; its buttons are
 * tapped through the screen's semantics as a user would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugScreenTest : AppTest() {

    private fun openDebugScreen(): DebugActivity {
        registerGuest()
        val app = RuntimeEnvironment.getApplication()
        return launch(DebugActivity::class.java, Intent(app, DebugActivity::class.java))
    }

    @Test
    fun serverSwitchStoresTheChosenServerAndRestarts() {
        val debug = openDebugScreen()
        // The server buttons show the enum names, and the stored preference is the matching
        // domain.
        ScreenTaps.tap(BaseApi.Companion.ServerDomain.ALPHA.name, debug)
        confirmDialogOk()
        assertEquals(BaseApi.Companion.ServerDomain.ALPHA.domain, AppPreference.serverDomain)
        assertEquals(SplashActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun clearDataWipesTheSettingsButKeepsTheServer() {
        val debug = openDebugScreen()
        // The domain is read before the clear so it can be compared after it.
        val server = AppPreference.serverDomain
        // A non-empty token first shows that the clear has something to wipe.
        assertTrue(UserPreference.accessToken.isNotEmpty())
        ScreenTaps.tap("CLEAR DATA", debug)
        confirmDialogOk()
        assertEquals("", UserPreference.accessToken)
        assertEquals(server, AppPreference.serverDomain)
        assertEquals(SplashActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aTestAccountSignsInThroughTheEmailSignIn() {
        val debug = openDebugScreen()
        val guestToken = UserPreference.accessToken
        // The account is added to the screen's own list; its userCode is what becomes
        // debugAccountManagerKey after sign-in.
        debug.debugAccountList.add(
            UserInfo(password = "reader-pass", userId = "reader@example.com", userCode = "jp12345abc", nickname = "reader")
        )
        // Each tap finds its target by the label shown on the screen.
        ScreenTaps.tap("Guest", debug)
        ScreenTaps.tap("reader", debug)
        ScreenTaps.tap("Post the login?", debug)
        // Sign-in is done when the stored userId is the one the test server gives this account and
        // the screen has closed.
        awaitMain { UserPreference.userId == "100000" && debug.isFinishing }
        assertNotEquals(guestToken, UserPreference.accessToken)
        assertEquals("jp12345abc", UserPreference.debugAccountManagerKey)
    }

    @Test
    fun theBookshelfSheetUnsubscribesAMembersTitles() {
        registerGuest()
        signInSeedReader()
        var subscribed: Int? = null
        // The callback sets subscribed, so the wait below ends once the subscribe answer has come
        // back.
        Api.service.postSubscribed("comic", 1).send { subscribed = 1 }
        awaitMain { subscribed != null }
        assertTrue(subscribedCount() > 0)
        val debug = launch(DebugActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DebugActivity::class.java))
        // The bookshelf section shows for members only; its sheet's delete unsubscribes up to its count (60).
        ScreenTaps.tap("Subscribed", debug)
        ScreenTaps.tap("delete", debug)
        awaitMain { subscribedCount() == 0 }
    }

    @Test
    fun theBookshelfStepEndsItsProgressWhenNothingIsSubscribed() {
        registerGuest()
        val progress = mutableListOf<Boolean>()
        // The loader is called directly with a count of 60, reporting its progress through the
        // lambda.
        LibrarySubscriptionLoader { progress += it }.invoke(60, false)
        // With nothing subscribed it still reports a start and an end, so any progress shown for
        // it is taken down.
        awaitMain { progress == listOf(true, false) }
    }

    private fun subscribedCount(): Int {
        var count: Int? = null
        // A list with no contents counts as zero.
        Api.service.getLibrary("subscribed").send { count = it.data.contents?.size ?: 0 }
        awaitMain { count != null }
        return count!!
    }

    /** Presses OK of the confirm dialog (ConfirmDialogBuilder) the tap opened. */
    private fun confirmDialogOk() {
        var ok: View? = null
        // The dialog is looked up in a loop, as it may open only after the main looper has run the
        // tap.
        awaitMain { ok = ShadowDialog.getLatestDialog()?.findViewById(R.id.dialog_positive); ok != null }
        ScreenTaps.touch(ok!!)
        // Waits for the dialog to close, so the next step sees the state the OK produced.
        awaitMain { !ShadowDialog.getLatestDialog().isShowing }
    }
}
