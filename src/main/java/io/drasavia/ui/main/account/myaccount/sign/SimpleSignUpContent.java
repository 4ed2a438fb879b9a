/*
 * Compose content lambda for SimpleSignUpFragment that takes a Composer and the changed-flags int.
 * Selector 0 renders the sign-up screen and any other value renders the top bar, and both receive
 * the same composer and flags.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SimpleSignUpContent implements Function2 {

    public final int selector;
    public final SimpleSignUpFragment fragment;

    public SimpleSignUpContent(SimpleSignUpFragment simpleSignUpFragment, int i) {
        this.selector = i;
        this.fragment = simpleSignUpFragment;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        // The flags arrive boxed as an Integer and are unboxed here, before dispatch.
        int intValue = ((Integer) changed).intValue();
        switch (i) {
            case 0:
                return SimpleSignUpFragment.signUpScreen(this.fragment, composer, intValue);
            default:
                return SimpleSignUpFragment.signUpTopBar(this.fragment, composer, intValue);
        }
    }
}
