/*
 * LiveData observer for LegacyMemberSingInFragment. Selector 0 receives an IdpItem that starts
 * identity-provider sign-in, 1 a kotlin Pair carrying the sign-in result, and any other value a
 * String token.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpItem;

import kotlin.Pair;

public final class LegacySignInObserver implements Observer {

    public final int selector;
    public final LegacyMemberSingInFragment fragment;

    public LegacySignInObserver(LegacyMemberSingInFragment legacyMemberSingInFragment, int i) {
        this.selector = i;
        this.fragment = legacyMemberSingInFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                LegacyMemberSingInFragment.onIdpSignIn(this.fragment, (IdpItem) obj);
                return;
            case 1:
                // The Pair's element types are not checked here; the fragment handler decides how
                // to read them.
                LegacyMemberSingInFragment.onSignInResult(this.fragment, (Pair) obj);
                return;
            default:
                LegacyMemberSingInFragment.onIdpToken(this.fragment, (String) obj);
                return;
        }
    }
}
