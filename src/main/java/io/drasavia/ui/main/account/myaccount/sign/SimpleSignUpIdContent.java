/*
 * Two-way Compose content for SimpleSignUpFragment that also captures a title resource id and
 * hands it to whichever part is drawn: selector 0 draws the sign-up form and any other value draws
 * the title.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SimpleSignUpIdContent implements Function2 {

    public final int selector;
    public final SimpleSignUpFragment fragment;
    public final int titleRes;

    /**
     * The parameter order is fragment, title resource, then selector, so callers must pass
     * titleRes second and the selector last.
     */
    public SimpleSignUpIdContent(SimpleSignUpFragment simpleSignUpFragment, int titleRes, int selector) {
        this.selector = selector;
        this.fragment = simpleSignUpFragment;
        this.titleRes = titleRes;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) changed).intValue();
        switch (i) {
            case 0:
                return SimpleSignUpFragment.signUpForm(this.fragment, this.titleRes, composer, intValue);
            default:
                return SimpleSignUpFragment.signUpTitle(this.fragment, this.titleRes, composer, intValue);
        }
    }
}
