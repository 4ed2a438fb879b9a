/*
 * Validates the e-mail/password form and, if it passes, gets a login session key, encrypts the
 * credentials with that key's RSA data and submits the member sign-in. signInProcess stores the
 * model, then checkSign appends localized error lines to model.message. A failed check publishes
 * LoginUiState.Error on uiState, while a passing check chains getSessionKey into emailSignin. The
 * sign-in result goes through setCurrentUiState as SuccessUiState or ErrorUiState, and success
 * also requests the member profile. showDialog is a separate flag set by showAlert and
 * dismissAlert.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.trace
import io.drasavia.model.SessionKeyModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.network.sendWithMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.compose.activity.BaseViewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState

class SignInViewModel : BaseViewModel() {
    companion object {
        /** The e-mail sign-in's success step: reports success, then refreshes the profile. */
        @JvmStatic
        fun onEmailSigninSuccess(viewModel: SignInViewModel, model: io.drasavia.model.MemberModel) {
            // Same steps as the success callback in emailSignin, for callers holding the view
            // model explicitly.
            trace("CustomGradientButtonWithIcon : call Success memberSignin")
            viewModel.setCurrentUiState(SuccessUiState(model))
            Api.service.getMemberProfile().send()
        }
    }

    /**
     * Starts as Loading; in this class only signInProcess changes it, to Error.
     */
    private val _uiState = MutableStateFlow<LoginUiState>(LoginUiState.Loading)
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    private val _showDialog = MutableStateFlow(false)
    val showDialog: StateFlow<Boolean> = _showDialog

    var model: SignInModel? = null

    /**
     * True only when both fields are non-empty, the e-mail matches Android's address pattern and
     * the password has 8 to 32 characters. For example, an empty e-mail and password give
     * "empty_email" and "empty_password" on separate lines, then false. Existing message text is
     * kept and appended to.
     */
    private fun checkSign(model: SignInModel): Boolean {
        var result = true
        if (TextUtils.isEmpty(model.email)) {
            val message = model.message
            model.message = "$message${DrasaviaApplication.getInstance()?.resources?.getString(R.string.empty_email)!!}"
            result = false
        }
        if (TextUtils.isEmpty(model.password)) {
            if (model.message.isNotEmpty()) {
                model.message += "\n"
            }
            val message = model.message
            model.message = "$message${DrasaviaApplication.getInstance()?.resources?.getString(R.string.empty_password)!!}"
            result = false
        }
        // Format checks run only when both fields are present, so an empty field never also
        // reports a format error.
        if (result) {
            if (!Patterns.EMAIL_ADDRESS.matcher(model.email).matches()) {
                if (model.message.isNotEmpty()) {
                    model.message += "\n"
                }
                val message = model.message
                model.message = "$message${DrasaviaApplication.getInstance()?.resources?.getString(R.string.input_error_email)!!}"
                result = false
            }
            // A 7-character password fails, 8 and 32 pass, and 33 fails.
            if (model.password.length < 8 || model.password.length > 32) {
                if (model.message.isNotEmpty()) {
                    model.message += "\n"
                }
                val message = model.message
                model.message = "$message${DrasaviaApplication.getInstance()?.resources?.getString(R.string.member_err_msg2)!!}"
                result = false
            }
        }
        return result
    }

    fun showAlert() {
        _showDialog.value = true
    }

    fun dismissAlert() {
        _showDialog.value = false
    }


    /**
     * The model is stored before validating because getSessionKey reads this.model. Exceptions,
     * such as the !! on a missing application instance, are printed and leave uiState unchanged.
     */
    fun signInProcess(model: SignInModel) {
        this.model = model
        try {
            if (checkSign(model)) {
                getSessionKey()
            } else {
                viewModelScope.launch {
                    _uiState.value = LoginUiState.Error(model)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 세션키 획득 및 처리 함수
     */
    fun getSessionKey() {
        // Does nothing when no model has been stored by signInProcess.
        model?.let { signInModel ->
            trace("CustomGradientButtonWithIcon : call getSessionKey")
            // Only the success callback is given, and it passes the received session key on to the
            // sign-in step.
            Api.id.getSessionKey(Api.ApiService.SessionType.LOGIN).send({
                emailSignin(signInModel, it)
            })
        }
    }

    /**
     * 이메일 로그인 수행
     */
    private fun emailSignin(
        model: SignInModel,
        sessionKeyModel: SessionKeyModel
    ) {
        // The e-mail and password are encrypted with the session key and the RSA modulus and
        // exponent from the same response. The plain e-mail and session key are sent with the
        // result.
        val encryptedValue = sessionKeyModel.encrypted(
            model.email,
            model.password,
            sessionKeyModel.data.rsa.sessionKey,
            sessionKeyModel.data.rsa.publicKeyModulus,
            sessionKeyModel.data.rsa.publicKeyExponent
        )
        Api.id.memberSignin(
            model.email,
            sessionKeyModel.data.rsa.sessionKey,
            encryptedValue
        ).sendWithMessage(
            // 이메일 로그인 성공
            {
                trace("CustomGradientButtonWithIcon : call Success memberSignin")
                setCurrentUiState(SuccessUiState(it))
                // The profile request is fired without a callback, after the success state is set.
                Api.service.getMemberProfile().send()
            },
            // 이메일 로그인 실패
            { _, code, message ->
                trace("CustomGradientButtonWithIcon : call error memberSignin")
                // A failure publishes the server code and message, then logs a SIGNIN_ERROR event
                // carrying that message.
                setCurrentUiState(ErrorUiState(code, message))
                nclick(NClick.SIGNIN_ERROR, null, null, message)
            }
        )
    }
}
