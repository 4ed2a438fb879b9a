package io.drasavia.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.member.MemberVerifyEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.utils.otpview.OtpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 6: e-mail sign-up (address, verification code, nickname and password) from the sign-up screen. */
class SignUpTest : AccountAppTest() {
    @Test
    fun emailSignUpTurnsTheGuestIntoAMember() {
        registerGuest()
        val guestId = member().userId
        // What the store's sign-in sheet starts, then the sign-up screen's e-mail button.
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)
            .putExtras(bundleOf(AccountActivity.FRAGMENT_INTENT_KEY to "SIGNUP"))
        val activity = launch(AccountActivity::class.java, intent)
        hosted(activity, R.id.container_framelayout)
        activity.supportFragmentManager.beginTransaction().addToBackStack("SIGNUP_POP_BACK_NEW")
            .replace(R.id.fragmentContainer, MemberRegisterEmailFragment.newInstance(Bundle().apply {
                putString(MemberMyAccountFragment.FRAGMENT_TYPE, "verify")
                putString("COUPON_CODE", "")
            })).commit()
        val register = hosted(activity, R.id.fragmentContainer) as MemberRegisterEmailFragment
        register.requireView().findViewById<EditText>(R.id.email).setText("new.reader@example.com")
        register.requireView().findViewById<android.view.View>(R.id.mail_send_button).performClick()
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MemberVerifyEmailFragment }
        val verify = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        verify.requireView().findViewById<OtpView>(R.id.otpView).setText("123456")
        awaitMain { activity.supportFragmentManager.findFragmentById(R.id.container) is SignUpFragment }
        val signUp = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        signUp.findViewById<EditText>(R.id.nickname).setText("New Reader")
        signUp.findViewById<EditText>(R.id.password).setText("new-reader-pass")
        signUp.findViewById<EditText>(R.id.retype_password).setText("new-reader-pass")
        signUp.findViewById<android.view.View>(R.id.appbar_item_text).performClick()
        awaitMain { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val created = server.store().memberByEmail("new.reader@example.com")!!
        assertEquals(guestId, created.userId)
        assertFalse(created.guest)
        assertEquals("New Reader", created.nickname)
        assertEquals(created.accessToken, UserPreference.accessToken)
    }
}
