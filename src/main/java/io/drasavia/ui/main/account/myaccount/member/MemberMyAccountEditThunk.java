/*
 * No-argument callback for MemberMyAccountEditFragment that picks one of two app bar styling
 * handlers by kind.
 */
package io.drasavia.ui.main.account.myaccount.member;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MemberMyAccountEditThunk implements Function0 {
    public final int kind;
    public final MemberMyAccountEditFragment fragment;

    public /* synthetic */ MemberMyAccountEditThunk(MemberMyAccountEditFragment memberMyAccountEditFragment, int i) {
        this.kind = i;
        this.fragment = memberMyAccountEditFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MemberMyAccountEditFragment.styleAppBarClickable(this.fragment);
            // Any kind other than 0 applies the default style.
            default:
                return MemberMyAccountEditFragment.styleAppBarDefault(this.fragment);
        }
    }
}
