package io.drasavia.ui.main.account.myaccount.sign.compose

import androidx.compose.runtime.MutableState

/** Stores the typed e-mail address in the sign-in form's state, as entered. */
fun updateEmailText(state: MutableState<in String>, text: String) {
    // The in-projection accepts a state of String or of any supertype of it.
    state.value = text
}

/** Stores the typed password in the sign-in form's state, as entered. */
fun updatePasswordText(state: MutableState<in String>, text: String) {
    state.value = text
}
