/*
 * Shows a legacy guest user three ways forward: register by email, stay a guest, or sign up
 * through an identity provider. The email and guest choices come through
 * onLegacyUserReactionListener, which the layout binding receives. Identity provider sign-up goes
 * through an IdpViewModel created in onViewCreated, whose LiveData is observed there. Google
 * results come back through onActivityResult to the view model, and all other results go to the
 * Facebook CallbackManager. A success starts MainActivity and finishes the host activity. A 401
 * opens AccountActivity's account error screen, and any other failure swaps in
 * LegacyMemberSingInErrorFragment with a migration type.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.IdpService
import io.drasavia.core.StoreInfo
import io.drasavia.databinding.FragmentMemberLegacyGuestSigninBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.IdpItem
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.IdpProcessListener
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.ui.main.account.myaccount.member.MemberRegisterEmailFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.Const
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.ACCOUNT_ERROR_REQUEST_CODE
import io.drasavia.utils.context
import io.drasavia.utils.openScheme
import java.lang.ref.WeakReference
import java.net.URLEncoder
import userid.UserIdStore

class LegacyMemberSingInFragment : BaseFragment() {
    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    var _binding: FragmentMemberLegacyGuestSigninBinding? = null
    private val binding: FragmentMemberLegacyGuestSigninBinding get() = _binding!!
    private var callbackManager: CallbackManager? = null
    /**
     * Both fields are filled from the arguments in onCreate and stay "" when no arguments are
     * given.
     */
    private var fragmentType = ""
    private var backstack = ""

    /**
     * Null until onViewCreated, so the ?. calls below do nothing if an event arrives earlier.
     */
    var idpViewModel: IdpViewModel? = null

    /**
     * Given to the layout through binding.onLegacyUserReactionListener in onViewCreated; it drives
     * the email sign-up and stay-as-guest choices.
     */
    var onLegacyUserReactionListener: LegacyMemberSingInActivity.OnLegacyUserReactionListener = object : LegacyMemberSingInActivity.OnLegacyUserReactionListener {
        override fun onEmailSignUp() {
            val bundle = Bundle()
            // The email registration fragment gets FRAGMENT_TYPE "legacy" in its arguments.
            bundle.putString(MemberMyAccountFragment.FRAGMENT_TYPE, "legacy")
            val transaction = parentFragmentManager.beginTransaction()
            // Every screen swap in this file uses the back stack name "SIGNUP_POP_BACK".
            transaction.addToBackStack("SIGNUP_POP_BACK")
            transaction.setCustomAnimations(2130772018, 2130772019, 2130772017, 2130772020)
            transaction.replace(R.id.activity_dashboard_content_container, MemberRegisterEmailFragment.newInstance(bundle))
            transaction.commit()
        }

        override fun onSkipSignUp() {
            // Needs the fragment's own context; if the fragment is detached and this is null, no
            // dialog appears.
            this@LegacyMemberSingInFragment.context?.let {
                ConfirmDialogBuilder(it, false).set("", "\u30B2\u30B9\u30C8\u306E\u307E\u307E Yomiverse \u306E\u5229\u7528\u3092\u306F\u3058\u3081\u307E\u3059\u3002\u3088\u308D\u3057\u3044\u3067\u3059\u304B\uff1F", R.string.common_confirm_yes.toStringFromRes, R.string.common_confirm_no.toStringFromRes,
                    {
                        // The lambda passed to set calls the conversion; nothing is sent to the
                        // server before then.
                        convertLegacyGuestToGuest()
                    }).show()
            }
        }

        private fun convertLegacyGuestToGuest() {
            // Inside the listener object, this means the listener, so the fragment is kept here
            // for the callbacks.
            val fragment = this@LegacyMemberSingInFragment
            Api.service.postConvertDrasaviaLegacyGuestToGuest(LegacyUserPreference.legacyNeoId).sendWithMessage(
                {
                    AppPreference.showOnboarding = false
                    val userId = UserPreference.userId
                    // A stored user id of "0" counts as no user, so "0" gives setUserId(null) and
                    // "123" gives setUserId("123").
                    if (!TextUtils.equals(userId, "0")) {
                        UserIdStore.setUserId(userId)
                    } else {
                        UserIdStore.setUserId(null)
                    }
                    // Legacy data is removed only on success, so after a failure the legacy id is
                    // still there for another try.
                    LegacyUserPreference.removeLegacyData()

                    // The receiver here is the listener object, not the fragment.
                    val context = WeakReference(this.context).get()
                    if (context != null) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtras(bundleOf())
                        // NEW_TASK lets the start work even when the context is not an Activity;
                        // MainActivity starts before the host activity finishes.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                    fragment.activity?.finish()
                },
                { _, code, message ->
                    if (code == 401) {
                        val activity = BaseActivity.topActivity
                        if (activity != null) {
                            // AccountActivity opens only when isHaveNotFragment is true for
                            // "account_error", the same key the other error path puts in its
                            // bundle.
                            if (AccountActivity.isHaveNotFragment("account_error")) {
                                Intent(activity, AccountActivity::class.java).apply {
                                    putExtras(
                                        bundleOf(
                                            AccountActivity.FRAGMENT_INTENT_KEY to "ACCOUNTERROR",
                                            AccountActivity.IS_LEGACY_USER to true
                                        )
                                    )
                                    // Started for result from the top activity, which is then
                                    // finished below.
                                    activity.startActivityForResult(this, ACCOUNT_ERROR_REQUEST_CODE)
                                }
                            }
                            message.showToast("$code : $message")
                            activity.finish()
                        }
                        // Set on every 401, even when there is no top activity.
                        AppPreference.isIgnoreReturnedToForegroundRequest = true
                    } else {
                        // parentFragmentManager throws if the fragment is no longer attached; the
                        // catch then shows a network error toast instead.
                        try {
                            val bundle = Bundle()
                            bundle.putBoolean("account_error", true)
                            // "guesttoguest" marks this failure as the guest conversion, while
                            // handleIdpError sends "guesttoidp".
                            bundle.putString(LegacyMemberSingInErrorFragment.MIGRATION_TYPE, "guesttoguest")
                            val transaction = fragment.parentFragmentManager.beginTransaction()
                            transaction.addToBackStack("SIGNUP_POP_BACK")
                            transaction.setCustomAnimations(2130772018, 2130772019, 2130772017, 2130772020)
                            transaction.replace(R.id.activity_dashboard_content_container, LegacyMemberSingInErrorFragment.newInstance(bundle))
                            transaction.commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            this.showToast(R.string.network_error_msg_try.toStringFromRes)
                        }
                    }
                    // Every failure, 401 or not, is traced as "code : message", for example "500 :
                    // ...".
                    trace("$code : $message")
                }
            )
        }
    }

    companion object {
        //Sign in Legacy User
        @JvmStatic
        fun newInstance(bundle: Bundle?): LegacyMemberSingInFragment = LegacyMemberSingInFragment().apply {
            arguments = bundle
        }

        private fun openTermsOfUse(fragment: LegacyMemberSingInFragment, termsOfUse: TextView) {
            // Builds "<prefixScheme>://webview/<terms link>" and passes it to openScheme.
            fragment.requireContext().openScheme("${StoreInfo.getInstance().prefixScheme}://webview/${Config.linkTermsOfUse}")
        }

        private fun openPrivacyPolicy(fragment: LegacyMemberSingInFragment, privacyPolicy: TextView) {
            fragment.requireContext().openScheme("${StoreInfo.getInstance().prefixScheme}://webview/${Config.linkPrivacyPolicy}")
        }

        private fun openResourcesWebview(fragment: LegacyMemberSingInFragment, guestLoginLink: TextView) {
            // Encoding turns the whole URL into one path part after webview/, for example ":"
            // becomes "%3A" and "/" becomes "%2F".
            val linkResource = URLEncoder.encode("https://resources.app.example/html/renewal/webview.html", "UTF-8")
            fragment.requireContext().openScheme("${StoreInfo.getInstance().prefixScheme}://webview/$linkResource")
        }

        //IDP Callback
        private fun handleIdpError(fragment: LegacyMemberSingInFragment, idpError: Pair<Int, String?>) {
            // first is the error code; second is the provider name passed on as
            // MIGRATION_IDPSERVICE.
            trace("### IDP CALLBACK, idpError: $idpError")
            val code = idpError.first
            if (code == 401) {
                val activity = BaseActivity.topActivity
                if (activity != null) {
                    if (AccountActivity.isHaveNotFragment("account_error")) {
                        Intent(activity, AccountActivity::class.java).apply {
                            putExtras(
                                bundleOf(
                                    AccountActivity.FRAGMENT_INTENT_KEY to "ACCOUNTERROR",
                                    AccountActivity.IS_LEGACY_USER to true
                                )
                            )
                            activity.startActivityForResult(this, ACCOUNT_ERROR_REQUEST_CODE)
                        }
                    }
                    // Unlike the guest conversion's 401 path, no toast is shown before finishing.
                    activity.finish()
                }

                AppPreference.isIgnoreReturnedToForegroundRequest = true
            } else {
                val bundle = Bundle()
                bundle.putBoolean("account_error", true)
                bundle.putString(LegacyMemberSingInErrorFragment.MIGRATION_TYPE, "guesttoidp")
                bundle.putString(LegacyMemberSingInErrorFragment.MIGRATION_IDPSERVICE, idpError.second)
                val transaction = fragment.parentFragmentManager.beginTransaction()
                transaction.addToBackStack("SIGNUP_POP_BACK")
                transaction.setCustomAnimations(2130772018, 2130772019, 2130772017, 2130772020)
                transaction.replace(R.id.activity_dashboard_content_container, LegacyMemberSingInErrorFragment.newInstance(bundle))
                transaction.commit()
            }
        }

        /**
         * Each clickedIdp emission is treated as a finished sign-in; idpItem is not read, and the
         * user goes straight to MainActivity.
         */
        private fun handleIdpCallback(fragment: LegacyMemberSingInFragment, idpItem: IdpItem) {
            trace("### IDP CALLBACK")

            // Typed as Any so the app's context extension is used instead of Fragment.getContext()
            val context = WeakReference((fragment as Any).context).get()
            if (context != null) {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtras(bundleOf())
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // NEW_TASK is added because this context is not sure to be an Activity.
                context.startActivity(intent)
            }
            fragment.activity?.finish()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        trace("### onActivityResult  ")

        // A Google result reaches the view model only when data is not null; a null-data Google
        // result is dropped.
        if (requestCode == Const.GOOGLE_REQUEST_CODE) {
            data?.let { idpViewModel?.googleActivityResult(it) }
        } else {
            // callbackManager is null until onViewCreated, so results that arrive earlier are
            // ignored.
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun facebookSignIn() {
        // The !! throws if callbackManager is not set; the clickedName observer that calls this is
        // registered only after it is created.
        idpViewModel?.facebookActivityResult(callbackManager!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A missing key gives "" instead of null.
            fragmentType = bundle.getString(MemberMyAccountFragment.FRAGMENT_TYPE, "")
            backstack = bundle.getString(MemberMyAccountFragment.BACKSTACK, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_legacy_guest_signin, container, false)
        // The lifecycle owner lets LiveData in the layout update the views.
        _binding?.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val onClickIdp = object : IdpProcessListener {
            override fun onClickIdpService(idpService: IdpService) {
                // Each IdpService carries its own func, which is called with the view model in
                // SIGNUP mode; the click is dropped if the view model is null.
                idpViewModel?.let { idpService.func.invoke(it, IdpProcessType.SIGNUP) }
            }

            override fun onClick(state: IdpItem) {
            }

        }

        binding.idpIconInclude.setData(onClickIdp)
        // The view model is built in SIGNUP mode, and initSnsState runs before any observer is
        // attached.
        idpViewModel = IdpViewModel(this, IdpProcessType.SIGNUP, true).also {
            it.initSnsState()
        }
        // All three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        idpViewModel?.clickedIdp?.observe(
            viewLifecycleOwner
        ) {
            handleIdpCallback(this, it)
        }
        idpViewModel?.idpError?.observe(
            viewLifecycleOwner
        ) {
            handleIdpError(this, it)
        }
        // Must be created before the clickedName observer can call facebookSignIn.
        callbackManager = CallbackManager.Factory.create()
        idpViewModel?.clickedName?.observe(
            viewLifecycleOwner
        ) {
            facebookSignIn()
        }
        binding.onLegacyUserReactionListener = onLegacyUserReactionListener
        // Each link opens a webview through the app's own scheme.
        safeClick(binding.termsOfUse) { openTermsOfUse(this, it) }
        safeClick(binding.privacyPolicy) { openPrivacyPolicy(this, it) }
        safeClick(binding.guestLoginLink) { openResourcesWebview(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The binding getter throws if _binding is null; the catch prints the exception
            // instead of letting it escape onDestroy.
            binding.viewModel = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
