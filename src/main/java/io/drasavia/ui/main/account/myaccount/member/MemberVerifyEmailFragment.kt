/*
 * Lets the user confirm an email address by typing a one-time code, then sends them on to sign-up
 * or to account editing. onCreate reads the email, flow type, back-stack value and coupon code
 * from the arguments, and onViewCreated fills the screen and hooks up the code entry. A full code
 * is checked against the server together with the email, and tapping the description asks the
 * server to send a new code. A loading overlay covers that request until its success or error
 * handler hides it. A back callback registered in onAttach asks the user to confirm before popping
 * the back stack.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.databinding.FragmentVerifyEmailBinding
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.component.showLoading
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.utils.autoSizeTextTypeForDip
import io.drasavia.utils.applySystemAndImeInsets

class MemberVerifyEmailFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy, so the binding getter throws if it is read
     * outside that window.
     */
    var _binding: FragmentVerifyEmailBinding? = null
    private val binding get() = _binding!!

    /**
     * Stays empty until onCreate reads the arguments; it is used in both API calls, in the
     * description text and in the bundles passed on.
     */
    var email: String = ""
    /**
     * "verify" and "legacy" choose the sign-up path and show the step image, and any other value,
     * including empty, leads to account editing.
     */
    private var fragmentType: String = ""
    private var backstack: String = ""
    /**
     * Passed on only to SignUpFragment, under the "COUPON_CODE" key that onCreate also reads.
     */
    private var couponCode = ""

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): MemberVerifyEmailFragment {
            val fragment = MemberVerifyEmailFragment()
            fragment.arguments = bundle
            return fragment
        }
      }

    /**
     * Pairs with sendVerifyEmail, which shows the loading overlay that this hides.
     */
    private fun onSendTokenSuccess(result: DefaultModel) {
        showToast(getToStringFromRes(R.string.layoutDialogNotice))
        requireActivity().hideLoading()
    }

    /**
     * Clears the code field for every error code, so the user can type again. 408 shows a dialog
     * that cannot be cancelled and pops back on OK, 417 only shows a toast, and any other code
     * just leaves the field cleared.
     */
    private fun onVerifyTokenError(type: String, code: Int, message: String) {
        binding.otpView.setText("")
        when (code) {
            408 -> {
                ConfirmDialogBuilder(requireContext(), false).set(
                    title = "",
                    message,
                    okButton = getToStringFromRes(R.string.commonOK),
                    onOk = { popBackOnConfirm() }
                ).show()
            }

            417 -> {
                showToast(message)
            }
        }
    }

    /**
     * Error handler for the resend request: it shows the message inline and hides the overlay so
     * the screen does not stay blocked.
     */
    private fun onFindPasswordError(type: String, code: Int, message: String) {
        binding.findPasswordErrorMessage.text = message
        requireActivity().hideLoading()
    }

    /**
     * With fragmentType "legacy", for example, this opens SignUpFragment with the email, type and
     * coupon and names the back-stack entry "SIGNUP_POP_BACK". With "" it opens the edit screen
     * instead.
     */
    private fun onVerifySuccess(result: DefaultModel) {
        if (fragmentType == "verify" || fragmentType == "legacy") {
            showToast(resources.getString(R.string.signupNoticeEmailVerifySuccessDesc))
            val bundle = Bundle()
            bundle.run {
                putString(MemberMyAccountFragment.VERIFY_EMAIL, email)
                putString(MemberMyAccountFragment.FRAGMENT_TYPE, fragmentType)
                putString("COUPON_CODE", couponCode)
            }
            parentFragmentManager.beginTransaction().run {
                addToBackStack("SIGNUP_POP_BACK")
                replace(R.id.container, SignUpFragment.newInstance(bundle))
                commit()
            }
        } else {
            newMyAccountEditFragment(fragmentType)
        }
    }

    /**
     * Replaces the container with the edit screen, passing the type, email and back-stack value,
     * and adds an unnamed back-stack entry.
     */
    private fun newMyAccountEditFragment(fragmentType: String) {
        val bundle = Bundle()
        bundle.run {
            putString(MemberMyAccountFragment.FRAGMENT_TYPE, fragmentType)
            putString(MemberMyAccountFragment.VERIFY_EMAIL, email)
            putString(MemberMyAccountFragment.BACKSTACK, backstack)
        }
        parentFragmentManager.beginTransaction().run {
            addToBackStack(null)
            replace(R.id.container, MemberMyAccountEditFragment.newInstance(bundle))
            commit()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start, so every back press shows the exit dialog
        // instead of leaving at once. Registering it with this fragment as lifecycle owner ties it
        // to the fragment's lifecycle.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ConfirmDialogBuilder(requireContext(), false).set(
                    title = R.string.signupNoticeEmailExit,
                    description = R.string.signupNoticeEmailExitDesc,
                    okButton = R.string.commonOK,
                    noButton = R.string.commonCancel,
                    onOk = {
                        popBackOnBack()
                    }
                ).show()
            }
        }
        callback?.let { c ->
            requireActivity().onBackPressedDispatcher.addCallback(this, c)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        // Without arguments all four fields stay empty, and a successful check then goes to the
        // edit screen.
        if (null != args) {
            email = args.getString(MemberMyAccountFragment.VERIFY_EMAIL, "")
            fragmentType = args.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            backstack = args.getString(MemberMyAccountFragment.BACKSTACK, "")
            couponCode = args.getString("COUPON_CODE", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_email, container, false)
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.applySystemAndImeInsets(requireActivity().window)

        binding.componentAppbar.run {
            CGAppBarLayout.setupButtons(
                appbar,
                isBackNeed = true,
                isMenuZZimVisibility = false,
                isMenuZZimIcon = null,
                isMenuMoreVisibility = true
            )
            appbarTitle.text = getToStringFromRes(R.string.verifyEmailTitle)
            // Auto-sizing is applied only on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appbarTitle.autoSizeTextTypeForDip(minTextSize = 24, 1, 1)
            }
        }

        if (fragmentType == "verify" || fragmentType == "legacy") {
            binding.stepImage.visibility = View.VISIBLE
        } else {
            binding.stepImage.visibility = View.GONE
        }
        lcs(LCS.SIGNUP_EMAIL)
        // Fires once the code is fully entered and passes the entered string on.
        binding.otpView.setOtpCompletionListener {
            sendCheckVerifyToken(it)
        }

        // The email is put into the string resource first, and then the resource's HTML markup is
        // rendered.
        binding.registerEmailDescription.text = Html.fromHtml(
            getStringFromRes(
                R.string.signupEmailDesc,
                email
            ), Html.FROM_HTML_MODE_LEGACY
        )
        binding.verifyDescription.safeClick {
            sendVerifyEmail(binding.verifyDescription)
        }
    }

    /**
     * Both branches pop a single entry, whatever the fragmentType.
     */
    private fun popBackOnConfirm() {
        if (fragmentType == "verify") {
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun popBackOnBack() {
        if (fragmentType == "verify") {
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * The code is sent as an Int, so an entry such as "004521" reaches the server as 4521.
     */
    private fun sendCheckVerifyToken(token: String) {
        sendWithMessage(
            Api.service.putCheckVerifyToken(
                email,
                token.toInt()
            ), this::onVerifySuccess, this::onVerifyTokenError
        )
    }

    private fun sendVerifyEmail(view: TextView) {
        // The overlay is hidden again in onSendTokenSuccess or onFindPasswordError.
        requireActivity().showLoading(3, 0L)
        sendWithMessage(
            Api.service.putSendVerifyToken(
                email
            ),
            this::onSendTokenSuccess,
            this::onFindPasswordError
        )
    }
}
