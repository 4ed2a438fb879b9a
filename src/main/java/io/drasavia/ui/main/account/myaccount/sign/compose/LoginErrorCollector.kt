/*
 * Flow collector that writes each Error state's sign-in message into a shared Compose state,
 * reached through the Ref.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class LoginErrorCollector(
    private val errorMessage: Ref.ObjectRef<MutableState<String>>
) : FlowCollector<LoginUiState> {
    override suspend fun emit(value: LoginUiState) {
        // Loading and Success states are ignored, so the previous message stays unchanged.
        if (value is LoginUiState.Error) {
            errorMessage.element.value = value.signInModel.message
        }
    }
}
