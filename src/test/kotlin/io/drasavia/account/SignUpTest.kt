/*
 * Drives e-mail sign-up through AccountActivity against the test server, each test starting from a
 * registered guest. verificationSentTo opens the sign-up screen, puts MemberRegisterEmailFragment
 * in its inner container, sends the address and returns once MemberVerifyEmailFragment has taken
 * that container. A code is then typed into the OtpView that codeField finds: the right one leads
 * to SignUpFragment in R.id.container, a wrong one is cleared. The tests check the result in the
 * server's store and in the preferences. Two more tests cover the layout of the sign-up sheet's
 * e-mail button and the terms consent screen opened by a due-terms answer.
 */
package io.drasavia.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.ScreenTaps.touch
import io.drasavia.network.Api
import io.drasavia.network.sendIgnoreErrorMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.member.MemberVerifyEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.utils.otpview.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** E-mail sign-up (address, verification code, nickname and password) from the sign-up screen. */
class SignUpTest : AccountAppTest() {
    /** The sign-up screen's e-mail registration, up to the code screen; returns the activity. */
    private fun verificationSentTo(email: String): AccountActivity {
        // What the store's sign-in sheet starts, then the sign-up screen's e-mail button.
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)
            .putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP"))
        val activity = launch(AccountActivity::class.java, intent)
        // The returned fragment is unused here; the call only stands between the launch and the
        // transaction that fills R.id.fragmentContainer.
        hosted(activity, R.id.container_framelayout)
        activity.supportFragmentManager.beginTransaction().addToBackStack("SIGNUP_POP_BACK_NEW")
            .replace(R.id.fragmentContainer, MemberRegisterEmailFragment.newInstance(Bundle().apply {
                // The register fragment is built with the "verify" type and an empty COUPON_CODE.
                putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
                putString("COUPON_CODE", "")
            })).commit()
        val register = hosted(activity, R.id.fragmentContainer) as MemberRegisterEmailFragment
        // The address is set before the send button is touched, so the request carries the typed
        // address.
        register.requireView().findViewById<EditText>(R.id.email).setText(email)
        touch(register.requireView().findViewById<View>(R.id.mail_send_button))
        // Returns only once the send has moved fragmentContainer on to the code screen.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MemberVerifyEmailFragment }
        return activity
    }

    /**
     * Looks in whatever fragment fills fragmentContainer at the time of the call, so it throws if
     * that container is empty.
     */
    private fun AccountActivity.codeField(): OtpView =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView().findViewById(R.id.otpView)

    @Test
    fun emailSignUpTurnsTheGuestIntoAMember() {
        registerGuest()
        // The guest's id is kept to show below that sign-up turns this same account into a member
        // instead of making a new one.
        val guestId = member().userId
        val activity = verificationSentTo("new.reader@example.com")
        // These six digits are the code the test server takes; the wrong-code test uses 654321.
        activity.codeField().setText("123456")
        // The right code brings SignUpFragment into R.id.container, not into fragmentContainer,
        // where the code screen sat.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.container) is SignUpFragment }
        val signUp = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        signUp.findViewById<EditText>(R.id.nickname).setText("New Reader")
        signUp.findViewById<EditText>(R.id.password).setText("new-reader-pass")
        signUp.findViewById<EditText>(R.id.retype_password).setText("new-reader-pass")
        // The app bar's text item sends the nickname and both passwords; the test then waits for
        // the activity to finish.
        touch(signUp.findViewById<View>(R.id.appbar_item_text))
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val created = server.store().memberByEmail("new.reader@example.com")!!
        assertEquals(guestId, created.userId)
        assertFalse(created.guest)
        assertEquals("New Reader", created.nickname)
        // The token the app stores is the one the server holds for the new member, so later
        // requests go out as that member.
        assertEquals(created.accessToken, UserPreference.accessToken)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun emailButtonOnTheSheetOverTheDescriptionIsShownWhole() {
        registerGuest()
        // The sign-up screen, as the store's sign-in sheet starts it.
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)
            .putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP"))
        // No wait precedes the search: the loop below keeps drawing and searching until the button
        // has a non-empty bound in the window.
        val activity = launch(AccountActivity::class.java, intent)
        val label = activity.getString(R.string.str_login_register)
        var button: SemanticsNode? = null
        awaitMain {
            ScreenTaps.draw(activity)
            val text = ScreenTaps.nodes(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            // The label's text node is found first, and its ancestors are walked up to the nearest
            // one with a click action, which is the button.
            button = generateSequence(text) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            // An empty bound means the button is not laid out yet. The assertion that follows
            // allows half a pixel, as size is whole pixels and the window bound is a float.
            button?.boundsInWindow?.isEmpty == false
        }
        // The sheet is pulled up over the description area: none of the button's height is cut off.
        assertEquals(button!!.size.height.toFloat(), button!!.boundsInWindow.height, 0.5f)
    }

    @Test
    fun wrongCodeIsClearedAndTheAddressStaysUnverified() {
        registerGuest()
        val activity = verificationSentTo("new.reader@example.com")
        // 654321 is not the code the server takes, so the app empties the field instead of moving
        // on.
        activity.codeField().setText("654321")
        awaitMain { activity.codeField().text.isNullOrEmpty() }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MemberVerifyEmailFragment)
        // No SignUpFragment appears in R.id.container.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container) as? SignUpFragment)
        // The failed try leaves the account a guest on the server.
        assertTrue(member().guest)
    }

    @Test
    fun termsDueAreAskedForAgainAndAgreeingLeavesMarketingOff() {
        // The intent that starts MainActivity is kept to launch the main screen again below.
        val mainIntent = registerGuest()
        // The store is locked while both consent flags are cleared, so the server does not read
        // the member halfway through the change.
        synchronized(server.store()) {
            member().guestTermsOfUse = false
            member().termsOfUse = false
        }
        // The foreground answer (sent as the app comes to the front) says the terms are due; the
        // next screen to come to the front opens the consent screen.
        Api.service.appForegrounded().sendIgnoreErrorMessage()
        // The preference takes the value censents once the foreground answer has been handled.
        awaitMain { AppPreference.userRestriction == "censents" }
        launch(MainActivity::class.java, mainIntent)
        // MainActivity starts the consent screen as an EmptyActivity, whose form is in the
        // fragment hosted at main_content.
        val screen = hosted(launch(EmptyActivity::class.java, nextStarted()), R.id.main_content).requireView()
        // Only the terms box is ticked.
        touch(screen.findViewById<CompoundButton>(R.id.terms_of_service_check))
        val send = screen.findViewById<View>(R.id.send_signup)
        // The button answers once the agreed terms have turned it on.
        awaitMain { send.isClickable }
        // A guest is not asked for a phone number: mobile_group hides the field.
        assertFalse(screen.findViewById<View>(R.id.mobile).isShown)
        touch(send)
        // Waits on the server's record, where the guest's terms flag is set once the send reaches
        // it.
        awaitMain { member().guestTermsOfUse }
        // The marketing row is not shown, so no marketing consent is given.
        assertFalse(member().allowedMarketingNotification)
    }
}
