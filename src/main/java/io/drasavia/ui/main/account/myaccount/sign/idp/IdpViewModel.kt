/*
 * Runs external identity-provider sign-in, sign-up, linking and unlinking on behalf of a fragment.
 * Each provider reaches its token differently. Apple and Twitter get a server-supplied authorize
 * URL shown in a dialog that calls back through Interaction. Facebook uses a hidden LoginButton
 * with a CallbackManager. Google uses Credential Manager. Every token path ends in
 * processIdpConnect, which branches on the IdpProcessType to an IdpProcess call. Results come back
 * through LiveData (clickedIdp, idpError), a toast, dismissal of the BubbleHelper indicator and,
 * for legacy conversion, clearing legacy data and starting MainActivity. The fragment must be
 * attached for requireContext and the launcher registered at construction.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPasswordOption
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.LegacyUserPreference
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.ui.component.IdpItem
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.main.MainActivity
import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment
import io.drasavia.utils.getContext
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the fragment it serves and reads its activity, context and strings throughout, so it is
 * only usable while that fragment is attached. The constructor flags seed the mutable fields
 * below.
 */
class IdpViewModel(
    var fragment: BaseFragment,
    idpProcessType: IdpProcessType,
    isFromLegacyConvertScreen: Boolean = false,
    isFromErrorScreen: Boolean = false,
) : ViewModel(), Interaction {

    /**
     * When true, SIGNUP goes straight to idpLegacySignUp. Success handlers then clear
     * LegacyUserPreference data and start MainActivity. The success lambdas read this field at run
     * time, while processIdpConnect receives it as an argument at call time.
     */
    var isFromLegacyConvertScreen: Boolean = isFromLegacyConvertScreen

    var isFromErrorScreen: Boolean = isFromErrorScreen

    /**
     * Posted with "facebook" by facebook(). Because postValue is used, rapid repeated posts may be
     * delivered to observers as a single value.
     */
    val clickedName = MutableLiveData<String>()

    /**
     * Receives an IdpItem built from the provider's icon, label, the "remove" action and the
     * Disconnect text after a connect succeeds.
     */
    val clickedIdp = MutableLiveData<IdpItem>()

    /**
     * First value is the error code from IdpProcess. Second is the provider label: "Facebook",
     * "Apple", "Twitter" or the Google_oidc keyName.
     */
    val idpError = MutableLiveData<Pair<Int, String>>()

    val clickedRemove = MutableLiveData<String>()

    /**
     * Assigned by initSnsState, which signs the client out immediately after creating it.
     */
    var mGoogleSignInClient: GoogleSignInClient? = null

    var mCredentialManager: CredentialManager? = null

    /**
     * Decides which branch processIdpConnect takes for every provider callback. Its name is also
     * passed to the Apple and Twitter dialogs.
     */
    var mIdpProcessType: IdpProcessType = idpProcessType

    /**
     * When true, signInSuccessCheck signs in without first asking for confirmation.
     */
    var checkFromErrorScreen: Boolean = isFromErrorScreen

    /**
     * Forwarded as the last argument of idpSignUp. It stays empty unless a caller sets it before
     * sign-up.
     */
    var couponCode: String = ""

    /**
     * Fetches the Apple authorize URL from the server and shows it in AppleSignInDialog. Passing
     * this as the Interaction routes the result to onAppleEmailSuccess or onAppleEmailFailed. Only
     * a successful send opens the dialog.
     */
    fun appleSign() {
        (Api.service.memberExternalIdpAuthorizeUrl(MemberMyAccountFragment.ExternalIdpName.Apple.keyName))
            .send({ url ->
                AppleSignInDialog(
                    fragment.requireContext(),
                    mIdpProcessType.name,
                    url.data.authorizeUrl,
                    this,
                ).apply {
                    show()
                }
            })
    }

    /**
     * Only signals observers; the Facebook login itself is started through facebookActivityResult.
     */
    fun facebook() {
        clickedName.postValue("facebook")
    }

    /*
    성공 시 IdpProcess 의 idpCheck 로 유무를 판단하여 이동한다.
     */
    fun facebookActivityResult(callbackManager: CallbackManager?) {
        // The button is never added to a layout. It exists so that performClick below starts the
        // Facebook login with the fragment as host and with email and public_profile permissions.
        val btnFacebook = LoginButton(fragment.requireContext())
        btnFacebook.setFragment(fragment)
        btnFacebook.setPermissions("email", "public_profile")
        // The callback must be registered before performClick, otherwise the login result would
        // have no handler. Cancel and error only log and log out; neither posts idpError.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object :
                FacebookCallback<LoginResult> {
                override fun onCancel() {
                    trace("### facebook:onCancel")
                    LoginManager.getInstance().logOut()
                }

                override fun onError(error: FacebookException) {
                    trace("### facebook:onError:$error")
                    LoginManager.getInstance().logOut()
                }

                override fun onSuccess(loginResult: LoginResult) {
                    trace("### facebook:onSuccess")
                    // The access token is handed to the server connect first. The Graph request
                    // below runs independently of that connect.
                    handleFacebookAccessToken(loginResult.accessToken)
                    val graphRequest = GraphRequest.newMeRequest(
                        loginResult.accessToken,
                    ) { json, response ->
                        if (response?.error == null) {
                            // json contains email address
                            json?.has("email")!!
                        }
                    }
                    val param = Bundle()
                    // Profile fields requested from the Graph "me" endpoint.
                    param.putString("fields", "id, name, email, gender")
                    graphRequest.parameters = param
                    graphRequest.executeAsync()
                    // The token string was already passed on, so the server-side connect does not
                    // rely on the SDK session staying logged in.
                    LoginManager.getInstance().logOut()
                }
            },
        )
        // Starts the login flow. The outcome comes back later through the callback registered
        // above.
        btnFacebook.performClick()
    }

    /**
     * Sends the Facebook token as accessToken with a null idToken. On success it posts the
     * Facebook IdpItem and handles the legacy case, then finishes the host activity in every case.
     * On error it shows the message, posts the error code, and logs out of Facebook so the next
     * attempt starts fresh.
     */
    private fun handleFacebookAccessToken(token: AccessToken) {
        nclick(NClick.SIGNIN_WITH_FACEBOOK)

        fragment.activity?.let {
            BubbleHelper.show(it, 1, 0L)
        }
        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Facebook,
            null,
            token.token,
            null,
            null,
            {
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                clickedIdp.postValue(
                    IdpItem(
                        R.drawable.new_ic_account_sns_facebook,
                        "Facebook",
                        "remove",
                        R.string.Disconnect.toStringFromRes,
                        false,
                    ),
                )
                if (isFromLegacyConvertScreen) {
                    LegacyUserPreference.removeLegacyData()

                    // MainActivity starts only when getContext() returns a context.
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even if that context is not
                    // an Activity.
                    WeakReference(getContext()).get()?.let {
                        Intent(it, MainActivity::class.java).run {
                            putExtras(bundleOf())
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.startActivity(this)
                        }
                    }
                }
                // Runs for both legacy and normal flows, closing the screen after a successful
                // connect.
                fragment.activity?.finish()
            },
            { code, message ->
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                fragment.showToast(message)
                idpError.postValue(Pair(code, "Facebook"))
                LoginManager.getInstance().logOut()
            },
            isFromLegacyConvertScreen,
        )
    }

    /**
     * Each call uses a fresh CoroutineScope on Dispatchers.Default, so the request is not tied to
     * the ViewModel's lifetime. Passing googleAccountForResult lets a missing account lead to the
     * add-account screen.
     */
    fun googleSignIn() {
        googleAccount(
            CoroutineScope(Dispatchers.Default),
            fragment.requireContext(),
            googleAccountForResult,
        )
    }

    /**
     * Chooses the server client id by service type and requests a Google ID token credential. A
     * matching credential's idToken is passed to googleActivityResult; any other credential type
     * is ignored. NoCredentialException opens the add-account screen when a launcher is given.
     * Every other listed exception is only printed.
     */
    fun googleAccount(
        coroutineScope: CoroutineScope,
        context: Context,
        startAddAccountIntentLauncher: ActivityResultLauncher<Intent>?
    ) {
        val credentialManager = CredentialManager.create(context)

        // The global service uses the global client id; every other service type uses the Japan
        // client id.
        val serverClientId = if(StoreInfo.getInstance().appServiceType == BaseStoreInfo.AppServiceType.global){
            fragment.getString(R.string.server_client_id_global)
        }else{
            fragment.getString(R.string.server_client_id_japan)
        }
        GetPasswordOption()

        GetSignInWithGoogleOption.Builder(serverClientId)
            .setNonce(null)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleAccountGetGoogleIdOption(serverClientId, context))
            .build()

        coroutineScope.launch {
            try {
                // Suspends until the user picks an account or the request fails. The handlers it
                // leads to publish through postValue, which can be called from this background
                // thread.
                val result = credentialManager.getCredential( context, request )
                val credential = result.credential

                if (credential is CustomCredential
                    && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
                ) {
                    // GoogleIdToken credential
                    val tokenCredential = GoogleIdTokenCredential.createFrom(credential.data)

                    // No Intent is involved in this path. The ID token is used as both the idToken
                    // and the accessToken.
                    googleActivityResult(null, tokenCredential.idToken)
                }
            } catch (e: NoCredentialException) {
                e.printStackTrace()

                // The retry from googleAccountForResult passes a null launcher. A second
                // NoCredentialException is then only printed, so the user is sent to add an
                // account at most once per attempt.
                startAddAccountIntentLauncher?.let { launcher ->
                    val addAccountIntent = Intent(Settings.ACTION_ADD_ACCOUNT).apply {
                        putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
                    }
                    launcher.launch(addAccountIntent)
                }
            }catch(e:GetCredentialProviderConfigurationException){
                e.printStackTrace()
            }catch(e:GetCredentialCancellationException){
                e.printStackTrace()
            }catch(e:GetCredentialException){
                e.printStackTrace()
            }catch(e:GoogleIdTokenParsingException){
                e.printStackTrace()
            }
        }
    }

    /**
     * Registered while the ViewModel is constructed, which must happen before the fragment reaches
     * STARTED, or registration throws. RESULT_OK retries the credential request without a
     * launcher; any other result is only traced.
     */
    private val googleAccountForResult: ActivityResultLauncher<Intent> = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 사용자가 계정을 추가하고 돌아옴. 이제 Google 로그인 시도
            googleAccount(
                CoroutineScope(Dispatchers.Default),
                fragment.requireContext(),
                null,
            )
        } else {
            // 에러 처리
            trace("GoogleSignIn", "Account addition was cancelled or failed.")
        }
    }

    /**
     * filterByAuthorizedAccounts false lists every Google account on the device, not just ones
     * that previously authorized this app. Auto-select off means the user always picks an account
     * explicitly.
     */
    private fun googleAccountGetGoogleIdOption(serverClientId:String, context: Context): GetGoogleIdOption{
        val rawNonce = UUID.randomUUID().toString()
        val bytes = rawNonce.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        val hashedNonce = digest.fold("") { str, it -> str + "%02x".format(it) }

        return GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(serverClientId)
            .setAutoSelectEnabled(false)
            .setNonce(null)
            .build()
    }



    /**
     * Connects with Google_oidc, sending the token as both idToken and accessToken; the default is
     * an empty string. Analytics is recorded before the connect, not on success. Unlike the
     * Facebook, Apple and Twitter handlers, this success handler does not finish the host
     * activity.
     */
    fun googleActivityResult(data: Intent?, token:String="") {
        nclick(NClick.SIGNIN_WITH_GOOGLE)

        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Google_oidc,
            token,
            token,
            null,
            null,
            {
                trace("@@@@@@@@@@@@@@@@@@@@@ ", "successProcess")
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                clickedIdp.postValue(
                    IdpItem(
                        R.drawable.new_ic_account_sns_google,
                        MemberMyAccountFragment.ExternalIdpName.Google_oidc.label,
                        "remove",
                        R.string.Disconnect.toStringFromRes,
                        false,
                    ),
                )

                if (isFromLegacyConvertScreen) {
                    LegacyUserPreference.removeLegacyData()
                    WeakReference(getContext()).get()?.let {
                        Intent(it, MainActivity::class.java).run {
                            putExtras(bundleOf())
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.startActivity(this)
                        }
                    }
                }
            },
            { code, message ->
                trace("@@@@@@@@@@@@@@@@@@@@@ ", "errorProcess")
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                fragment.showToast(message)
                // Uses the enum keyName as the label, while the other providers post literal
                // names.
                idpError.postValue(Pair(code, MemberMyAccountFragment.ExternalIdpName.Google_oidc.keyName))
            },

            isFromLegacyConvertScreen,
        )
    }

    /**
     * Builds a GoogleSignIn client that asks for an ID token, a server auth code for the same
     * client id, and the email. Signing out right away clears any cached Google account, so the
     * next sign-in asks the user to choose again.
     */
    fun initSnsState() {
        var serverClientId = ""
        if(StoreInfo.getInstance().appServiceType == BaseStoreInfo.AppServiceType.global){
            serverClientId = fragment.getString(R.string.server_client_id_global)
        }else {
            serverClientId = fragment.getString(R.string.server_client_id_japan)
        }
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(fragment.requireContext(), gso)
        mGoogleSignInClient?.signOut()
    }

    /**
     * The Apple token is sent as idToken with a null accessToken. Analytics is recorded only on
     * success. Success posts the Apple item, runs the legacy handling, then finishes the activity.
     */
    override fun onAppleEmailSuccess(token: String) {
        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Apple,
            token,
            null,
            null,
            null,
            {
                nclick(NClick.SIGNIN_WITH_APPLE)
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                clickedIdp.postValue(
                    IdpItem(
                        R.drawable.new_ic_account_sns_apple,
                        "Apple",
                        "remove",
                        R.string.Disconnect.toStringFromRes,
                        false,
                    ),
                )
                if (isFromLegacyConvertScreen) {
                    LegacyUserPreference.removeLegacyData()
                    WeakReference(getContext()).get()?.let {
                        Intent(it, MainActivity::class.java).run {
                            putExtras(bundleOf())
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.startActivity(this)
                        }
                    }
                }
                fragment.activity?.finish()
            },
            { code, message ->
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                fragment.showToast(message)
                idpError.postValue(Pair(code, "Apple"))
            },
            isFromLegacyConvertScreen,
        )
    }

    /**
     * Does nothing, so a failed Apple authorization posts no error and leaves all state as it was.
     */
    override fun onAppleEmailFailed(sub: String) {
    }

    /**
     * Same flow as appleSign, but uses the Twitter authorize URL and TwitterSignInDialog, with
     * results arriving at onTwitterAuthorize*.
     */
    fun twitterSign() {
        (Api.service.memberExternalIdpAuthorizeUrl(MemberMyAccountFragment.ExternalIdpName.Twitter.keyName))
            .send({ url ->
                TwitterSignInDialog(
                    fragment.requireContext(),
                    mIdpProcessType.name,
                    url.data.authorizeUrl,
                    this,
                ).apply {
                    show()
                }
            })
    }

    /**
     * The Twitter token is sent as accessToken with a null idToken. The success and error handling
     * mirror the Apple path, with the Twitter label and icon.
     */
    override fun onTwitterAuthorizeSuccess(token: String) {
        processIdpConnect(
            mIdpProcessType,
            MemberMyAccountFragment.ExternalIdpName.Twitter,
            null,
            token,
            null,
            null,
            {
                nclick(NClick.SIGNIN_WITH_TWITTER)
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                clickedIdp.postValue(
                    IdpItem(
                        R.drawable.new_ic_account_sns_twitter,
                        "Twitter",
                        "remove",
                        R.string.Disconnect.toStringFromRes,
                        false,
                    ),
                )

                if (isFromLegacyConvertScreen) {
                    LegacyUserPreference.removeLegacyData()
                    WeakReference(getContext()).get()?.let {
                        Intent(it, MainActivity::class.java).run {
                            putExtras(bundleOf())
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.startActivity(this)
                        }
                    }
                }
                fragment.activity?.finish()
            },
            { code, message ->
                if (fragment.activity != null) {
                    BubbleHelper.dismiss()
                }
                fragment.showToast(message)
                idpError.postValue(Pair(code, "Twitter"))
            },
            isFromLegacyConvertScreen,
        )
    }

    override fun onTwitterAuthorizeFailed(token: String) {
    }

    /**
     * Central dispatcher: each branch creates a new IdpProcess. cellPhone and marketInfoAgree only
     * reach the non-legacy sign-up path. DELETE ignores both tokens. The caller's successProcess
     * and errorProcess are run only by the IdpProcess calls, never directly here.
     */
    fun processIdpConnect(
        processType: IdpProcessType,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        idToken: String? = null,
        accessToken: String? = null,
        cellPhone: String? = null,
        marketInfoAgree: String? = null,
        successProcess: () -> Unit,
        errorProcess: (Int, String) -> Unit,
        isFromLegacyConvertScreen: Boolean = false,
    ) {
        // Logs the process type, provider and flags but not the tokens.
        trace(
            "@@@@@@@@@@@@@@@@@@@  processIdpConnect ",
            processType,
            externalIdpName,
            cellPhone,
            marketInfoAgree,
            isFromLegacyConvertScreen,
        )
        // Example: a Facebook login with SIGNIN calls idpCheck. Its first outcome signs in
        // directly; its second goes to signInSuccessCheck for confirmation.
        when (processType) {
            IdpProcessType.SIGNUP -> {
                if (isFromLegacyConvertScreen) {
                    IdpProcess().idpLegacySignUp(
                        idToken,
                        accessToken,
                        externalIdpName,
                        successProcess,
                        errorProcess,
                    )
                } else {
                    // The first idpCheck callback continues to sign-up. The second stops the flow
                    // with a one-button dialog whose clicks do nothing.
                    IdpProcess().idpCheck(
                        idToken,
                        accessToken,
                        externalIdpName,
                        {
                            signUpSuccessCheck(
                                idToken,
                                accessToken,
                                externalIdpName,
                                cellPhone,
                                marketInfoAgree,
                                successProcess,
                                errorProcess,
                            )
                        },
                        {
                            // The caller's callbacks are not run on this path, so their own
                            // dismiss never happens. The indicator must be closed here before the
                            // dialog appears.
                            if (fragment.activity != null) {
                                BubbleHelper.dismiss()
                            }
                            fragment.activity?.let { activity ->
                                ConfirmDialogBuilder(activity, false).set(
                                    title = "",
                                    message = activity.getString(2131952086),
                                    positive = 2131952684.toStringFromRes,
                                    leftClick = {},
                                    rightClick = {},
                                ).show()
                            }
                        },
                    )
                }
            }

            IdpProcessType.SIGNIN ->
                IdpProcess().idpCheck(
                    idToken,
                    accessToken,
                    externalIdpName,
                    {
                        // If the fragment has lost its activity, sign-in is skipped and neither
                        // the success nor the error callback runs.
                        if (fragment.activity != null) {
                            IdpProcess().idpSignIn(
                                idToken,
                                accessToken,
                                externalIdpName,
                                {
                                    // The preference is cleared before the caller's success
                                    // handler runs, so that handler already sees it as false.
                                    AppPreference.isShowErrorFragment = false
                                    successProcess()
                                },
                                { code, message ->
                                    errorProcess(code, message)
                                },
                            )
                        }
                    },
                    {
                        // The second idpCheck outcome goes through confirmation, or through an
                        // immediate sign-in when coming from the error screen.
                        signInSuccessCheck(
                            idToken,
                            accessToken,
                            externalIdpName,
                            successProcess,
                            errorProcess,
                        )
                    },
                )

            // Linking passes both tokens and the callbacks straight through to idpMapping.
            IdpProcessType.MAPPING ->
                IdpProcess().idpMapping(
                    idToken,
                    accessToken,
                    externalIdpName,
                    successProcess,
                    errorProcess,
                )

            // Unlinking needs only the provider name.
            IdpProcessType.DELETE ->
                IdpProcess().idpDelete(
                    externalIdpName,
                    successProcess,
                    errorProcess,
                )
        }
    }

    /**
     * Runs idpSignUp only while the fragment is attached; otherwise neither callback fires. On
     * success it sets RESULT_OK with the SIGN_SUCCESS extras before calling successProcess. That
     * order matters because the Facebook, Apple and Twitter handlers finish the activity, and
     * setResult must come first for the result to reach the caller.
     */
    private fun signUpSuccessCheck(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        cellPhone: String?,
        marketInfoAgree: String?,
        successProcess: () -> Unit,
        errorProcess: (Int, String) -> Unit,
    ) {
        if (fragment.activity != null) {
            IdpProcess().idpSignUp(
                idToken,
                accessToken,
                externalIdpName,
                cellPhone,
                marketInfoAgree,
                {
                    val bundle = Bundle()

                    bundle.putBoolean("SIGN_SUCCESS", true)
                    bundle.putString("SIGN_SUCCESS_OK", "SIGN_SUCCESS_OK")
                    val returnIntent = Intent()
                    returnIntent.putExtras(bundle)
                    fragment.activity?.setResult(Activity.RESULT_OK, returnIntent)
                    successProcess()
                },
                { code, message ->
                    errorProcess(code, message)
                },

                couponCode,
            )
        }
    }

    /**
     * Dismisses the indicator first because the confirmation dialog waits for the user. With
     * checkFromErrorScreen true, it signs in at once. Otherwise leftClick signs in and rightClick
     * does nothing, so declining leaves both callbacks unrun. A detached fragment does nothing at
     * all.
     */
    private fun signInSuccessCheck(
        idToken: String?,
        accessToken: String?,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        successProcess: () -> Unit,
        errorProcess: (Int, String) -> Unit,
    ) {
        if (fragment.activity != null) {
            BubbleHelper.dismiss()
        }
        fragment.activity?.let { activity ->
            if (checkFromErrorScreen) {
                IdpProcess().idpSignIn(
                    idToken,
                    accessToken,
                    externalIdpName,
                    successProcess,
                    errorProcess,
                )
            } else {
                ConfirmDialogBuilder(activity, false).set(
                    title = R.string.Confirm.toStringFromRes,
                    message = activity.getString(R.string.DoYouWantToSignInWithSNS, externalIdpName.label),
                    positive = R.string.SignIn.toStringFromRes,
                    negative = R.string.Cancel.toStringFromRes,
                    leftClick = {
                        IdpProcess().idpSignIn(
                            idToken,
                            accessToken,
                            externalIdpName,
                            successProcess,
                            errorProcess,
                        )
                    },
                    rightClick = {},
                ).show()
            }
        }
    }

    /**
     * Thin wrapper that passes null tokens, phone and consent, with legacy set to false. The
     * processType is forwarded unchanged, so the branch taken still depends on it.
     */
    fun processIdpDelete(
        processType: IdpProcessType,
        externalIdpName: MemberMyAccountFragment.ExternalIdpName,
        successProcess: () -> Unit,
        errorProcess: (Int, String) -> Unit,
    ) {
        processIdpConnect(
            processType,
            externalIdpName,
            null,
            null,
            null,
            null,
            successProcess,
            errorProcess,
            false,
        )
    }

    /**
     * Builds the same add-account intent that googleAccount launches when no credential exists,
     * limited to the "com.google" account type.
     */
    fun getAddGoogleAccountIntent(): Intent{
        return Intent(Settings.ACTION_ADD_ACCOUNT).apply {
            putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
        }
    }
}
