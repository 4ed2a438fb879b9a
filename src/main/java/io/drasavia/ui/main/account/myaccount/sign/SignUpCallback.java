/*
 * One Function1 class covers five SignUpFragment callbacks, picked by selector. Values 0 to 2
 * receive a TextView and set up the email, password and password-confirm inputs, 3 receives the
 * signed-up MemberModel, and any other value receives a String message.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import android.widget.TextView;

import io.drasavia.model.MemberModel;

import kotlin.jvm.functions.Function1;

public final class SignUpCallback implements Function1 {

    public final int selector;
    public final SignUpFragment fragment;

    public SignUpCallback(SignUpFragment signUpFragment, int i) {
        this.selector = i;
        this.fragment = signUpFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return SignUpFragment.setupEmailInput(this.fragment, (TextView) obj);
            case 1:
                return SignUpFragment.setupPasswordInput(this.fragment, (TextView) obj);
            case 2:
                return SignUpFragment.setupPasswordConfirmInput(this.fragment, (TextView) obj);
            // Each branch casts before calling the fragment, so the argument's runtime type must
            // match the selector.
            case 3:
                return SignUpFragment.onSignUpSuccess(this.fragment, (MemberModel) obj);
            default:
                return SignUpFragment.onSignUpMessage(this.fragment, (String) obj);
        }
    }
}
