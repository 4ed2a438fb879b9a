/*
 * Text-change callback that writes each new password input into the shared passwordState.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState

private class PasswordChangeHandler(
    private val passwordState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        passwordState.value = value
    }
}
