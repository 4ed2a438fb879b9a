/*
 * LiveData observer for SignInFragment whose selector fixes what each emitted value means. With 0
 * the value is an IdpItem passed to redirectAndFinish, and otherwise it is a String passed to the
 * Facebook sign-in handler, so each instance handles only one type.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpItem;

public final class SignInObserver implements Observer {

    public final int selector;
    public final SignInFragment fragment;

    public SignInObserver(SignInFragment signInFragment, int i) {
        this.selector = i;
        this.fragment = signInFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                SignInFragment.redirectAndFinish(this.fragment, (IdpItem) obj);
                return;
            default:
                SignInFragment.onFacebookSignIn(this.fragment, (String) obj);
                return;
        }
    }
}
