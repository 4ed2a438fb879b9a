/*
 * Shows a terms screen with a mobile-number field and runs it in one of two modes, picked by the
 * fragment-type argument: "mobile" sends only the phone number, and "consent" sends agreement
 * flags with the number. onCreate reads the arguments. onViewCreated sets isMobileOnly and
 * isConsent, then wires the app bar label, a text observer, a switch listener and the send button.
 * The text observer and the switch listener both write the same isActiveButton LiveData. The back
 * callback from onAttach reads isConsent. In consent mode, a member who declines is routed through
 * userResetLogOutEndRegisterGuest to registerGuest, which registers a guest and then finishes, or
 * on failure ends the app.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import io.drasavia.R
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.FragmentAcceptTermsBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel
import io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.ExitProcess
import io.drasavia.utils.checkPhoneNumber
import io.drasavia.utils.applySystemAndImeInsets
import io.drasavia.utils.converterPhoneNumber
import io.drasavia.utils.makeClearableEditText
import io.drasavia.utils.userResetLogOutEndRegisterGuest
import java.util.Date

class MemberRegisterMobileFragment : BaseFragment() {

    /**
     * Holds the binding from onCreateView until onDestroy. The binding getter below throws if it
     * is read while this is null, so late callbacks use _binding? instead.
     */
    var _binding: FragmentAcceptTermsBinding? = null
    private val binding get() = _binding!!
    /**
     * Both flags stay false until onViewCreated derives them from fragmentType, so a back press
     * before that pops the back stack.
     */
    var isMobileOnly: Boolean = false
    var isConsent: Boolean = false
    /**
     * These four fields are filled from the arguments in onCreate and stay "" when a key is
     * missing.
     */
    private var fragmentType: String = ""
    private var idToken: String = ""
    private var accessToken: String = ""
    private var externalIdpName: String = ""

    companion object {
        /**
         * Uses the bundle as the arguments unchanged. A null bundle leaves every field at its
         * default, so neither mode is chosen.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?) = MemberRegisterMobileFragment().apply { arguments = bundle }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering with this fragment as owner ties the callback to its lifecycle, so it stops
        // handling back presses once the fragment is destroyed.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In consent mode back does not leave the screen; it opens the decline dialog
                // instead.
                if (isConsent) {
                    processNotAgree()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }

        callback?.let { requireActivity().onBackPressedDispatcher.addCallback(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only the values "mobile" and "consent" are acted on in onViewCreated.
            fragmentType = it.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            idToken = it.getString("token", "")
            accessToken = it.getString("accessToken", "")
            externalIdpName = it.getString("externalIdpName", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accept_terms, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout, such as errorText and
        // isActiveButton, update the views.
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applySystemAndImeInsets(binding.root, requireActivity().window)

        // For example, "consent" gives isMobileOnly false and isConsent true; any other string
        // leaves both false.
        isMobileOnly = fragmentType == "mobile"
        isConsent = fragmentType == "consent"

        CGAppBarLayout.setupButtons(binding.componentAppbarInclude.appbar, true, false, null, true)
        if (isConsent)
            binding.componentAppbarInclude.appbarTitle.text = this.getString(R.string.app_consent_title)
        else
            binding.componentAppbarInclude.appbarTitle.text = this.getString(R.string.app_register_label)

        binding.isMobile = isMobileOnly
        binding.isGuest = UserPreference.isGuest()

        if (isMobileOnly) {
            // The label stays unclickable until the text observer sees non-empty input.
            binding.componentAppbarInclude.appbarItemText.isClickable = false
            binding.componentAppbarInclude.appbar.setLabel(R.string.app_submit_label.getToStringFromRes()) {
                // Loading is shown first, and every branch below hides it again, whether the
                // request succeeds, fails or is never sent.
                activity?.let { BubbleHelper.showLoading(it, 1, 0L) }
                val input = binding.mobile.text.toString()
                // Only input that passes checkPhoneNumber reaches the server, and it is sent in
                // its converterPhoneNumber form.
                if (input.checkPhoneNumber) {
                    // mobile 등록 후 종료
                    Api.service.putMemberProfileCellphone(input.converterPhoneNumber).sendWithMessage({
                        if (activity != null) {
                            BubbleHelper.hideLoading()
                        }
                        showToast(R.string.app_store_account_save_mobile.getToStringFromRes())
                        activity?.finish()
                    }, { _, _, message ->
                        _binding?.viewModel?.errorText?.postValue(message)
                        if (activity != null) {
                            BubbleHelper.hideLoading()
                        }
                    })
                } else {
                    binding.viewModel?.errorText?.postValue(
                        resources.getString(
                            R.string.app_err_enter_register_phone
                        )
                    )
                    if (activity != null) {
                        BubbleHelper.hideLoading()
                    }
                }
            }
            // Mobile mode hides the signup button and the required terms, so the app bar label is
            // the only way to submit.
            binding.sendSignup.visibility = View.GONE
            binding.requiredTerms.visibility = View.GONE
        } else {
            // The other modes hide the app bar text item and submit through sendSignup instead.
            binding.componentAppbarInclude.appbarItemText.visibility = View.GONE
        }

        // A new EditTextViewModel is created on each view creation and bound to the layout below,
        // so its state does not outlive the view.
        val viewModel = EditTextViewModel()
        IdpViewModel(this, IdpProcessType.SIGNUP)
        val termUserModel = TermUseViewModel()
        binding.viewModel = viewModel
        binding.termUserModel = termUserModel

        // The terms-update description is hidden only for kr_drasavia.
        binding.termsUpdateDescription.visibility =
            if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia) View.GONE else View.VISIBLE

        binding.mobile.makeClearableEditText({}, {}, true)
        // The watcher inserts separators for the default country, which is why the consent path
        // strips "-" before sending.
        binding.mobile.addTextChangedListener(PhoneNumberFormattingTextWatcher(StoreInfo.instance.defaultCountryCode))

        // Non-empty input enables the app bar label and highlights the divider. The submit
        // button then turns active only when every visible box of privacy, terms of service and
        // age limit is checked, as the switch listener below decides; hidden boxes count as
        // agreed.
        viewModel.inputText.observe(viewLifecycleOwner, {
            val text = it.length > 0
            if (text) {
                binding.componentAppbarInclude.appbar.setButtonLabelColor(R.color.colorComponentButtonMainDefault.getToColorFromRes())
                binding.componentAppbarInclude.appbarItemText.isClickable = true
                binding.divider.setBackgroundColor(R.color.colorTextInputFullBorderActive.getToColorFromRes())
            } else {
                binding.componentAppbarInclude.appbar.setButtonLabelColor(R.color.colorComponentButtonMainDisabled.getToColorFromRes())
                binding.componentAppbarInclude.appbarItemText.isClickable = false
                binding.divider.setBackgroundColor(R.color.colorTextInputFullDefault.getToColorFromRes())
            }

            val termsBinding = binding.requiredTerms.binding
            if (it.isNotEmpty()) {
                // every visible check box must be checked
                val privacyAgreed =
                    if (termsBinding.privacyCheck.visibility == View.VISIBLE) termsBinding.privacyCheck.isChecked else true
                val termsAgreed = privacyAgreed &&
                    (if (termsBinding.termsOfServiceCheck.visibility == View.VISIBLE) termsBinding.termsOfServiceCheck.isChecked else true)
                // For example, privacy visible and checked, terms hidden and age limit visible but
                // unchecked gives false.
                if (termsAgreed && (if (termsBinding.ageLimitCheck.visibility == View.VISIBLE) termsBinding.ageLimitCheck.isChecked else true)) {
                    viewModel.isActiveButton.postValue(true)
                } else {
                    viewModel.isActiveButton.postValue(false)
                }
            } else {
                viewModel.isActiveButton.postValue(false)
            }
        })

        // On a switch change, every visible required box must be checked, and hidden boxes count
        // as agreed. kr_drasavia ignores the age limit box. This ignores the input text, so
        // isActiveButton reflects whichever of this listener or the text observer fired last.
        binding.requiredTerms.setData(object : SwitchChanged {
            override fun switchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
                binding.requiredTerms.binding.apply {
                    // For example, with privacy and terms checked and the age limit box visible
                    // but unchecked, kr_drasavia posts true and other service types post false.
                    if (StoreInfo.instance.appServiceType == BaseStoreInfo.AppServiceType.kr_drasavia) {
                        viewModel.isActiveButton.postValue(
                            (if (privacyCheck.visibility == View.VISIBLE) privacyCheck.isChecked else true) &&
                                    (if (termsOfServiceCheck.visibility == View.VISIBLE) termsOfServiceCheck.isChecked else true)
                        )
                    } else {
                        viewModel.isActiveButton.postValue(
                            (if (privacyCheck.visibility == View.VISIBLE) privacyCheck.isChecked else true) &&
                                    (if (termsOfServiceCheck.visibility == View.VISIBLE) termsOfServiceCheck.isChecked else true) &&
                                    (if (ageLimitCheck.visibility == View.VISIBLE) ageLimitCheck.isChecked else true)
                        )
                    }
                }
            }
        })

        // Each flag starts blank, and a blank value is what gets sent for any agreement that does
        // not apply in the current case.
        binding.sendSignup.safeClick({
            var privacyPolicyAgreeYn = ""
            var termsOfUseAgreeYn = ""
            var guestTermsOfUseAgreeYn = ""
            var marketingAgreeYn = ""
            var agegraphicReportsAgreeYn = ""
            var agegraphicReportsAndUseAgreeYn = ""

            // The button does nothing outside consent mode, and nothing here runs when checkInput
            // fails.
            if (isConsent) {
                if (checkInput()) {
                    // Removes the formatting dashes, so "555-123-4567" becomes "5551234567".
                    val mobileStr = (binding.mobile.text as SpannableStringBuilder).toString().replace("-", "")
                    // A guest with guest terms visible fills guestTermsOfUseAgreeYn; everyone else
                    // fills termsOfUseAgreeYn. The value is "N" only when the box is unchecked and
                    // the matching AppPreference flag is true. An unchecked box with the flag
                    // false still yields "Y".
                    if (UserPreference.isGuest() && TermsKindsVisibility.GuestTermsOfUse.isVisibility()) {
                        if (!binding.requiredTerms.binding.termsOfServiceCheck.isChecked
                            && AppPreference.guestTermsOfUse
                        ) guestTermsOfUseAgreeYn = "N"
                        else guestTermsOfUseAgreeYn = "Y"
                    } else
                        if (!binding.requiredTerms.binding.termsOfServiceCheck.isChecked
                            && AppPreference.termsOfUse
                        ) termsOfUseAgreeYn = "N"
                        else termsOfUseAgreeYn = "Y"

                    // Marketing is sent only when the terms kind and its box are both visible;
                    // otherwise it stays blank.
                    if (TermsKindsVisibility.ReceiveMarketing.isVisibility() && binding.requiredTerms.binding.marketingAgreeCheck.visibility == View.VISIBLE) {
                        marketingAgreeYn =
                            if (binding.requiredTerms.binding.marketingAgreeCheck.isChecked) "Y" else "N"
                    }

                    // There are three outcomes. When guest privacy collection is visible, a guest
                    // fills agegraphicReportsAndUseAgreeYn and a member fills
                    // agegraphicReportsAgreeYn. When it is not visible, privacyPolicyAgreeYn is
                    // filled. Each uses the same rule: "N" only when the box is unchecked and the
                    // preference flag is true.
                    if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) {
                        if (UserPreference.isGuest()) {
                            if (!binding.requiredTerms.binding.privacyCheck.isChecked
                                && AppPreference.guestPrivacyCollectionAndUse
                            ) agegraphicReportsAndUseAgreeYn = "N"
                            else agegraphicReportsAndUseAgreeYn = "Y"
                        } else if (!binding.requiredTerms.binding.privacyCheck.isChecked
                            && AppPreference.privacyCollectionAndUse
                        ) agegraphicReportsAgreeYn = "N"
                        else agegraphicReportsAgreeYn = "Y"
                    } else {
                        if (!binding.requiredTerms.binding.privacyCheck.isChecked
                            && AppPreference.privacyPolicy
                        ) privacyPolicyAgreeYn = "N"
                        else privacyPolicyAgreeYn = "Y"
                    }

                    // The arguments are positional, so their order must match the parameter order
                    // of putMemberConsent.
                    Api.service.putMemberConsent(
                        termsOfUseAgreeYn,
                        guestTermsOfUseAgreeYn,
                        privacyPolicyAgreeYn,  // 기존 개인정보처리방침
                        agegraphicReportsAgreeYn,  // 개인정보 수집 및 이용 동의
                        agegraphicReportsAndUseAgreeYn,
                        marketingAgreeYn,
                        mobileStr
                    ).send(
                        {
                            // The toast appears only when a marketing choice was recorded. It
                            // picks the success or fail text for "Y" or "N" and formats today's
                            // date with the stored locale code.
                            if (marketingAgreeYn.isNotBlank()) {
                                showToast(
                                    getStringFromRes(
                                        if (marketingAgreeYn == "Y") R.string.app_consent_succ
                                        else R.string.app_consent_fail,
                                        Date().formatDate(
                                            AppPreference.localeCode
                                        )
                                    )
                                )
                            }

                            // The activity finishes after any successful consent request, whether
                            // or not a toast was shown.
                            activity?.finish()
                        },
                    )
                }
            }
        })
    }

    /**
     * A phone number is required only when AppPreference.cellPhone is true and the user is not a
     * guest. Empty input then posts app_err_enter_phone and invalid input posts
     * app_err_enter_register_phone; in every other case, empty text included, it returns true.
     */
    fun checkInput(): Boolean {
        if (AppPreference.cellPhone && !UserPreference.isGuest()) {  // 모바일 번호 Require
            if (TextUtils.isEmpty(binding.mobile.text)) {
                binding.viewModel?.errorText?.postValue(
                    resources.getString(R.string.app_err_enter_phone)
                )
                return false
            } else {
                val input = binding.mobile.text.toString()
                if (!input.checkPhoneNumber) {
                    binding.viewModel?.errorText?.postValue(
                        resources.getString(
                            R.string.app_err_enter_register_phone
                        )
                    )
                    return false
                }
            }
            return true
        }
        return true
    }

    /**
     * The guest dialog is built from resource ids and passes no action. The member dialog is built
     * from resolved strings and, on confirm, runs userResetLogOutEndRegisterGuest with
     * registerGuest as its callback.
     */
    private fun processNotAgree() {
        if (UserPreference.isGuest())
            ConfirmDialogBuilder(requireContext(), false)
                .set(
                    R.string.app_consent_label,
                    R.string.app_consent_alert_guest_message,
                    R.string.app_consent_alert_resetLoginGuest,
                    R.string.app_consent_label,
                )
                .show()
        else
            ConfirmDialogBuilder(requireContext(), false)
                .set(
                    R.string.app_consent_label.getToStringFromRes(),
                    R.string.app_consent_alert_message.getToStringFromRes(),
                    R.string.app_consent_alert_logout.getToStringFromRes(),
                    R.string.app_xml_cancel.getToStringFromRes(),
                    { userResetLogOutEndRegisterGuest(::registerGuest) }
                )
                .show()
    }

    /**
     * Runs only when neoIdUid is null or blank; otherwise it does nothing, and no loading is
     * hidden or activity finished.
     */
    fun registerGuest() {
        if (UserPreference.neoIdUid.isNullOrBlank()) {  // 네오아이디가 없을때만 호출
            var termOfUseStatus = ""
            var privacyPolicyStatus = ""
            var collectAndUseStatus = ""
            var agegraphicReportsAgreeYn = ""
            var marketingAgreeYn = ""

            // Exactly one of the two is "Y": the terms-of-use status when guest terms are visible,
            // otherwise the privacy-policy status.
            if (TermsKindsVisibility.GuestTermsOfUse.isVisibility()) {
                termOfUseStatus = "Y"
            } else {
                privacyPolicyStatus = "Y"
            }

            // Marketing defaults to "N" when its terms kind is visible and stays blank otherwise.
            if (TermsKindsVisibility.ReceiveMarketing.isVisibility()) { // 마케팅 정보 수신 동의
                marketingAgreeYn = "N"
            }
            // As above, exactly one of agegraphicReportsAgreeYn and collectAndUseStatus becomes
            // "Y".
            if (TermsKindsVisibility.GuestPrivacyCollectionAndUse.isVisibility()) { // 개인정보 수집 및 이용
                agegraphicReportsAgreeYn = "Y"
            } else {
                collectAndUseStatus = "Y"
            }
            Api.service.guestRegister(
                termOfUseStatus, privacyPolicyStatus,
                collectAndUseStatus, agegraphicReportsAgreeYn, allowedMarketingNotification = marketingAgreeYn
            ).send(
                {
                    // The account-change event is sent before the activity finishes.
                    dispatcherEvent("CHANGE_ACCOUNT_INFO")
                    // Exceptions from hiding the loading or finishing are printed and swallowed,
                    // so the event above is always dispatched first.
                    try {
                        if (activity != null) {
                            BubbleHelper.hideLoading()
                        }
                        activity?.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
            ) {
                // On failure, loading is hidden and the app is ended after a delay, instead of
                // leaving the user on this screen.
                try {
                    if (activity != null) {
                        BubbleHelper.hideLoading()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delayed({
                    ExitProcess.endApp(requireContext())
                })
            }
        }
    }

    /**
     * The terms view calls this through setData. The implementation in onViewCreated recomputes
     * isActiveButton from the check boxes.
     */
    interface SwitchChanged {
        fun switchChanged(compoundButton: CompoundButton, isChecked: Boolean)
    }
}
