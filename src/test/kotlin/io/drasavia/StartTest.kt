package io.drasavia

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.utils.database.entity.CommentTemporarilySavedData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's start: splash, onboarding with the guest register, the main screen and its tabs. */
class StartTest : AppTest() {
    @Test
    fun firstRunRegistersAGuestAndReachesMain() {
        registerGuest()
        assertTrue(UserPreference.accessToken.isNotBlank())
    }

    @Test
    fun secondRunGoesStraightToMainWhichReportsTheReturn() {
        registerGuest()
        val member = server.store().memberByToken(UserPreference.accessToken)!!
        // Clearing the server's mark first means the later non-null check can only pass if this
        // start reports the return.
        member.lastForegroundedAt = null
        launch(SplashActivity::class.java)
        val main = nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // nextStarted only returns the intent the splash asked for; launching MainActivity with it
        // is what runs the main screen.
        launch(MainActivity::class.java, main)
        awaitMain { member.lastForegroundedAt != null }
    }

    @Test
    fun aNewStartDropsTheMembersUnsentCommentDrafts() {
        registerGuest()
        val drafts = DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao()
        // The read runs on Dispatchers.IO, as the insert does, and blocks until the row or null
        // comes back.
        fun stored() = runBlocking(Dispatchers.IO) {
            drafts.selectComment(UserPreference.userId, "comic", 1, 1, AppPreference.languageCode)
        }
        runBlocking(Dispatchers.IO) {
            drafts.insert(CommentTemporarilySavedData(contentType = "comic", contentId = 1, chapterId = 1,
                language = AppPreference.languageCode, comment = "To be continued"))
        }
        launch(SplashActivity::class.java)
        // The drafts go some time after the splash starts, so the check polls until the row is
        // gone instead of asserting once.
        awaitMain { stored() == null }
    }

    @Test
    fun eachBottomTabShowsItsScreen() {
        val main = startMain()
        val expected = mapOf(
            "HOME" to "HomeFragment", "INBOX" to "InboxComposeFragment", "DAILY_CONTENT" to "MenuFragment",
            "LIBRARY" to "LibraryFragment", "ACCOUNT" to "AccountFragment"
        )
        for ((tab, fragment) in expected) {
            // The tab name is the failure message, so a mismatch names the tab whose screen was
            // wrong.
            assertEquals(tab, fragment, showTab(main, tab).javaClass.simpleName)
        }
    }
}
