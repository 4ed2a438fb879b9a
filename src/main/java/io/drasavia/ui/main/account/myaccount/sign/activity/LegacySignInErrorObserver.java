/*
 * LiveData observer for LegacyMemberSingInErrorFragment that handles identity-provider items and
 * tokens by selector: 0 takes an IdpItem for sign-in, 1 a String token, 2 an IdpItem for linking,
 * and any other value a String link token.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity;

import androidx.lifecycle.Observer;

import io.drasavia.ui.component.IdpItem;

public final class LegacySignInErrorObserver implements Observer {

    public final int selector;
    public final LegacyMemberSingInErrorFragment fragment;

    public LegacySignInErrorObserver(LegacyMemberSingInErrorFragment legacyMemberSingInErrorFragment, int i) {
        this.selector = i;
        this.fragment = legacyMemberSingInErrorFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Selectors 0 and 2 expect an IdpItem and the rest expect a String; an observer on a
        // source of the other type fails on its first emission.
        switch (this.selector) {
            case 0:
                LegacyMemberSingInErrorFragment.onIdpSignIn(this.fragment, (IdpItem) obj);
                return;
            case 1:
                LegacyMemberSingInErrorFragment.onIdpToken(this.fragment, (String) obj);
                return;
            case 2:
                LegacyMemberSingInErrorFragment.onIdpLink(this.fragment, (IdpItem) obj);
                return;
            default:
                LegacyMemberSingInErrorFragment.onIdpLinkToken(this.fragment, (String) obj);
                return;
        }
    }
}
