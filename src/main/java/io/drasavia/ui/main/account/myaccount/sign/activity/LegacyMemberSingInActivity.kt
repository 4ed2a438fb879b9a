/*
 * Shows a legacy-member sign-in screen. onCreate reads an error flag and a migration type from the
 * launching intent. It then adds either an error fragment that carries that type or a sign-in
 * fragment tagged "legacy" to R.id.container. Back navigation plays a reverse fade, and the
 * interface declares two choices a legacy user can make.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity

import android.content.Context
import android.os.Bundle
import io.drasavia.R
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment

class LegacyMemberSingInActivity : BaseActivity() {
    /**
     * Set from the "account_error" extra. When that extra is absent it stays false, which selects
     * the sign-in fragment.
     */
    var isLegacySigninError = false
    /**
     * Stays an empty string when the intent has no extras or no value under MIGRATION_TYPE, and is
     * only passed on to the error fragment.
     */
    var migrationType: String = ""

    interface OnLegacyUserReactionListener {
        fun onEmailSignUp()

        fun onSkipSignUp()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memeber_singin)
        intent.extras?.let { bundle ->
            isLegacySigninError = bundle.getBoolean("account_error", false)
            migrationType = bundle.getString(LegacyMemberSingInErrorFragment.MIGRATION_TYPE, "")
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if(isLegacySigninError){
            // The error fragment receives only the migration type, not the error flag.
            val bundle =  Bundle()
            bundle.putString(LegacyMemberSingInErrorFragment.MIGRATION_TYPE,migrationType)
            LegacyMemberSingInErrorFragment.newInstance(
                bundle
            ).let {
                fragmentTransaction.add(
                    R.id.container,
                    it
                )
                fragmentTransaction.setCustomAnimations(
                    R.anim.fade_enter_animation,
                    R.anim.fade_exit_animation
                )
                overridePendingTransition(
                    R.anim.fade_enter_animation,
                    R.anim.fade_enter_animation_reverse
                )
            }
        }else{
            val bundle =  Bundle()
            // The sign-in fragment gets a FRAGMENT_TYPE of "legacy" instead of the migration type.
            bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE,"legacy")
            LegacyMemberSingInFragment.newInstance(
                bundle
            ).let {
                fragmentTransaction.add(
                    R.id.container,
                    it
                )
                fragmentTransaction.setCustomAnimations(
                    R.anim.fade_enter_animation,
                    R.anim.fade_exit_animation
                )
                overridePendingTransition(
                    R.anim.fade_enter_animation,
                    R.anim.fade_enter_animation_reverse
                )
            }
        }
        // At most one fragment is added to the container per onCreate, from whichever branch
        // ran; on recreation the restored fragment is kept instead.
        if (savedInstanceState == null) fragmentTransaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Replaces the default exit animation with the reverse fade after the default back handling
     * has run.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.fade_enter_animation_reverse,
            R.anim.fade_exit_animation
        )
    }

}
