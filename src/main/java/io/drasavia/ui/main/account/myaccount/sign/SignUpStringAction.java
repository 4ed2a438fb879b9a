/*
 * Adapts three SignUpFragment error handlers, each taking a String, an int and a message String,
 * to Function3. The selector picks the email-check error (0), the sign-up error (1) or the login
 * error (any other value).
 */
package io.drasavia.ui.main.account.myaccount.sign;

import kotlin.jvm.functions.Function3;

public final class SignUpStringAction implements Function3 {

    public final int selector;
    public final SignUpFragment fragment;

    public SignUpStringAction(SignUpFragment signUpFragment, int i) {
        this.selector = i;
        this.fragment = signUpFragment;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.selector;
        String str = (String) first;
        // The int is unboxed before the switch, so a null second argument throws
        // NullPointerException whichever handler is selected.
        int intValue = ((Integer) second).intValue();
        String message = (String) third;
        switch (i) {
            case 0:
                return SignUpFragment.onCheckEmailError(this.fragment, str, intValue, message);
            case 1:
                return SignUpFragment.onSignUpError(this.fragment, str, intValue, message);
            default:
                return SignUpFragment.onLoginError(this.fragment, str, intValue, message);
        }
    }
}
