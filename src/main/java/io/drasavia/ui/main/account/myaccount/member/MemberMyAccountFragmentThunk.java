/*
 * No-argument callback for MemberMyAccountFragment that selects one of two exit handlers by kind.
 */
package io.drasavia.ui.main.account.myaccount.member;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MemberMyAccountFragmentThunk implements Function0 {
    public final int kind;
    public final MemberMyAccountFragment fragment;

    public /* synthetic */ MemberMyAccountFragmentThunk(MemberMyAccountFragment memberMyAccountFragment, int i) {
        this.kind = i;
        this.fragment = memberMyAccountFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MemberMyAccountFragment.exitAppDelayed(this.fragment);
            // Any kind other than 0 calls exitApp.
            default:
                return MemberMyAccountFragment.exitApp(this.fragment);
        }
    }
}
