/*
 * Shows the signed-in member's account screen and the flows that start from it. Each resume
 * fetches the member profile. On success, intData fills the email and mobile rows from
 * UserPreference and wires row taps that push edit or register fragments into mainFrameLayout. A
 * 401 swaps in an error fragment instead. onViewCreated, which runs before onResume, creates the
 * AccountViewModel that intData posts to, the IdpViewModel whose LiveData drives linking and
 * unlinking of external sign-in providers, and the Facebook CallbackManager that onActivityResult
 * forwards to. Sign-out clears shared like state and re-registers the user as a guest.
 */
package io.drasavia.ui.main.account.myaccount.member

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil

import com.facebook.CallbackManager

import app.comment.report.CommentUiStateRepository
import kotlinx.coroutines.flow.MutableStateFlow

import dagger.hilt.android.AndroidEntryPoint

import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.IdpService
import io.drasavia.core.StoreInfo
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.databinding.FragmentMemberMyAccountBinding
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.showToast
import io.drasavia.model.ProfileModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.community.common.SharedRepository
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.IdpItem
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.IdpProcessListener
import io.drasavia.ui.main.account.myaccount.ProfileProcessListener
import io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel
import io.drasavia.ui.main.account.myaccount.sign.idp.Const
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.Bindings
import io.drasavia.utils.ExitProcess
import io.drasavia.utils.copiedToClipboard
import io.drasavia.utils.openScheme
import io.drasavia.utils.userResetLogOutEndRegisterGuest
import io.drasavia.utils.applySystemAndImeInsets

import javax.inject.Inject

@AndroidEntryPoint
class MemberMyAccountFragment : Hilt_MemberMyAccountFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter's !! throws if it is read
     * outside that window.
     */
    var _binding: FragmentMemberMyAccountBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated. Until then, non-Google activity results are dropped, and
     * facebookSignIn's !! would throw.
     */
    private var callbackManager: CallbackManager? = null

    @Inject
    lateinit var repo: SharedRepository

    @Inject
    lateinit var commentUiStateRepository: CommentUiStateRepository

    /**
     * Null until onViewCreated builds it in MAPPING mode, so listeners and result handlers use
     * safe calls and do nothing before that.
     */
    var idpViewModel: IdpViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // DataBinding inflation. Making this fragment the lifecycle owner lets LiveData bound in
        // the layout, such as the viewModel's email and mobileNumber, update the views.
        DataBindingUtil.inflate<FragmentMemberMyAccountBinding>(
            inflater,
            R.layout.fragment_member_my_account,
            container,
            false
        ).let {
            _binding = it
            it?.lifecycleOwner = this
            return binding.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an edit or register fragment refetches the
        // profile and rebuilds the rows.
        lcs(LCS.PROFILE)

        // The failure lambda acts only on result code 401. Every other failure code has no
        // handling here.
        sendWithMessage(Api.service.getMemberProfile(),
            { intData(it) },
            { _, resultCode, message ->
                if (resultCode == 401) {
                    val args = Bundle()
                    // The error fragment is told this is not a legacy user.
                    args.putBoolean(AccountActivity.IS_LEGACY_USER, false)
                    // Uses the same "SIGNUP_POP_BACK" back-stack name and slide animations as the
                    // edit flows, and tags the fragment "account_error".
                    parentFragmentManager.beginTransaction().run {
                        addToBackStack("SIGNUP_POP_BACK")
                        setCustomAnimations(
                            R.anim.fragment_slide_in_right,
                            R.anim.fragment_slide_out_left,
                            R.anim.fragment_slide_in_left,
                            R.anim.fragment_slide_out_right
                        )
                        replace(
                            R.id.mainFrameLayout,
                            MemberAccountErrorFragment.newInstance(args),
                            "account_error"
                        )
                        commit()
                    }
                }
            })
    }

    /**
     * Reads the email, mobile and IdP state from UserPreference, not from the fetched profile,
     * then attaches the click handlers for every row.
     */
    internal fun intData(profile: ProfileModel) {

        binding.userNumberLayout.setOnLongClickListener {
            binding.userNoValue.copiedToClipboard()
            // Returning false leaves the long click unconsumed after copying the user number.
            false
        }

        // A null or blank email shows the empty-caption string. viewModel is assigned in
        // onViewCreated, so the safe call finds it set by the time onResume runs.
        binding.viewModel?.email?.postValue(
            if (UserPreference.email.isNullOrBlank()) R.string.fragment_account_caption_email_empty.toStringFromRes
            else UserPreference.email
        )
        // With no email, the row collapses to a fixed 57dp line: greyed text, hidden caption,
        // value centred. A whitespace-only email fails this check, so it shows the empty caption
        // text but keeps the normal layout.
        if (UserPreference.email.isNullOrEmpty()) {
            binding.emailValue.setTextColor(getColorFromRes(R.color.mono010))
            binding.emailCaption.visibility = View.GONE
            // New LayoutParams replace the old ones, so any margins they carried are dropped; 57
            // is converted from dp to px by toPx.
            binding.userEmailLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                57.toPx
            )

            // The password row is hidden only when there is no email, and this method never makes
            // it visible again.
            binding.userPasswordLayout.setVisible(false)

            // With the caption gone, the value is re-anchored to the row's top and bottom so it
            // sits vertically centred.
            initScreen(binding.emailValue.id, binding.userEmailLayout)
        }

        binding.viewModel?.mobileNumber?.postValue(
            if (UserPreference.mobileNumber.isNullOrBlank()) R.string.fragment_account_caption_mobile_empty.toStringFromRes
            else UserPreference.mobileNumber
        )
        // Same collapse as the email row, keyed on the mobile number; it has no effect on the
        // password row.
        if (UserPreference.mobileNumber.isNullOrEmpty()) {
            binding.mobileValue.setTextColor(getColorFromRes(R.color.mono010))
            binding.mobileCaption.visibility = View.GONE
            binding.userMobileLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                57.toPx
            )

            initScreen(binding.mobileValue.id, binding.userMobileLayout)
        }

        // The adult-content row is shown only when the store enables mature content.
        binding.userAdultLayout.setVisible(StoreInfo.instance.enableMature)

        binding.userNicknameLayout.safeClick {
            newMyAccountEditFragment("nickname")
        }
        binding.userEmailLayout.safeClick {

            val args = Bundle()
            // Any linked external IdP with no email opens the register screen in "mapping" mode;
            // every other case opens it in "email" mode. Example: externalIdps [google] with a
            // null email gives "mapping", and an empty externalIdps gives "email".
            if (!UserPreference.externalIdps.isNullOrEmpty() && UserPreference.externalIdps!!.size > 0) {
                if (UserPreference.email.isNullOrEmpty()) {
                    args.putString(FRAGMENT_TYPE, "mapping")
                } else {
                    args.putString(FRAGMENT_TYPE, "email")
                }
            } else {
                args.putString(FRAGMENT_TYPE, "email")
            }
            args.putString(BACKSTACK, "SIGNUP_POP_BACK")
            newRegisterEmailFragment(MemberRegisterEmailFragment.newInstance(args))
        }

        binding.userPasswordLayout.safeClick {
            newMyAccountEditFragment("password")
        }

        // Unlike the email path, no BACKSTACK argument is passed to the mobile register fragment.
        binding.userMobileLayout.safeClick {
            nclick(NClick.ACCOUNT_CELLPHONE_REGISTER)
            val args = Bundle()
            args.putString(FRAGMENT_TYPE, "mobile")
            newRegisterEmailFragment(MemberRegisterMobileFragment.newInstance(args))
        }

        // Logs out and registers a guest in the callback. The repository resets below run as soon
        // as userResetLogOutEndRegisterGuest returns, whenever the callback itself runs.
        binding.signOut.setOnClickListener {
            nclick(NClick.SIGNOUT)
            userResetLogOutEndRegisterGuest {
                registerGuest()
            }
            repo.resetStatus()
            // Clears comment like and dislike state. likeStatuses is cast to MutableStateFlow,
            // which throws ClassCastException if the repository exposes another flow type.
            commentUiStateRepository.likedIds.value = emptySet()
            (commentUiStateRepository.likeStatuses as MutableStateFlow).value = emptyMap()
            commentUiStateRepository.dislikedIds.value = emptySet()
        }
        binding.accountDelete.safeClick {
            val link = "${StoreInfo.instance.prefixScheme}://account/delete"
            requireContext().openScheme(link)
        }
    }

    /**
     * fragmentType carries a string such as "nickname" or "password", the same names as in
     * MyAccountEditFragmentType. It is passed with the BACKSTACK name, and the transaction slides
     * MemberMyAccountEditFragment in.
     */
    private fun newMyAccountEditFragment(fragmentType: String) {
        val args = Bundle()
        args.putString(FRAGMENT_TYPE, fragmentType)
        args.putString(BACKSTACK, "SIGNUP_POP_BACK")
        val nextFrag = MemberMyAccountEditFragment.newInstance(args)

        parentFragmentManager.beginTransaction().run {
            addToBackStack("SIGNUP_POP_BACK")
            setCustomAnimations(
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_right
            )
            replace(R.id.mainFrameLayout, nextFrag)
            commit()
        }
    }

    /**
     * Generic push of any BaseFragment, used for both the email and mobile register screens.
     */
    private fun newRegisterEmailFragment(frag: BaseFragment) {
        parentFragmentManager.beginTransaction().run {
            addToBackStack("SIGNUP_POP_BACK")
            setCustomAnimations(
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left,
                R.anim.fragment_slide_in_left,
                R.anim.fragment_slide_out_right
            )
            replace(R.id.mainFrameLayout, frag)
            commit()
        }
    }

    /**
     * Does nothing when a neoIdUid is already stored. Otherwise each flag is either "Y" or an
     * empty string.
     */
    internal fun registerGuest() {
        if (UserPreference.neoIdUid.isNullOrBlank()) {
            var acceptTerms = ""
            var declineTerms = ""
            var acceptMarketing = ""

            // Visible guest terms give acceptTerms "Y". Otherwise declineTerms is "Y", so exactly
            // one of the two is "Y".
            if (TermsKindsVisibility.GuestTermsOfUse.isVisibility)
                acceptTerms = "Y"
            else
                declineTerms = "Y"

            if (TermsKindsVisibility.ReceiveMarketing.isVisibility)
                acceptMarketing = "Y"

            // Arguments are positional: with visible terms the four values are "Y", "", "", "Y",
            // and with hidden terms they are "", "Y", "Y", "".
            send(
                Api.service.guestRegister(
                    acceptTerms,
                    declineTerms,
                    declineTerms,
                    acceptTerms,
                    allowedMarketingNotification = acceptMarketing
                ),
                {
                    // On success, other listeners get CHANGE_ACCOUNT_INFO, the bubble is dismissed
                    // while the fragment is attached, and the host activity finishes. Any
                    // exception is only printed.
                    dispatcherEvent("CHANGE_ACCOUNT_INFO")
                    try {
                        if (activity != null) {
                            BubbleHelper.dismiss()
                        }
                        activity?.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                {
                    try {
                        if (activity != null) {
                            BubbleHelper.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // On failure, the app is ended after the delay. requireContext throws if the
                    // fragment has detached by the time the delayed block runs.
                    delayed({
                        ExitProcess.endApp(requireContext())
                    })
                })
        }
    }

    /**
     * Delegates to the included profile view.
     */
    override fun deleteProfileImage() {
        binding.viewProfileInclude.deleteProfileImage()
    }

    override fun getProfileImage(): ImageView {
        // Exposes the included profile view's ImageView so callers can load or change the avatar.
        return binding.viewProfileInclude.binding.profileImage
    }

    /**
     * 숨겨진 항목이 있을 때 mainViewId 뷰를 targetView의 위아래에 다시 연결해 세로 가운데에 맞춘다
     */
    fun initScreen(@IdRes mainViewId: Int, targetView: ConstraintLayout) {

        // clone copies targetView's current constraints. Connecting both top and bottom to the
        // parent centres the view at the default bias, and applyTo writes the result back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(targetView)
        constraintSet.clear(mainViewId, ConstraintSet.TOP)
        constraintSet.connect(
            mainViewId,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP,
            0
        )
        constraintSet.connect(
            mainViewId,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        constraintSet.applyTo(targetView)

    }

    /**
     * Constant names are lower-case so they match the type strings passed in FRAGMENT_TYPE, such
     * as "nickname" and "mapping".
     */
    enum class MyAccountEditFragmentType {
        nickname, email, password, mapping, mobile, verify, consent, legacy
    }

    /**
     * Triggered by the clickedName observer, which is registered after callbackManager is created,
     * so the !! finds it set.
     */
    private fun facebookSignIn() {
        idpViewModel?.let { vm ->
            vm.facebookActivityResult(callbackManager!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // GOOGLE_REQUEST_CODE carries the Google sign-in result; a result without data (backing out)
        // is ignored. Every other code goes to the Facebook callback manager.
        when (requestCode) {
            Const.GOOGLE_REQUEST_CODE -> {
                idpViewModel?.let { vm ->
                    data?.let { vm.googleActivityResult(it) }
                }
            }
            else -> {
                callbackManager?.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root for system bars and the keyboard using the activity window.
        binding.root.applySystemAndImeInsets(requireActivity().window)

        CGAppBarLayout.setupButtons(binding.componentAppbar.appbar, true, false, null, true)
        binding.componentAppbar.appbarTitle.text =
            getString(R.string.fragment_idp_mapping_appbar_title)
        binding.componentAppbar.appbar.findViewById<ImageView>(
            R.id.appbarImgLeft
        ).safeClick {
            // The app bar's left image finishes the whole host activity rather than popping the
            // back stack.
            activity?.finish()
        }

        // Only onClick does anything. It finds the IdpService whose label equals the item's
        // brandName, confirms and removes when btnText is "remove", and otherwise starts a MAPPING
        // link.
        val idpListener = object : IdpProcessListener {
            override fun onClickIdpService(idpService: IdpService) {
            }

            override fun onClick(state: IdpItem) {
                idpViewModel?.let { idp ->
                    IdpService.values().forEach { idpService ->
                        if (state.brandName == idpService.label) {
                            if (state.btnText == "remove") {

                                val confirmTitle = idp.getStringFromRes(
                                    R.string.fragment_idp_mapping_dialog_title,
                                    idpService.label
                                )
                                val confirmCaption =
                                    R.string.fragment_idp_mapping_dialog_caption.toStringFromRes

                                // The first lambda is the confirm action, which runs removeFunc.
                                // The second lambda is left empty, so cancelling only closes the
                                // dialog.
                                ConfirmDialogBuilder(
                                    requireContext(),
                                    false
                                ).set(
                                    R.string.cancel.toStringFromRes,
                                    confirmTitle,
                                    confirmCaption,
                                    R.string.confirm.toStringFromRes,
                                    {
                                        idpService.removeFunc.invoke(idp)
                                    },
                                    {

                                    }
                                ).show()
                            } else {
                                idpService.func.invoke(idp, IdpProcessType.MAPPING)
                            }
                        }
                    }
                }
            }
        }
        // Must be assigned before onResume's intData posts email and mobile values through it.
        binding.viewModel = AccountViewModel()
        binding.idpListener = idpListener

        // initSnsState runs at once on the new model before any observers are attached.
        idpViewModel = IdpViewModel(this, IdpProcessType.MAPPING).apply {
            initSnsState()
        }

        idpViewModel?.let { vm ->
            vm.clickedIdp?.observe(viewLifecycleOwner, { state ->
                val tempExternalId = ArrayList<IdpItem>()
                tempExternalId.add(
                    IdpItem(
                        state.providerCode,
                        state.brandName,
                        state.btnText,
                        state.color,
                        false
                    )
                )

                showToast(R.string.fragement_myaccount_external_id_connect_complete.toStringFromRes)
                nclick(NClick.ACCOUNT_CONNECT, keyword = state.brandName)

                binding.includeIdpComponent.setItems(tempExternalId, idpListener)
            })

            // After a removal, the list is rebuilt from UserPreference.externalIdps. The same
            // ACCOUNT_CONNECT event is logged as for linking.
            vm.clickedRemove?.observe(viewLifecycleOwner, { idpName ->
                nclick(NClick.ACCOUNT_CONNECT, keyword = idpName)

                showToast(R.string.fragment_web_login_success.toStringFromRes)

                Bindings.setIdpData(
                    binding.includeIdpComponent,
                    idpListener,
                    UserPreference.externalIdps
                )
            })
        }

        // Must exist before any Facebook result arrives in onActivityResult; until then, non-Google
        // results are dropped by the safe call.
        callbackManager = CallbackManager.Factory.create()

        // A clickedName emission starts the Facebook result handling through facebookSignIn.
        idpViewModel?.let { model ->
            model.clickedName?.observe(viewLifecycleOwner, {
                facebookSignIn()
            })
        }

        // Reads the companion's mListener, so the fragment must have been created through
        // getInstance.
        binding.viewProfileInclude.setData(UserPreference.avatarImageUrl, mListener, ProfileViewType.memberProfile)
    }

    companion object {

        /**
         * Set only by getInstance and shared by every instance, so the last caller wins. Reading
         * it before any getInstance call throws UninitializedPropertyAccessException.
         */
        lateinit var mListener: ProfileProcessListener
        /**
         * Bundle keys used by the edit and register fragment arguments built above.
         */
        var FRAGMENT_TYPE = "FRAGMENT_TYPE"
        var VERIFY_EMAIL = "VERIFY_EMAIL"
        var BACKSTACK = "BACKSTACK"

        fun getInstance(listener: ProfileProcessListener): MemberMyAccountFragment {
            mListener = listener
            return MemberMyAccountFragment()
        }
    }

    /**
     * Maps a provider key to its display label. Google and Google_oidc share the label "Google".
     */
    enum class ExternalIdpName(val keyName: String, val label: String) {
        Google("google", "Google"),
        Google_oidc("google_oidc", "Google"),
        Facebook("facebook", "Facebook"),
        Apple("appleid", "Apple ID"),
        Twitter("twitter", "Twitter")
    }
}
