package io.drasavia.account

import android.view.View
import android.widget.EditText
import io.drasavia.R
import io.drasavia.ScreenTaps.touch
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.SplashActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.member.MemberVerifyEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInActivity
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A guest of the previous app version moves over as a guest on the first start. */
class LegacyMigrationTest : AccountAppTest() {
    /** Starts the app with what the previous version left in its login store (a guest). */
    private fun startAfterPreviousVersion() {
        // These three values are what the splash finds when the previous version left a guest.
        LegacyUserPreference.legacyNeoId = "legacy-neo-1"
        LegacyUserPreference.legacyAccessToken = "legacy-token-1"
        LegacyUserPreference.legacyIsGuest = true
        launch(SplashActivity::class.java)
    }

    @Test
    fun previousAppGuestMovesOverAsAGuest() {
        startAfterPreviousVersion()
        val legacy = nextStarted()
        assertEquals(LegacyMemberSingInActivity::class.java.name, legacy.component!!.className)
        val screen = hosted(launch(LegacyMemberSingInActivity::class.java, legacy), R.id.container)
        // "Continue as a guest", then "yes" in its confirmation.
        (screen as LegacyMemberSingInFragment).onLegacyUserReactionListener.onSkipSignUp()
        touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        val moved = member()
        // The server maps the previous version's id to the member it moved it into.
        assertEquals(moved.userId, server.store().legacyMoved["legacy-neo-1"])
        // The nickname comes from the server's record for the previous version's user.
        assertEquals("Old Reader", moved.nickname)
        assertEquals(UserPreference.userId, moved.userId)
        // After the move the legacy store no longer reports a legacy user.
        assertFalse(LegacyUserPreference.isLegacyUser())
    }

    @Test
    fun previousAppUserStartsTheEmailSignUp() {
        startAfterPreviousVersion()
        val activity = launch(LegacyMemberSingInActivity::class.java, nextStarted())
        // "Sign up with e-mail" on the move screen.
        touch(hosted(activity, R.id.container).requireView().findViewById<View>(R.id.login_email_button))
        // The sign-up form replaces the screen in another container of the same activity.
        val register = hosted(activity, R.id.activity_dashboard_content_container)
        assertTrue(register is MemberRegisterEmailFragment)
        // The address, then the code screen in its place.
        register.requireView().findViewById<EditText>(R.id.email).setText("old.reader@example.com")
        touch(register.requireView().findViewById<View>(R.id.mail_send_button))
        // The code screen arrives in a later transaction, so it is polled for.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.activity_dashboard_content_container) is MemberVerifyEmailFragment }
    }
}
