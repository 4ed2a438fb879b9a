package io.drasavia.ui.main.account.myaccount.sign

import android.app.Activity
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.databinding.FragmentMemberSignupBinding
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.hideKeyboard
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.MemberModel
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel

/**
 * Last step of e-mail sign-up, after the address was verified: nickname and password, then
 * member/signup with the credentials encrypted under a SIGN_UP session key.
 */
class SignUpFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = SignUpFragment().apply {
            arguments = bundle
        }
    }

    private var _binding: FragmentMemberSignupBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Network callbacks use _binding
     * instead, because they can arrive later.
     */
    private val binding get() = _binding!!

    private var email: String = ""
    private var couponCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave email and coupon code as empty strings.
            email = it.getString(MemberMyAccountFragment.VERIFY_EMAIL, "")
            couponCode = it.getString("COUPON_CODE", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_signup, container, false)
        // This lets the layout's data bindings follow LiveData for the view's lifetime.
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = EditTextViewModel()
        binding.componentAppbar.appbarTitle.text = getString(R.string.member_signup)
        binding.email.text = email
        binding.signupEmail.text = email
        binding.signupErrorMessageLayout.visibility = View.GONE
        togglePassword(binding.passwordToggle, binding.password)
        togglePassword(binding.passwordRetypeToggle, binding.retypePassword)
        // The app bar's text item is the sign-up button of this screen.
        binding.componentAppbar.appbarItemText.apply {
            visibility = View.VISIBLE
            text = getString(R.string.registration_signup_button)
            safeClick { v ->
                v.hideKeyboard()
                onSignUpClick()
            }
        }
        binding.componentAppbar.appbarItemLeft.visibility = View.VISIBLE
        binding.componentAppbar.appbarItemLeft.safeClick {
            parentFragmentManager.popBackStack()
        }
    }

    private fun togglePassword(toggle: View, field: EditText) {
        toggle.safeClick {
            // Plain text is shown when HideReturns is set; each tap flips between that and the
            // masked form.
            val shown = field.transformationMethod is HideReturnsTransformationMethod
            field.transformationMethod =
                if (shown) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            // Changing the transformation resets the cursor, so it is put back at the end of the
            // text.
            field.setSelection(field.text.length)
        }
    }

    /** Checks the fields in screen order; the first fault is shown and nothing is sent. */
    private fun onSignUpClick() {
        // Only the nickname is trimmed; the password is checked and sent exactly as typed.
        val nickname = binding.nickname.text.toString().trim()
        val password = binding.password.text.toString()
        val retype = binding.retypePassword.text.toString()
        val error = when {
            nickname.isEmpty() -> R.string.member_mypage_enter_nickname.toStringFromRes
            // Allowed lengths are 8 to 32 inclusive, so 7 or 33 characters fail.
            password.length < 8 || password.length > 32 -> R.string.member_error_msg_password_length.toStringFromRes
            password != retype -> R.string.member_error_msg_password_match.toStringFromRes
            else -> null
        }
        if (error != null) {
            onSignUpMessage(error)
            return
        }
        // The loading bubble stays up across both calls. It is hidden on success or by the error
        // message.
        BubbleHelper.showLoading(requireActivity(), 1, 0L)
        Api.service.getSessionKey(Api.ApiService.SessionType.SIGN_UP).sendWithMessage(
            { signUp(it, nickname, password) },
            { _, _, message -> onSignUpMessage(message) }
        )
    }

    private fun signUp(sessionKeyModel: SessionKeyModel, nickname: String, password: String) {
        val rsa = sessionKeyModel.data.rsa
        // The e-mail and password are encrypted with this session's RSA values. The session key
        // itself is sent alongside them.
        val encrypted = sessionKeyModel.encrypted(email, password, rsa.sessionKey, rsa.publicKeyModulus, rsa.publicKeyExponent)
        // The three "Y" flags are always sent. Marketing consent follows the stored preference.
        // The coupon list is null when no code was passed in.
        Api.service.memberSignup(
            email,
            nickname,
            rsa.sessionKey,
            encrypted,
            "",
            "Y",
            "Y",
            "Y",
            if (AppPreference.allowedMarketingNotification) "Y" else "N",
            if (couponCode.isEmpty()) null else mutableListOf(couponCode)
        ).sendWithMessage(
            { onSignUpSuccess(it) },
            { _, _, message -> onSignUpMessage(message) }
        )
    }

    /** Signed up: the profile is loaded, listeners reload, and the account screen closes. */
    private fun onSignUpSuccess(model: MemberModel) {
        // Loading is hidden before the profile call. The activity closes only in that call's
        // success callback.
        BubbleHelper.hideLoading()
        Api.service.getMemberProfile().send({
            dispatcherEvent("REGIST_ACCOUNT_INFO")
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })
    }

    private fun onSignUpMessage(message: String) {
        BubbleHelper.hideLoading()
        // If the view is already destroyed when the reply arrives, the message is dropped.
        _binding?.let {
            it.signupErrorMessageLayout.visibility = View.VISIBLE
            it.signupErrorMessage.text = message
        }
    }
}
