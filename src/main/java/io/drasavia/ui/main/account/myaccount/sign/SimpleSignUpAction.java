/*
 * Function0 over two SimpleSignUpFragment actions: selector 0 runs the close click and any other
 * value runs the sign-up click, and the handler's result is returned unchanged to the caller.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import kotlin.jvm.functions.Function0;

public final class SimpleSignUpAction implements Function0 {

    public final int selector;
    public final SimpleSignUpFragment fragment;

    public SimpleSignUpAction(SimpleSignUpFragment simpleSignUpFragment, int i) {
        this.selector = i;
        this.fragment = simpleSignUpFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return SimpleSignUpFragment.onCloseClick(this.fragment);
            default:
                return SimpleSignUpFragment.onSignUpClick(this.fragment);
        }
    }
}
