/*
 * Function1 that hands a TextView to one of three LegacyMemberSingInFragment setup methods: the
 * email input for selector 0, the password input for 1, and the sign-in button for any other
 * value. The setup method's result is returned as is.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class LegacySignInTextCallback implements Function1 {

    public final int selector;
    public final LegacyMemberSingInFragment fragment;

    public LegacySignInTextCallback(LegacyMemberSingInFragment legacyMemberSingInFragment, int i) {
        this.selector = i;
        this.fragment = legacyMemberSingInFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return LegacyMemberSingInFragment.setupEmailInput(this.fragment, (TextView) obj);
            case 1:
                return LegacyMemberSingInFragment.setupPasswordInput(this.fragment, (TextView) obj);
            default:
                return LegacyMemberSingInFragment.setupSignInButton(this.fragment, (TextView) obj);
        }
    }
}
