/*
 * Adapts three LegacyMemberSingInErrorFragment error handlers that take (String, int, message
 * String) to Function3. Selector 0 reports member-load errors, 1 reports sign-in errors, and any
 * other value reports session-key errors.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity;

import kotlin.jvm.functions.Function3;

public final class LegacySignInErrorStringAction implements Function3 {

    public final int selector;
    public final LegacyMemberSingInErrorFragment fragment;

    public LegacySignInErrorStringAction(LegacyMemberSingInErrorFragment legacyMemberSingInErrorFragment, int i) {
        this.selector = i;
        this.fragment = legacyMemberSingInErrorFragment;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.selector;
        String str = (String) first;
        int intValue = ((Integer) second).intValue();
        String message = (String) third;
        switch (i) {
            case 0:
                return LegacyMemberSingInErrorFragment.onMemberLoadError(this.fragment, str, intValue, message);
            case 1:
                return LegacyMemberSingInErrorFragment.onSignInError(this.fragment, str, intValue, message);
            default:
                return LegacyMemberSingInErrorFragment.onSessionKeyError(this.fragment, str, intValue, message);
        }
    }
}
