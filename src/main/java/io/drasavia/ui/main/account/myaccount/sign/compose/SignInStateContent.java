/*
 * Compose content that passes a read-only State and a MutableState to a clear control from
 * SignInComposePartsKt. Selector 0 draws the email clear icon and any other value draws the
 * password clear button; only the selector differs between the two uses.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class SignInStateContent implements Function2 {

    public final int selector;
    public final State uiState;
    public final MutableState editState;

    /**
     * The selector is the last constructor argument, after the two states.
     */
    public SignInStateContent(State state, MutableState mutableState, int i) {
        this.selector = i;
        this.uiState = state;
        this.editState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) changed).intValue();
        switch (i) {
            case 0:
                return SignInComposePartsKt.emailClearIcon(this.uiState, this.editState, composer, intValue);
            default:
                return SignInComposePartsKt.clearPasswordButton(this.uiState, this.editState, composer, intValue);
        }
    }
}
