/*
 * Hosts the account screens in one container. onCreate reads the target screen and the sign-in
 * flags from the intent extras into inherited fields. On a fresh start, initFragment uses that
 * target to pick one fragment and commits it into container_framelayout. The sign-in screens get
 * their flags through a Bundle built from those fields, while the default target picks the guest
 * or member account screen from UserPreference.isGuest. On restore no fragment is added; the
 * surviving account fragment is taken back as customFragment and made to point at this activity.
 * The companion holds the extra keys and a tag lookup on the top activity.
 */
package io.drasavia.ui.main.account.myaccount

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import dagger.hilt.android.AndroidEntryPoint
import io.drasavia.R
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseAccountFragment
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.main.account.myaccount.member.GuestMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {
    companion object {
        /**
         * Keys for the intent extras read in onCreate and for the argument Bundles handed to
         * SignInFragment and MemberAccountErrorFragment.
         */
        var FRAGMENT_INTENT_KEY: String = "fragment_intent_key"
        var IS_SHOW_SIGNUP: String = "IS_SHOW_SIGNUP"
        var IS_SHOW_SIMPLE_SIGNUP: String = "IS_SHOW_SIMPLE_SIGNUP"
        var IS_SHOW_WARRING_POPUP: String = "IS_SHOW_WARRING_POPUP"
        var IS_CLOSE_BUTTON: String = "IS_CLOSE_BUTTON"
        var IS_FROM_ERROR_SCREEN: String = "IS_FROM_ERROR_SCREEN"
        var IS_LEGACY_USER: String = "IS_LEGACY_USER"

        /**
         * Returns true when the top activity's fragment manager holds no fragment under
         * fragmentTag. The account screens are added under their simple name, so that name works
         * here. If there is no top activity, the !! throws a NullPointerException.
         */
        fun isHaveNotFragment(fragmentTag: String): Boolean {
            trace("getTopActivity() -> ${BaseActivity.topActivity?.getSimpleName}")
            return BaseActivity.topActivity?.supportFragmentManager!!.findFragmentByTag(fragmentTag) == null
        }
    }

    /**
     * For guests, adds SignInFragment carrying the signup and warning flags that onCreate read
     * from the intent; members get the inherited behaviour.
     */
    override fun addImage() {
        if (UserPreference.isGuest) {
            val fm: FragmentManager = this.supportFragmentManager
            val ft: FragmentTransaction = fm.beginTransaction()
            // Registers this activity for back stack changes before the fragment is committed, as
            // initFragment does.
            fm.addOnBackStackChangedListener(this)
            val args = Bundle()
            args.putBoolean(IS_SHOW_SIGNUP, signinAttrValue)
            args.putBoolean(IS_SHOW_WARRING_POPUP, isSigninWarringPopup)
            ft.add(R.id.container_framelayout, SignInFragment.newInstance(args))
            ft.setCustomAnimations(R.anim.screen_slide_in_right_to_left, R.anim.screen_slide_out_right_to_left)
            // Sets the window enter and exit animations for this activity's own transition.
            overridePendingTransition(R.anim.screen_slide_in_right_to_left, R.anim.screen_press_back)
            ft.commit()
        } else {
            super.addImage()
        }
    }

    /**
     * Builds a single transaction from intentValue and commits it at the end. Each branch adds or
     * replaces one fragment in container_framelayout, except SIMPLE_SIGNUP without extras, which
     * commits an empty transaction. When the FRAGMENT_INTENT_KEY extra is missing, intentValue is
     * "" and the else branch runs.
     */
    fun initFragment() {
        val fm: FragmentManager = this.supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        fm.addOnBackStackChangedListener(this)
        when (intentValue) {
            "SIGNIN" -> {
                val args = Bundle()
                // The sign-in target forces the signup view off, whatever the IS_SHOW_SIGNUP extra
                // said.
                args.putBoolean(IS_SHOW_SIGNUP, false)
                args.putBoolean(IS_SHOW_WARRING_POPUP, isSigninWarringPopup)
                // Puts a full-screen "Loading..." dialog into composeView; the safe call skips
                // this when the layout has no view with that id.
                findViewById<ComposeView>(R.id.composeView)?.setContent {
                    MyFullDialog("Loading...")
                }
                ft.add(R.id.container_framelayout, SignInFragment.newInstance(args))
                ft.setCustomAnimations(R.anim.screen_slide_in_right_to_left, R.anim.screen_slide_out_right_to_left)
                overridePendingTransition(R.anim.screen_slide_in_right_to_left, R.anim.screen_press_back)
            }

            "SIGNUP" -> {
                val args = Bundle()
                args.putBoolean(IS_LEGACY_USER, isLegacyUser)
                args.putBoolean(IS_SHOW_SIGNUP, signinAttrValue)
                intent.extras?.let {
                    // A missing coupon extra is passed on as "".
                    args.putString("COUPON_CODE", it.getString("COUPON_CODE", ""))
                }
                ft.add(R.id.container_framelayout, SignInFragment.newInstance(args))
            }
            "SIMPLE_SIGNUP" -> {
                // Replace, unlike add, removes whatever already sits in the container; without
                // extras nothing is placed. The tag "account_error" is shared with the
                // ACCOUNTERROR branch, so a lookup by that tag matches either screen.
                intent.extras?.let {
                    val args = Bundle()
                    args.putBoolean(IS_LEGACY_USER, isLegacyUser)
                    args.putString("COUPON_CODE", it.getString("COUPON_CODE", ""))
                    args.putBoolean(IS_SHOW_SIMPLE_SIGNUP, true)
                    ft.replace(R.id.container_framelayout, SignInFragment.newInstance(args), "account_error")
                }
            }

            "ACCOUNTERROR" -> {
                val args = Bundle()
                args.putBoolean(IS_LEGACY_USER, isLegacyUser)
                ft.add(R.id.container_framelayout, MemberAccountErrorFragment.newInstance(args), "account_error")
            }

            else -> {
                // Picks the guest or member account screen; getInstance receives this activity,
                // and the result is kept in customFragment.
                if (UserPreference.isGuest) {
                    customFragment = GuestMyAccountFragment.getInstance(this)
                } else {
                    customFragment = MemberMyAccountFragment.getInstance(this)
                }
                // Tagged with its simple class name, so isHaveNotFragment can find it by that
                // name.
                ft.add(R.id.container_framelayout, customFragment, customFragment.getSimpleName)
                ft.setCustomAnimations(R.anim.screen_slide_in_right_to_left, R.anim.screen_slide_out_right_to_left)
                overridePendingTransition(R.anim.screen_slide_in_right_to_left, R.anim.screen_press_back)
            }
        }
        // One commit covers whichever branch ran.
        ft.commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the back-press transition after the default back handling.
        overridePendingTransition(R.anim.screen_press_back, R.anim.screen_slide_out_right_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to intentValue "", signup true, warning popup false and legacy
        // false. With no extras at all, the fields keep the values they already had.
        intent.extras?.let {
            intentValue = it.getString(FRAGMENT_INTENT_KEY, "")
            signinAttrValue = it.getBoolean(IS_SHOW_SIGNUP, true)
            isSigninWarringPopup = it.getBoolean(IS_SHOW_WARRING_POPUP, false)
            isLegacyUser = it.getBoolean(IS_LEGACY_USER, false)
        }
        // Only a fresh start builds the screen. After recreation the fragment manager restores the
        // fragments itself, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            initFragment()
        } else {
            // Listener registration does not survive recreation, so it is repeated here.
            supportFragmentManager.addOnBackStackChangedListener(this)
            // The restored account screen is kept and pointed at this activity, as getInstance does.
            supportFragmentManager.fragments.filterIsInstance<BaseAccountFragment>().firstOrNull()?.let {
                customFragment = it
                if (it is GuestMyAccountFragment) GuestMyAccountFragment.mListener = this
                if (it is MemberMyAccountFragment) MemberMyAccountFragment.mListener = this
            }
        }
    }
}
