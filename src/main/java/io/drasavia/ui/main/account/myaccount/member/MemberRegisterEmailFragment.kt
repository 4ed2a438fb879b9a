/*
 * Collects an email address, asks the server to send a verification token to it, and then opens
 * MemberVerifyEmailFragment. The arguments read in onCreate choose the title and description in
 * onViewCreated and are passed on unchanged to the next screen. A tap on the send button hides the
 * keyboard, shows a loading indicator and calls putSendVerifyToken. Success goes to
 * showVerifyFragment and failure to postErrorText, and both paths hide the loading indicator. A
 * back-press callback registered in onAttach pops the parent fragment manager with a custom
 * transition.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.R
import io.drasavia.databinding.FragmentRegisterEmailBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.hideKeyboard
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel
import io.drasavia.utils.autoSizeTextTypeForDip
import io.drasavia.utils.applySystemAndImeInsets
import io.drasavia.utils.makeClearableEditText

class MemberRegisterEmailFragment : BaseFragment() {

    /**
     * "email", "verify" and "legacy" choose specific texts in onViewCreated; any other value,
     * including the empty default, falls into the sign-up branch.
     */
    private var fragmentType: String = ""
    /**
     * backstack and couponCode are only copied into the next screen's arguments and are never read
     * otherwise.
     */
    private var backstack: String = ""
    private var couponCode: String = ""

    var _binding: FragmentRegisterEmailBinding? = null
    /**
     * Throws before onCreateView or after onDestroy, which is why the asynchronous callbacks read
     * _binding directly instead.
     */
    private val binding get() = _binding!!

    companion object {
        /** The verification mail request's success step, for callers holding the fragment. */
        @JvmStatic
        fun showVerifyFragment(fragment: MemberRegisterEmailFragment, model: DefaultModel) = fragment.showVerifyFragment(model)

        @JvmStatic
        fun newInstance(bundle: Bundle?) = MemberRegisterEmailFragment().apply {
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so the dispatcher stops calling it
        // once the fragment is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
                activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out_zoom_anim)
            }
        }
        callback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key becomes "", which sends onViewCreated to the sign-up branch.
            fragmentType = it.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            backstack = it.getString(MemberMyAccountFragment.BACKSTACK, "")
            couponCode = it.getString("COUPON_CODE", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_register_email,
            container,
            false
        )
        _binding?.lifecycleOwner = this

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling here lets showVerifyFragment and postErrorText detect that the view is gone and
        // skip their UI work.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applySystemAndImeInsets(requireActivity().window)
        // The step image is hidden for "email" and for the default branch; "verify" and "legacy"
        // leave it as the layout sets it.
        when (fragmentType) {
            "email" -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.register_email_title)
                binding.registerEmailDescription.text =
                    R.string.register_email_description_email.toStringFromRes
                binding.stepImage.visibility = View.GONE
            }
            "verify" -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.email_change)
                binding.registerEmailDescription.text =
                    R.string.email_change_description.toStringFromRes
            }
            "legacy" -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.member_id_create)
                binding.registerEmailDescription.text =
                    R.string.email_change_description.toStringFromRes
            }
            else -> {
                binding.componentAppbar.appbarTitle.text = getString(R.string.member_signup)
                binding.stepImage.visibility = View.GONE
            }
        }
        // The helper is only called on API 26 and above, where TextView auto-sizing is built in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.componentAppbar.appbarTitle.autoSizeTextTypeForDip(24, 1, 1)
        }
        CGAppBarLayout.setupButtons(binding.componentAppbar.appbar, true)
        val viewModel = EditTextViewModel()
        binding.viewModel = viewModel
        // Starts with the input flagged as empty, so anything bound to isInputText begins in that
        // state.
        viewModel.isInputText.postValue(false)

        // Both callbacks do nothing; only the trailing flag has an effect.
        binding.email.makeClearableEditText(
            { },
            { },
            true
        )
        binding.mailSendButton.safeClick { v ->
            submitVerifyEmail(viewModel, v)
        }
    }

    private fun submitVerifyEmail(viewModel: EditTextViewModel, v: View) {
        v.hideKeyboard()
        // The indicator stays visible until showVerifyFragment or postErrorText hides it.
        BubbleHelper.showLoading(requireActivity(), 1, 0L)
        // The success lambda receives the DefaultModel; the error lambda uses only the message and
        // ignores the other two values.
        Api.service.putSendVerifyToken("${viewModel.inputText.value}")
            .sendWithMessage(
                { model ->
                    showVerifyFragment(model)
                },
                { _, _, message ->
                    postErrorText(message)
                }
            )
    }

    private fun showVerifyFragment(model: DefaultModel) {
        // If the view was destroyed before the response arrived, only the loading indicator is
        // hidden and no toast or navigation happens.
        val binding = _binding ?: run {
            BubbleHelper.hideLoading()
            return
        }
        showToast(R.string.email_change_toast_mail.toStringFromRes)

        // Carries the typed email along with the three incoming values, so the verify screen gets
        // the same type, back stack name and coupon code.
        val bundle = Bundle().apply {
            putString(
                MemberMyAccountFragment.VERIFY_EMAIL,
                binding.email.text.toString()
            )
            putString(MemberMyAccountFragment.FRAGMENT_TYPE, fragmentType)
            putString(MemberMyAccountFragment.BACKSTACK, backstack)
            putString("COUPON_CODE", couponCode)
        }

        // The next fragment is created through its static factory looked up by reflection
        val fragment = MemberVerifyEmailFragment::class.java.getMethod(
            "newInstance", Bundle::class.java
        )?.let { it.invoke(null, bundle) as MemberVerifyEmailFragment }

        // Replaces the container whose id equals this fragment's id in the activity's manager and
        // adds the change to the back stack, so back returns here. The new fragment is tagged with
        // its simple name.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            fragment?.let {
                addToBackStack(null)
                setCustomAnimations(
                    R.anim.right_slide_in,
                    R.anim.modal_out,
                    R.anim.fade_in_zoom_anim,
                    R.anim.fade_out_zoom_anim
                )
                replace(id, it, it.getSimpleName).commit()
            }
        }
        requireActivity()
        BubbleHelper.hideLoading()
    }

    private fun postErrorText(message: String) {
        // Null-safe, so an error arriving after onDestroy only hides the loading indicator.
        _binding?.viewModel?.errorText?.postValue(message)
        BubbleHelper.hideLoading()
    }
}
