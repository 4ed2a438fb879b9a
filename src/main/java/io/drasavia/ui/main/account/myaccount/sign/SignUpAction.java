/*
 * Exposes three no-argument SignUpFragment actions as Function0. Selector 0 is the sign-up click
 * and 1 is the cancel click, while any other value calls requestPermissions on
 * SignUpFragment$onAttach$1 with the fragment.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import kotlin.jvm.functions.Function0;

public final class SignUpAction implements Function0 {

    public final int selector;
    public final SignUpFragment fragment;

    public SignUpAction(SignUpFragment signUpFragment, int i) {
        this.selector = i;
        this.fragment = signUpFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SignUpFragment.onSignUpClick(this.fragment);
            case 1:
                return SignUpFragment.onCancelClick(this.fragment);
            default:
                return SignUpFragment$onAttach$1.requestPermissions(this.fragment);
        }
    }
}
