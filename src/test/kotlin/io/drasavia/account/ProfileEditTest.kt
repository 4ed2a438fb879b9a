package io.drasavia.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import io.drasavia.R
import io.drasavia.ScreenTaps.touch
import io.drasavia.core.StoreInfo
import io.drasavia.preferences.UserPreference
import io.drasavia.stub.AccountHandlers
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.component.MenuBottomSheetDialog
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountEditFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberVerifyEmailFragment
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.utils.openScheme
import io.drasavia.utils.otpview.OtpView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The member's account page (opened from the Account tab's menu) and its edit screens, on a
 * phone's screen (the test screen is too short for the page's rows).
 */
@Config(qualifiers = "w360dp-h800dp")
class ProfileEditTest : AccountAppTest() {
    /** Opens the account page and taps its [viewId] line once the page has bound it. */
    private fun tapOnAccountPage(viewId: Int): AccountActivity {
        // The page's rows get their click listeners only once the profile has loaded. A touch
        // before that does nothing.
        val activity = launch(AccountActivity::class.java)
        val line = hosted(activity, R.id.container_framelayout).requireView().findViewById<View>(viewId)
        awaitMain { line.hasOnClickListeners() }
        // The mobile row is always hidden (ProfileCustomItemList.Mobile): only it is pressed without a touch.
        if (viewId == R.id.user_mobile_layout) line.performClick() else touch(line)
        return activity
    }

    @Test
    fun memberRenamesThemselvesFromTheAccountPage() {
        registerGuest()
        // Signing in replaces the guest registered just before.
        val reader = signInAsReader()
        val activity = launch(AccountActivity::class.java)
        val page = hosted(activity, R.id.container_framelayout)
        // A signed-in member gets the member page.
        assertEquals(MemberMyAccountFragment::class.java, page.javaClass)
        // The rows answer once the page has loaded the profile.
        val nickname = page.requireView().findViewById<View>(R.id.user_nickname_layout)
        awaitMain { nickname.hasOnClickListeners() }
        touch(nickname)
        // The edit screen opens in its own frame over the page.
        val edit = hosted(activity, R.id.mainFrameLayout) as MemberMyAccountEditFragment
        edit.requireView().findViewById<EditText>(R.id.edit_top_edit).setText("Night Reader")
        // The edit screen's label works as its save button.
        touch(edit.requireView().findViewById<View>(R.id.label))
        awaitMain { reader.nickname == "Night Reader" }
        // The new name reaches both the server and the stored preference.
        awaitMain { UserPreference.nickname == "Night Reader" }
    }

    @Test
    fun resetPasswordMailsAKnownAddressOnly() {
        startMain()
        // The reset screen that the password edit's "forgot password" button opens.
        val screen = openFragment(FindPasswordFragment::class.java).requireView()
        screen.findViewById<EditText>(R.id.email).setText("nobody@example.com")
        touch(screen.findViewById<View>(R.id.mail_send_button))
        // An unknown address gets a toast and no mail.
        awaitMain { "No account uses this e-mail address." in toastTexts() }
        screen.findViewById<EditText>(R.id.email).setText("reader@example.com")
        touch(screen.findViewById<View>(R.id.mail_send_button))
        awaitMain { AccountHandlers.RESET_MAILS.lastOrNull() == "reader@example.com" }
        // The refused address was never queued for a mail.
        assertFalse("nobody@example.com" in AccountHandlers.RESET_MAILS)
    }

    @Test
    fun memberDeletesTheirAccountWithAReason() {
        registerGuest()
        val reader = signInAsReader()
        val main = launch(MainActivity::class.java)
        // The deletion screen is reached through the app's scheme and opens in EmptyActivity.
        main.openScheme("${StoreInfo.instance.prefixScheme}://account/delete")
        val screen = hosted(launch(EmptyActivity::class.java, nextStarted()), R.id.main_content).requireView()
        val reasons = screen.findViewById<Spinner>(R.id.reason_spinner)
        // The reasons arrive from a load, so the test waits for them before choosing one.
        awaitMain { (reasons.adapter?.count ?: 0) > 1 }
        reasons.setSelection(2)
        touch(screen.findViewById<View>(R.id.label))
        // The delete button asks for confirmation first.
        touch(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive))
        // The server removes the member entirely.
        awaitMain { server.store().memberById(reader.userId) == null }
    }

    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        registerGuest()
        val reader = signInAsReader()
        val activity = tapOnAccountPage(R.id.user_password_layout)
        val edit = hosted(activity, R.id.mainFrameLayout).requireView()
        fun change(current: String) {
            edit.findViewById<EditText>(R.id.edit_top_edit).setText(current)
            edit.findViewById<EditText>(R.id.edit_mid_edit).setText("reader-pass-2")
            edit.findViewById<EditText>(R.id.edit_bot_edit).setText("reader-pass-2")
            // Typing takes a while; the save button ignores a second tap within 0.6 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            touch(edit.findViewById<View>(R.id.label))
        }
        change("not-my-pass-1")
        val warning = edit.findViewById<TextView>(R.id.input_warring_text)
        // A refused change leaves the original "reader-pass" in place.
        awaitMain { warning.text.toString() == "The current password is incorrect." }
        assertEquals("reader-pass", reader.password)
        change("reader-pass")
        awaitMain { reader.password == "reader-pass-2" }
    }

    @Test
    fun memberChangesTheirEmailToAVerifiedAddress() {
        registerGuest()
        val reader = signInAsReader()
        val activity = tapOnAccountPage(R.id.user_email_layout)
        // The new address, then the code mailed to it, then the password.
        val register = hosted(activity, R.id.mainFrameLayout).requireView()
        register.findViewById<EditText>(R.id.email).setText("night.reader@example.com")
        touch(register.findViewById<View>(R.id.mail_send_button))
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.mainFrameLayout) is MemberVerifyEmailFragment }
        // A full six-digit code submits itself with no button. The password step then opens in
        // another frame.
        activity.supportFragmentManager.findFragmentById(R.id.mainFrameLayout)!!.requireView()
            .findViewById<OtpView>(R.id.otpView).setText("123456")
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.container) is MemberMyAccountEditFragment }
        val edit = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        edit.findViewById<EditText>(R.id.edit_bot_edit).setText("reader-pass")
        // The same wait as in the password change, past the save button's 0.6 s guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(edit.findViewById<View>(R.id.label))
        awaitMain { reader.email == "night.reader@example.com" }
    }

    @Test
    fun memberSavesTheirMobileNumber() {
        registerGuest()
        signInAsReader()
        val activity = tapOnAccountPage(R.id.user_mobile_layout)
        val screen = hosted(activity, R.id.mainFrameLayout).requireView()
        screen.findViewById<EditText>(R.id.mobile).setText("010-1234-5678")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The mobile row is always hidden (the screen is reached only through it): pressed as before.
        screen.findViewById<View>(R.id.label).performClick()
        // Only the digits are stored: "010-1234-5678" becomes "01012345678".
        awaitMain { member().cellPhone == "01012345678" }
        // A saved number closes the account activity.
        awaitMain { activity.isFinishing }
    }

    @Test
    fun memberRemovesTheirPicture() {
        registerGuest()
        synchronized(server.store()) {
            // The reader is given a picture first so there is one to remove. This happens under
            // the store's lock.
            server.store().memberByEmail("reader@example.com")!!.avatarImageUrl = server.baseUrl() + "files/reader.png"
        }
        val reader = signInAsReader()
        val activity = tapOnAccountPage(R.id.card_view)
        var sheet: MenuBottomSheetDialog? = null
        awaitMain { activity.supportFragmentManager.fragments.filterIsInstance<MenuBottomSheetDialog>().firstOrNull()?.also { sheet = it } != null }
        // The sheet's "delete" choice.
        sheet!!.listener!!.invoke(0, 2)
        awaitMain { reader.avatarImageUrl == null }
        // The stored preference is cleared as well as the server's copy.
        awaitMain { UserPreference.avatarImageUrl.isNullOrEmpty() }
    }
}
