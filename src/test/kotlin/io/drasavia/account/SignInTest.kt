package io.drasavia.account

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInModel
import io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E-mail sign-in from the Account tab's sign-in button (RSA session key, sign-in, profile). */
class SignInTest : AccountAppTest() {
    private fun signInScreen(): Pair<AccountActivity, SignInViewModel> {
        // The intent the Account tab's sign-in button starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)
            .putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "SIGNIN"))
        val activity = launch(AccountActivity::class.java, intent)
        val screen = hosted(activity, R.id.container_framelayout)
        // The screen's own view model, scoped to that fragment.
        return activity to ViewModelProvider(screen)[SignInViewModel::class.java]
    }

    /** Types [text] into the form's text field [index] (0 the e-mail, 1 the password) once it is laid out. */
    private fun type(activity: Activity, index: Int, text: String) {
        var fields = emptyList<SemanticsNode>()
        // Compose nodes exist only after a frame is drawn, so the test draws until both text
        // fields appear.
        awaitMain {
            ScreenTaps.draw(activity)
            fields = ScreenTaps.nodes(activity).filter { SemanticsActions.SetText in it.config }
            fields.size == 2
        }
        // Ordered top to bottom: the e-mail field sits above the password field.
        fields.sortedBy { it.boundsInRoot.top }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    @Test
    fun emailSignInTakesOverTheMembersAccount() {
        registerGuest()
        val (activity, signIn) = signInScreen()
        // Called on the view model directly, past the form's own checks.
        signIn.signInProcess(SignInModel("reader@example.com", "reader-pass"))
        awaitMain { signIn.currentUiState is SuccessUiState }
        val reader = server.store().memberByEmail("reader@example.com")!!
        assertEquals(reader.userId, UserPreference.userId)
        // The reader replaces the guest as the app's member.
        assertEquals(reader, member())
        awaitMain { activity.isFinishing }
        // RESULT_OK tells the opener that the sign-in succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertFalse(UserPreference.isGuest)
    }

    @Test
    fun wrongPasswordIsRefusedAndTheGuestStays() {
        registerGuest()
        val guest = member()
        val (_, signIn) = signInScreen()
        signIn.signInProcess(SignInModel("reader@example.com", "not-the-password"))
        awaitMain { signIn.currentUiState is ErrorUiState }
        assertEquals("The e-mail address or password is incorrect.", (signIn.currentUiState as ErrorUiState).message)
        // A refused sign-in leaves the guest as the member.
        assertEquals(guest, member())
        assertTrue(UserPreference.isGuest)
    }

    @Test
    fun formRulesAreCheckedBeforeAnyRequest() {
        registerGuest()
        val (activity, signIn) = signInScreen()
        // An address in the e-mail field; the password is left empty.
        type(activity, 0, "reader-at-example")
        ScreenTaps.tap(activity.getString(R.string.log_in), activity)
        // The form's box shows the view model's message (the format checks wait for both fields).
        awaitMain { ScreenTaps.draw(activity); ScreenTaps.shows(activity.getString(R.string.empty_password)) }
        type(activity, 1, "short")
        ScreenTaps.tap(activity.getString(R.string.log_in), activity)
        // Both problems are shown at once, one per line: the e-mail format, then the short
        // password.
        val message = activity.getString(R.string.input_error_email) + "\n" + activity.getString(R.string.member_err_msg2)
        awaitMain { ScreenTaps.draw(activity); ScreenTaps.shows(message) }
        // No session key was asked for: the form never reached the server.
        assertTrue(signIn.currentUiState !is SuccessUiState && signIn.currentUiState !is ErrorUiState)
    }

    /** The screen a user sees: that of the last frame drawn, of those in the activity's layout that hold one. */
    private fun AccountActivity.screenOnTop(): Fragment? = requireViewById<ViewGroup>(R.id.container).children
        .filter { it is ViewGroup && it.childCount > 0 }.mapNotNull { supportFragmentManager.findFragmentById(it.id) }.lastOrNull()

    @Test
    fun regAccountOpensTheSignUpScreenWhoseButtonsOpenTheirScreensOnTop() {
        registerGuest()
        val (activity, _) = signInScreen()
        val fm = activity.supportFragmentManager
        // The button's text carries a trailing " >".
        ScreenTaps.tap(activity.getString(R.string.reg_account) + " >", activity)
        // The sign-up screen is itself a SignInFragment, shown in the body frame and on top.
        awaitMain { fm.findFragmentById(R.id.body_container).let { it is SignInFragment && it === activity.screenOnTop() } }
        awaitMain { ScreenTaps.draw(activity); ScreenTaps.shows(activity.getString(R.string.registration_signup_button)) }
        // Its e-mail button's registration screen, then back to it and its sign-in button's form.
        ScreenTaps.tap(activity.getString(R.string.str_login_register), activity)
        awaitMain { activity.screenOnTop() is MemberRegisterEmailFragment }
        // Back returns to the sign-up screen.
        activity.onBackPressed()
        ScreenTaps.tap(activity.getString(R.string.accountSignInButton) + " >", activity)
        awaitMain { activity.signInOnTop(showsSignUp = false) }
        // That form's own "Create an account >" (the route from the sign-up screen): the sign-up screen is back on top.
        ScreenTaps.tap(activity.getString(R.string.reg_account) + " >", activity)
        awaitMain { activity.signInOnTop(showsSignUp = true) }
    }

    /**
     * Both the form and the sign-up screen are SignInFragment. IS_SHOW_SIGNUP is true only for the
     * sign-up screen.
     */
    private fun AccountActivity.signInOnTop(showsSignUp: Boolean) =
        (screenOnTop() as? SignInFragment)?.arguments?.getBoolean(AccountActivity.IS_SHOW_SIGNUP) == showsSignUp

    @Test
    fun staleSessionOnTheAccountPageOpensTheFormOverTheErrorScreen() {
        registerGuest()
        val reader = signInAsReader()
        // The reader signs in on another device: the token the app holds no longer answers (401).
        synchronized(server.store()) { server.store().reissueToken(reader) }
        // The account page is opened while holding the stale token.
        val activity = launch(AccountActivity::class.java)
        // The 401 puts the error screen in one frame and the sign-in form in another, drawn over
        // it.
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.mainFrameLayout) is MemberAccountErrorFragment }
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.layoutContent).let { it is SignInFragment && it === activity.screenOnTop() } }
    }
}
