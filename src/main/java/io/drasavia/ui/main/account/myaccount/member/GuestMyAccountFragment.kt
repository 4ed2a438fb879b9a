/*
 * Shows the my-account screen for a guest user: the user id, which can be copied by long press, a
 * profile view, and a sign-up link that slides in SignInFragment. The binding lives only while the
 * view does. The profile listener sits in the companion, so getInstance must run before the view
 * is created. Each time the screen resumes, it backs out if the user is no longer a guest.
 */
package io.drasavia.ui.main.account.myaccount.member

import io.drasavia.ui.component.CGAppBarLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.drasavia.R
import io.drasavia.databinding.FragmentGuestMyAccountBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseAccountFragment
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.ProfileProcessListener
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.utils.applySystemAndImeInsets
import io.drasavia.utils.copiedToClipboard

class GuestMyAccountFragment : BaseAccountFragment() {

    var binding: FragmentGuestMyAccountBinding by autoCleared()

    companion object {
        // Shared by every instance and overwritten by each getInstance call. Reading it in
        // onViewCreated before it was set throws UninitializedPropertyAccessException.
        lateinit var mListener: ProfileProcessListener
        fun getInstance(listener: ProfileProcessListener) : GuestMyAccountFragment {
            mListener = listener
            return GuestMyAccountFragment()
        }

        /** The sign-up link's click: opens SignInFragment in sign-up mode with the warning popup. */
        @JvmStatic
        fun onSignUpClicked(fragment: GuestMyAccountFragment, view: android.widget.TextView) {
            val bundle = Bundle()
            bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
            bundle.putBoolean(AccountActivity.IS_SHOW_WARRING_POPUP, true)

            // Builds the same transaction as the sign-up click in onViewCreated.
            val transaction = fragment.parentFragmentManager.beginTransaction()
            transaction.addToBackStack(null)
            // The animation order is enter, exit, pop-enter, pop-exit. The last two play when back
            // pops SignInFragment and this screen returns.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            transaction.replace(R.id.container, SignInFragment.newInstance(bundle)).commit()
        }
    }

    override fun deleteProfileImage() {
        // Goes through binding, so calling this when no view exists throws IllegalStateException;
        // getProfileImage behaves the same way.
        binding.viewProfileInclude.deleteProfileImage()
    }

    override fun getProfileImage(): ImageView {
        return binding.viewProfileInclude.binding.profileImage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentGuestMyAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            // Once a sign-in or sign-up elsewhere means UserPreference no longer marks a guest,
            // this screen backs out. If that throws, the whole activity is finished instead.
            if (!UserPreference.isGuest) {
                activity?.onBackPressed()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySystemAndImeInsets(binding.root, requireActivity().window)
        CGAppBarLayout.setupButtons(binding.componentAppbarInclude.appbar, true)
        binding.componentAppbarInclude.appbarTitle.text = getString(R.string.menu_my_account)

        binding.userNumberValue.text = UserPreference.userId
        binding.userNumberValue.setOnLongClickListener {
            (it as TextView).copiedToClipboard()
            // Returning false leaves the long click unconsumed, so the view's default long-click
            // handling can still run.
            false
        }

        binding.signUp.safeClick {
            val bundle = Bundle()
            bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
            bundle.putBoolean(AccountActivity.IS_SHOW_WARRING_POPUP, true)

            val transaction = parentFragmentManager.beginTransaction()
            transaction.addToBackStack(null)
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            transaction.replace(R.id.container, SignInFragment.newInstance(bundle)).commit()
        }

        // Reads the companion's listener, which getInstance must already have set.
        binding.viewProfileInclude.setData(UserPreference.avatarImageUrl, mListener)
    }


}
