/*
 * No-argument callback for MemberRegisterMobileFragment that chooses one of three exit or reset
 * handlers by kind.
 */
package io.drasavia.ui.main.account.myaccount.member;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MemberRegisterMobileThunk implements Function0 {
    public final int kind;
    public final MemberRegisterMobileFragment fragment;

    public /* synthetic */ MemberRegisterMobileThunk(MemberRegisterMobileFragment memberRegisterMobileFragment, int i) {
        this.kind = i;
        this.fragment = memberRegisterMobileFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MemberRegisterMobileFragment.hideLoadingAndExit(this.fragment);
            case 1:
                return MemberRegisterMobileFragment.resetAndRegisterGuest(this.fragment);
            // Any kind other than 0 or 1 calls exitApplication.
            default:
                return MemberRegisterMobileFragment.exitApplication(this.fragment);
        }
    }
}
