package io.drasavia.ui.main.account.myaccount.sign.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.core.IdpService
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninErrorBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.IdpItem
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.IdpProcessListener
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import userid.UserIdStore

/**
 * Shown when moving a legacy guest to the new account failed. [MIGRATION_TYPE] says which move
 * failed: "guesttoguest" (plain guest conversion) or "guesttoidp" (sign-in with the IdP named in
 * [MIGRATION_IDPSERVICE]). The retry button runs the same move again; the IdP icons start a
 * sign-in with another IdP. Success opens the main screen.
 */
class LegacyMemberSingInErrorFragment : BaseFragment() {

    companion object {
        const val MIGRATION_TYPE = "MIGRATION_TYPE"
        const val MIGRATION_IDPSERVICE = "MIGRATION_IDPSERVICE"

        /**
         * Results with this request code go to the Google handler; all others go to the Facebook
         * callback manager.
         */
        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 9001

        @JvmStatic
        fun newInstance(bundle: Bundle?): LegacyMemberSingInErrorFragment =
            LegacyMemberSingInErrorFragment().apply {
                arguments = bundle
            }
    }

    private var _binding: FragmentMemberLegacyGuestSigninErrorBinding? = null
    private val binding: FragmentMemberLegacyGuestSigninErrorBinding get() = _binding!!

    private var migrationType = ""
    private var idpServiceName: String? = null
    private var idpViewModel: IdpViewModel? = null
    private var callbackManager: CallbackManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // With no type given, retry takes the IdP path rather than the guest conversion.
            migrationType = it.getString(MIGRATION_TYPE, "")
            idpServiceName = it.getString(MIGRATION_IDPSERVICE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_legacy_guest_signin_error, container, false)
        _binding?.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.idpIconInclude.setData(object : IdpProcessListener {
            override fun onClickIdpService(service: IdpService) {
                // Taps that arrive before the view model exists are ignored.
                idpViewModel?.let { service.func.invoke(it, IdpProcessType.SIGNUP) }
            }

            override fun onClick(item: IdpItem) {
            }
        })
        // A new view model is built for each view, flagged as coming from the legacy error screen.
        idpViewModel = IdpViewModel(this, IdpProcessType.SIGNUP, isFromLegacyConvertScreen = true, isFromErrorScreen = true).also {
            it.initSnsState()
        }
        // This must exist before the clickedName observer hands it to the view model.
        callbackManager = CallbackManager.Factory.create()
        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed.
        idpViewModel?.clickedIdp?.observe(viewLifecycleOwner) {
            trace("### IDP CALLBACK (legacy error)")
            openMain()
        }
        idpViewModel?.idpError?.observe(viewLifecycleOwner) {
            showToast("${it.first} : ${R.string.network_error_msg_try.toStringFromRes}")
        }
        idpViewModel?.clickedName?.observe(viewLifecycleOwner) {
            idpViewModel?.facebookActivityResult(callbackManager)
        }

        binding.loginRetryButton.safeClick { retry() }
    }

    /**
     * Runs the failed move again: the guest conversion, or the sign-in with the IdP that failed.
     */
    private fun retry() {
        if (migrationType == "guesttoguest") {
            Api.service.postConvertDrasaviaLegacyGuestToGuest(LegacyUserPreference.legacyNeoId).sendWithMessage(
                {
                    AppPreference.showOnboarding = false
                    val userId = UserPreference.userId
                    // A user id of "0" means no user, and it is stored as null.
                    UserIdStore.setUserId(if (userId != "0") userId else null)
                    // Legacy data is removed only after a successful conversion, so a failed retry
                    // can be run again.
                    LegacyUserPreference.removeLegacyData()
                    openMain()
                },
                { _, code, message ->
                    showToast("$code : $message")
                }
            )
        } else {
            val name = idpServiceName.orEmpty()
            // The stored name is matched by case-insensitive substring, and the first matching
            // enum entry wins. An empty or unmatched name shows the error toast.
            val service = IdpService.values().firstOrNull {
                name.isNotEmpty() && name.contains(it.label, ignoreCase = true)
            }
            val viewModel = idpViewModel
            if (service != null && viewModel != null) {
                service.func.invoke(viewModel, IdpProcessType.SIGNUP)
            } else {
                showToast(R.string.network_error_msg_try.toStringFromRes)
            }
        }
    }

    private fun openMain() {
        val context = context ?: return
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtras(bundleOf())
        // NEW_TASK lets the start work from any context; this activity then finishes behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        activity?.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            idpViewModel?.googleActivityResult(data)
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
