/*
 * Shows an account error screen in one of three modes chosen in onViewCreated: legacy user (read
 * from the arguments in onCreateView), guest or member. UserPreference.isAccountError is set true
 * when the view is created and cleared in onDestroy, on a successful guest retry and on the guest
 * reset. Guests retry recovery with the stored refresh token, and after three failures, counted in
 * a counter shared by the click and failure handlers, they get a reset button that restarts the
 * app after confirmation. Legacy users and members are sent to SignInFragment in the same
 * container, members automatically on the first view creation. Every mode can open the inquiry
 * screen in EmptyActivity.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.FragmentAccountErrorBinding
import io.drasavia.library.extensions.getLayoutInflater
import io.drasavia.library.extensions.showToast
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.model.MemberModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.utils.backKeyEndApp
import io.drasavia.utils.getContext
import io.drasavia.utils.restartApplication
import io.drasavia.utils.userResetRestartApplication
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

class MemberAccountErrorFragment : BaseFragment() {
    companion object {
        /** The retried profile request's success step, for callers holding the fragment. */
        @JvmStatic
        fun onRetrySucceeded(fragment: MemberAccountErrorFragment, model: MemberModel) = fragment.onRetrySucceeded(model)

        /**
         * arguments may be null; isLegacyUser then stays false and the screen chooses between
         * guest and member mode.
         */
        @JvmStatic
        fun newInstance(arguments: Bundle?): MemberAccountErrorFragment {
            val fragment = MemberAccountErrorFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Non-null from onCreateView until onDestroy; binding dereferences it with !!, so reading it
     * outside that window throws.
     */
    var _binding: FragmentAccountErrorBinding? = null
    private val binding get() = _binding!!
    /**
     * An instance field, so it survives the view being destroyed while SignInFragment replaces
     * this fragment on the back stack; once sign-in has opened, coming back does not open it
     * again.
     */
    private var isInit = true
    /**
     * Read from the IS_LEGACY_USER argument and passed on to SignInFragment.
     */
    var isLegacyUser = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            isLegacyUser = it.getBoolean(AccountActivity.IS_LEGACY_USER, false)
        }
        _binding = FragmentAccountErrorBinding.inflate(requireContext().getLayoutInflater(), container, false)
        val view = binding.root
        view.backKeyEndApp(context)
        // Lets the root take focus in touch mode so requestFocus succeeds and key events such as
        // back reach this view.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        return view
    }

    override fun onDestroy() {
        UserPreference.isAccountError = false
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lcs(LCS.ACCOUNTUNAUTHORIZED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Set on every view creation, so a view rebuilt on return from the back stack flags the
        // error again.
        UserPreference.isAccountError = true
        binding.userNoInfo.text = this.resources.getString(R.string.account_userno_info)
        // The default number shown in guest and member modes; the legacy branch overwrites it.
        binding.userNoValue.text = UserPreference.userId
        if (isLegacyUser) {
            // legacy user
            binding.userNoValue.text = LegacyUserPreference.legacyUserno.toString()
            binding.errorNotice.text = this.resources.getText(R.string.account_guide_not_compatible)
            binding.errorExplanation.text =
                this.resources.getString(R.string.account_guide_remove_data)
            binding.retryAndLogin.text = this.resources.getText(R.string.signin_title)
            binding.retryAndLogin.setOnClickListener(::onSignInLinkClick)
            binding.reset.setOnClickListener(::onLegacyResetClick)
        } else if (UserPreference.isGuest()) {
            binding.errorNotice.text = this.resources.getText(R.string.account_error_guide_1)
            binding.errorExplanation.text = this.resources.getText(R.string.account_error_guide_2)
            binding.retryAndLogin.text = this.resources.getText(R.string.account_retry)
            // Hidden until three retries have failed; the failure handlers make it visible.
            binding.reset.visibility = View.GONE
            // Created for each view, so the failure count starts again at zero whenever the view
            // is rebuilt; the click handler and both failure handlers all change this one object.
            val retryCount = Ref.IntRef()
            binding.retryAndLogin.setOnClickListener({ onRetryClick(retryCount, it) })
            binding.reset.setOnClickListener(::onResetDialogClick)
        } else {
            binding.errorNotice.text = this.resources.getText(R.string.account_guide_not_compatible)
            binding.errorExplanation.text =
                this.resources.getString(R.string.account_guide_not_compatible_detail)
            binding.retryAndLogin.text = this.resources.getText(R.string.signin_title)
            if (isInit) {
                // Opens sign-in at once only on the first view creation; isInit is cleared only
                // when the transaction commits without an exception.
                openSigninScreen()
            }
            // member user
            binding.retryAndLogin.setOnClickListener(::onSignInClick)
            binding.reset.setOnClickListener(::onResetClick)
        }
        binding.linkInquiry.setOnClickListener(::onInquiryClick)
    }

    private fun onRetryClick(count: Ref.IntRef, view: View) {
        // Worked case with the debug flag on: clicks one to three take the fake path and fail,
        // raising the count from 0 to 3 and showing reset; the fourth click reaches the real
        // guestRecovery call.
        if (AppPreference.isDebugRetryLimit && count.element < 3) {
            // debug: simulate a failing request
            Api.fakeService("https://localhost")
                .get401Error()
                .send({}, {
                    onRetryFailed(count)
                })
        } else {
            // A failure here raises the same counter, so three real failures also reveal the reset
            // button.
            Api.id.guestRecovery(
                UserPreference.refreshToken,
            ).send({ onRetrySucceeded(it) }, {
                onRetryFailedWithToast(count)
            })
        }
    }

    private fun onRetryFailedWithToast(count: Ref.IntRef) {
        count.element = count.element + 1
        // The callback can arrive after the fragment has left its activity, and resources needs an
        // attached fragment, so the toast is skipped then; the count still rises.
        if (activity != null && isAdded) {
            showToast(resources.getString(R.string.account_error_retry))
        }
        if (count.element >= 3) {
            binding.reset.visibility = View.VISIBLE
        }
    }

    /**
     * Guest reset: confirms with the third guide text, then clears the error flag and restarts.
     */
    private fun onResetDialogClick(view: View) {
        context?.let {
            ConfirmDialogBuilder(it, false).set(
                R.string.common_attention,
                R.string.account_error_guide_3,
                R.string.error_reset,
                R.string.common_close,
                { resetAndRestart() }
            )
                .show()
        }
    }

    /**
     * Member reset: confirms, then restarts without clearing isAccountError here, leaving that to
     * onDestroy.
     */
    private fun onResetClick(view: View) {
        context?.let {
            ConfirmDialogBuilder(it, false).set(
                R.string.common_attention,
                R.string.common_reset,
                R.string.error_reset,
                R.string.common_close,
                { restartAfterReset() }
            )
                .show()
        }
    }

    /**
     * Legacy reset: after confirmation, requests the restart and then removes the stored legacy
     * data.
     */
    private fun onLegacyResetClick(view: View) {
        context?.let {
            ConfirmDialogBuilder(it, false).set(
                R.string.common_attention,
                R.string.common_reset,
                R.string.error_reset,
                R.string.common_close,
                { clearLegacyAndRestart() }
            )
                .show()
        }
    }

    /**
     * 失敗時3回以上の場合にリセットボタン表示
     */
    private fun onRetryFailed(count: Ref.IntRef) {
        count.element = count.element + 1

        showToast(resources.getString(R.string.account_error_retry))
        if (count.element >= 3) {
            binding.reset.visibility = View.VISIBLE
        }
    }

    private fun clearLegacyAndRestart() {
        requireActivity().userResetRestartApplication()
        LegacyUserPreference.removeLegacyData()
    }

    private fun restartAfterReset() {
        requireActivity().userResetRestartApplication()
    }

    private fun resetAndRestart() {
        UserPreference.isAccountError = false
        requireActivity().userResetRestartApplication()
    }

    /**
     * The model is not read; success only clears the error flag and restarts the app.
     */
    private fun onRetrySucceeded(model: MemberModel) {
        UserPreference.isAccountError = false
        restartApplication(requireActivity())
    }

    private fun onSignInLinkClick(view: View) {
        openSigninScreen()
    }

    private fun onSignInClick(view: View) {
        openSigninScreen()
    }

    private fun onInquiryClick(view: View) {
        // The result of getBundle is forced non-null; the FRAGMENT entry names the fragment class
        // for EmptyActivity to show.
        var bundle: Bundle? = InquiryFragment.getBundle()
        bundle!!.putString(
            "FRAGMENT",
            InquiryFragment::class.java.canonicalName
        )
        val wrapContext = WeakReference(getContext(this))
        val intent = Intent(wrapContext.get(), EmptyActivity::class.java)
        intent.putExtras(bundle)
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the resolved context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If the weakly held context has been released, nothing is started.
        wrapContext.get()?.startActivity(intent)
    }

    private fun openSigninScreen() {
        try {
            // Replaces layoutContent in the parent manager and keeps this fragment on the back
            // stack, so back returns to the error screen.
            val fragmentManager: FragmentManager = parentFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            transaction.addToBackStack(null)
            var bundle = Bundle()
            // Sign-up is hidden, and the sign-in screen learns that it came from this error screen
            // and whether the user is a legacy user.
            bundle.putBoolean(AccountActivity.IS_SHOW_SIGNUP, false)
            bundle.putBoolean(AccountActivity.IS_LEGACY_USER, isLegacyUser)
            bundle.putBoolean(AccountActivity.IS_FROM_ERROR_SCREEN, true)
            transaction.replace(R.id.layoutContent, SignInFragment.newInstance(bundle))
            transaction.commit()
            isInit = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
