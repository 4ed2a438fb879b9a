package io.drasavia.ui.main.account.myaccount.sign

import analytics.UserIdReporter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.facebook.CallbackManager
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.NClick
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.IdpService
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getClass
import io.drasavia.library.extensions.getSimpleName
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.component.IdpItem
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.AccountActivity
import io.drasavia.ui.main.account.myaccount.IdpProcessListener
import io.drasavia.ui.main.account.myaccount.member.MemberAccountErrorFragment
import io.drasavia.ui.main.account.myaccount.sign.compose.LoginMainView
import io.drasavia.ui.main.account.myaccount.sign.compose.SignUpMainScreen
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import io.drasavia.utils.ExitProcess
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon
import io.drasavia.utils.getContext as drasaviaContext
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SignInFragment : BaseFragment() {

    private var callbackManager: CallbackManager? = null

    // Error Screen에서 왔는지 여부.
    private var isErrorScreen = false

    // 기존 로그인 유저 인지 여부.
    private var isLegacyUser = false

    // 경고 팝업 표시 여부.
    private var isShowWarringPopup = false

    private var isShowSignUpBtn = true

    // 간단 회원가입 여부 (SignUpMainScreen에 전달).
    private var isSimpleSignUp = false

    // ### Idp Service ###
    var idpProcessType: IdpProcessType = IdpProcessType.SIGNUP
    var idpViewModel: IdpViewModel? = null
    private var isCloseButton = true
    private var couponCode = ""

    interface OnSignInListener {
        fun finish()
        fun successLogin()
    }

    fun loginComplete() {
        AppPreference.isShowErrorFragment = false
        // A MemberAccountErrorFragment in the activity's fragment manager means sign-in was
        // reached from the error screen; the app is then restarted and the rest of the completion
        // steps are skipped.
        val isFromError = activity?.supportFragmentManager?.findFragmentByTag(MemberAccountErrorFragment.getSimpleName)
        if (isFromError != null) {
            getContext()?.let { context ->
                ExitProcess.restartApp(context)
            }
            return
        } else {
            UserPreference.isGuest = false
        }
        dispatcherEvent("CHANGE_ACCOUNT_INFO")
        dispatcherEvent("ERROR_ACCOUNT_INFO")
        val userId = UserPreference.getUserId()
        // The user id "0" is reported as null rather than as a literal id.
        if (!TextUtils.equals(userId, "0")) {
            UserIdReporter.setUserId(userId)
        } else {
            UserIdReporter.setUserId(null)
        }
        // Inside MainActivity, popping up to and including the first back-stack entry clears every
        // fragment pushed above the base screen; this throws if the back stack is empty.
        if (getActivity()?.getClass() == MainActivity::class) {
            activity?.supportFragmentManager?.getBackStackEntryAt(0)?.id?.let { entryId ->
                activity?.supportFragmentManager
                    ?.popBackStack(
                        entryId,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
            }
        } else {
            // The SIGN_SUCCESS extra with RESULT_OK tells the caller of this activity that sign-in
            // succeeded.
            activity?.let {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("SIGN_SUCCESS", true)
                intent.putExtras(bundle)
                it.setResult(Activity.RESULT_OK, intent)
            }
            nclick(NClick.SIGNIN_EMAIL)
            // Legacy users get legacy data cleared and MainActivity started in a new task, since
            // the current activity finishes right after.
            if (isLegacyUser) {
                LegacyUserPreference.removeLegacyData()
                // NEW_TASK is required because the context from drasaviaContext() may not be an
                // Activity.
                WeakReference(drasaviaContext()).get()?.let { context ->
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtras(bundleOf())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            // Bubble refresh runs in its own scope so it is not cancelled when this activity
            // finishes just below; the activity check inside it still sees the activity only until
            // finish tears it down.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                val progress = async {
                    activity?.let {
                        BubbleHelper.refresh()
                    }
                }
                progress.await()
            }
            activity?.finish()
        }
    }

    private fun facebookSignIn() {}

    /**
     * Forwards activity results to the Facebook callback manager before the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent arguments leave the field defaults: sign-up shown, close button shown, no warning
        // popup, not legacy, not from error screen, empty coupon, no simple sign-up.
        arguments?.let {
            isShowSignUpBtn = it.getBoolean(AccountActivity.IS_SHOW_SIGNUP, true)
            isShowWarringPopup = it.getBoolean(AccountActivity.IS_SHOW_WARRING_POPUP, false)
            isCloseButton = it.getBoolean(AccountActivity.IS_CLOSE_BUTTON, true)
            isLegacyUser = it.getBoolean(AccountActivity.IS_LEGACY_USER, false)
            isErrorScreen = it.getBoolean(AccountActivity.IS_FROM_ERROR_SCREEN, false)
            couponCode = it.getString("COUPON_CODE", "")
            isSimpleSignUp = it.getBoolean(AccountActivity.IS_SHOW_SIMPLE_SIGNUP, false)
        }
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Legacy users, and screens without the sign-up button, always run the sign-in flow
        // regardless of the value set beforehand.
        if (isLegacyUser || !isShowSignUpBtn)
            idpProcessType = IdpProcessType.SIGNIN

        // The view model is rebuilt on each view creation, so the coupon code must be set again
        // every time.
        idpViewModel = IdpViewModel(this, idpProcessType, isLegacyUser, isErrorScreen).apply {
            initSnsState()
        }
        idpViewModel?.setCouponCode(couponCode)
        // Created before the Compose content because the screens below dereference it with !!;
        // onActivityResult forwards results to it only once it exists.
        callbackManager = CallbackManager.Factory.create()
        val signInListener = object : OnSignInListener {
            override fun finish() {
                activity?.finish()
            }

            override fun successLogin() {
                loginComplete()
            }
        }
        return ComposeView(requireContext()).apply {
            setContent {
                Scaffold(
                    modifier = Modifier.safeDrawingPadding(),
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(id = if (isShowSignUpBtn) R.string.registration_signup_button else R.string.my_account_login),
                            navigationIcons = navigationIcon(
                                imageVector = painterResource(id = R.drawable.ic_chevron),
                                onClick = {
                                    if (isErrorScreen)
                                        parentFragmentManager.popBackStack()
                                    else
                                        activity?.finish()
                                }
                            )
                        )
                    },
                    backgroundColor = colorResource(id = R.color.main_bk_color),
                    content = {
                        if (isShowSignUpBtn) {
                            // The sign-up screen is shown when isShowSignUpBtn is true; otherwise
                            // the login view gets the listener that routes success to
                            // loginComplete.
                            lcs(LCS.SIGNUP)
                            SignUpMainScreen(
                                parentFragmentManager = parentFragmentManager,
                                idpViewModel = idpViewModel!!,
                                callbackManager = callbackManager!!,
                                couponCode = couponCode,
                                isSimpleSignUp = isSimpleSignUp,
                            )
                        } else {
                            lcs(LCS.SIGNIN)
                            LoginMainView(
                                parentFragmentManager = parentFragmentManager,
                                idpViewModel = idpViewModel!!,
                                callbackManager = callbackManager!!,
                                isErrorScreen = isErrorScreen,
                                onSignInListener = signInListener
                            )
                        }
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The error-screen flag is cleared on destroy as well as on login completion, so leaving
        // without signing in also resets it.
        try {
            AppPreference.isShowErrorFragment = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ### Idp Service ###
        val idpProcessListener = object : IdpProcessListener {
            override fun onClick(state: IdpItem) {
            }

            override fun onClickIdpService(idpService: IdpService) {
                // Clicks arriving before the view model exists are ignored.
                val vmData: IdpViewModel = idpViewModel ?: return
                idpService.func(vmData, idpProcessType)
            }
        }
        // Any IdP click ends this activity; the main screen is launched first only for legacy
        // users.
        idpViewModel?.clickedIdp?.observe(viewLifecycleOwner) {
            // 기존 유저는 메인 화면을 새 태스크로 띄운 뒤 종료한다.
            if (isLegacyUser) {
                WeakReference(drasaviaContext()).get()?.let { context ->
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtras(bundleOf())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            activity?.finish()
        }
        idpViewModel?.clickedName?.observe(viewLifecycleOwner) {
            facebookSignIn()
        }
    }

    /**
     * newInstance(bundle) passes the bundle straight through as arguments; a null bundle gives the
     * same defaults as newInstance().
     */
    companion object {
        @JvmStatic
        fun newInstance() = SignInFragment()

        @JvmStatic
        fun newInstance(bundle: Bundle?) = SignInFragment().apply {
            arguments = bundle
        }

        @JvmStatic
        fun getBundle() = bundleOf()
    }
}
