package io.drasavia.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import io.drasavia.library.extensions.removeEventReceiver
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.myaccount.member.MemberChangePasswordCampaignFragment
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment

/**
 * Base of the app's screens: wraps the locale, tracks the top activity, and opens a pending
 * restriction screen on resume.
 */
open class BaseActivity : AppCompatActivity() {

    /** False in screens that must not be covered by the consent or password screen. */
    private var censentsProcess: Boolean = true

    companion object {
        /** The activity last resumed; cleared when it is destroyed. */
        @get:JvmName("topActivityOrNull")
        var topActivity: BaseActivity? = null

        /**
         * Created on the first onCreate and shared by every activity afterwards.
         */
        var mFirebaseAnalytics: FirebaseAnalytics? = null

        /**
         * Java-facing getter. The property's own getter is renamed to topActivityOrNull so the two
         * do not clash on the JVM.
         */
        @JvmStatic
        fun getTopActivity(): BaseActivity? = topActivity

        /**
         * Opens the screen for a restriction stored by ForegroundModel ("censents" or
         * "changePassword") and clears it, so it is shown once.
         */
        @JvmStatic
        fun openRestrictionScreen(activity: BaseActivity, restriction: String) {
            // The consent screen collects the terms only in its "consent" mode.
            val (fragment, type) = when (restriction) {
                "censents" -> MemberRegisterMobileFragment::class.java to "consent"
                "changePassword" -> MemberChangePasswordCampaignFragment::class.java to null
                else -> return
            }
            // Cleared before the screen starts, so a later onResume does not open it again.
            AppPreference.userRestriction = ""
            val intent = Intent(activity, EmptyActivity::class.java)
            intent.putExtra(EmptyActivity.FRAGMENT, fragment.canonicalName)
            type?.let { intent.putExtra(MemberMyAccountFragment.FRAGMENT_TYPE, it) }
            activity.startActivity(intent)
        }
    }

    fun setCensentsProcess(enabled: Boolean) {
        censentsProcess = enabled
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppPreference.localeWrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here as well as in onResume, so the new activity is the top one before its first
        // resume.
        topActivity = this
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        }
    }

    override fun onResume() {
        super.onResume()
        topActivity = this
        // Checked on every resume, so a restriction stored while another screen was in front opens
        // when this one returns.
        if (censentsProcess && AppPreference.userRestriction.isNotEmpty()) {
            openRestrictionScreen(this, AppPreference.userRestriction)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        removeEventReceiver()
        // Cleared only if still this one, because a newer activity may already have set itself in
        // its onCreate or onResume.
        if (topActivity === this) {
            topActivity = null
        }
    }
}
