/*
 * Binds an AccountFragment to a two-argument callback that receives a Composer and an Integer,
 * forwarding both plus the fragment to one of two static fragment methods.
 */
package io.drasavia.ui.main.account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AccountFragmentComposable implements Function2 {
    public final int classId;
    public final AccountFragment fragment;

    public AccountFragmentComposable(AccountFragment accountFragment, int classId) {
        this.classId = classId;
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, or the cast throws ClassCastException before
        // dispatch.
        int intValue = ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                return AccountFragment.c(this.fragment, (Composer) obj, intValue);
            default:
                return AccountFragment.b(this.fragment, (Composer) obj, intValue);
        }
    }
}
