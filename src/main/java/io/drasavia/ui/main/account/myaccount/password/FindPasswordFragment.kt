/*
 * Lets a user ask for a password reset mail by checking the typed address on the device first. An
 * empty or malformed address shows an inline error, and a valid one is sent to the member password
 * endpoint. A successful reply opens a confirm dialog whose right button goes back, and a failed
 * one shows a toast only for code 417. The help button puts the inquiry screen in place of this
 * fragment, with slide animations and a back-stack entry.
 */
package io.drasavia.ui.main.account.myaccount.password

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.R
import io.drasavia.databinding.FragmentFindPasswordBinding
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.account.myaccount.member.autoCleared
import io.drasavia.ui.main.account.setting.inquiry.InquiryFragment
import io.drasavia.utils.applySystemAndImeInsets

class FindPasswordFragment : BaseFragment() {

    var binding: FragmentFindPasswordBinding by autoCleared()

    companion object {

        /** The password mail request's success step, for callers holding the fragment. */
        @JvmStatic
        fun showResultDialog(fragment: FindPasswordFragment, model: DefaultModel) = fragment.showResultDialog(model)

        @JvmStatic
        fun newInstance(bundle: Bundle?) = FindPasswordFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            FragmentFindPasswordBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Apply system and IME insets to the root view
        applySystemAndImeInsets(binding.root, requireActivity().window)

        CGAppBarLayout.setupButtons(binding.componentAppbar.appbar, true)

        // The safe call skips setting the title when the app bar binding has no title view.
        binding.componentAppbar.appbarTitle?.text = getString(R.string.txt_find_password)

        // @formatter:off
        binding.mailSendButton.setOnClickListener      { sendResetEmail(view) }
        binding.helpButton.setOnClickListener          { openInquiry(binding.helpButton) }
        // @formatter:on
    }

    private fun sendResetEmail(view: View) {
        // The pattern check runs first, and an empty text also fails it; the when below still
        // reports emptiness on its own because that branch comes first.
        val isEmail = Patterns.EMAIL_ADDRESS.matcher(binding.email.text).matches()

        when {
            // The branch order matters here: if the pattern test came first, an empty field would
            // get the malformed-address message instead of this one.
            TextUtils.isEmpty(binding.email.text) -> {
                binding.findPasswordErrorMessage.setText(resources.getString(R.string.txt29))
            }

            !isEmail -> {
                binding.findPasswordErrorMessage.setText(resources.getString(R.string.txt126))
            }

            else -> {
                // Only a well-formed address reaches the network, and the two method references
                // route success and failure back into this fragment.
                Api.service.deleteMemberPassword(binding.email.text.toString())
                    .sendWithMessage(::showResultDialog, ::showErrorToast)
            }
        }
    }

    private fun showResultDialog(model: DefaultModel) {
        ConfirmDialogBuilder(requireContext(), false)
            .set(
                R.string.txt2, R.string.txt31, R.string.close, R.string.txt166,
                null, rightClick = ::navigateBack
            )
            .show()
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Only code 417 surfaces the server message; with any other code, for example 500, the user
     * sees nothing, and the url is never used.
     */
    private fun showErrorToast(url: String, code: Int, message: String) {
        if (code == 417) {
            showToast(message)
        }
    }

    private fun openInquiry(view: View) {
        // InquiryFragment is created through its static newInstance factory
        val bundle: Bundle? = InquiryFragment.getBundle()
        // Picks the no-argument or the Bundle-taking static newInstance by reflection, so the
        // receiver is null, then casts the result to InquiryFragment.
        val inquiryFragment = if (bundle == null) {
            InquiryFragment::class.java.getMethod("newInstance").invoke(null)
        } else {
            InquiryFragment::class.java.getMethod("newInstance", Bundle::class.java).invoke(null, bundle)
        } as InquiryFragment

        // The fragment's own container id is the replace target, so the inquiry screen takes this
        // screen's place and back restores it; with no activity, the safe calls skip the whole
        // transaction.
        activity?.supportFragmentManager?.beginTransaction().apply {
            this?.addToBackStack(null)
            this?.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right
            )
            this?.replace(id, inquiryFragment, inquiryFragment.getSimpleName)?.commit()
        }
    }

}
