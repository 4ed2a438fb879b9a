/*
 * No-argument callback that pops MemberVerifyEmailFragment back, either on confirm or on back,
 * depending on kind.
 */
package io.drasavia.ui.main.account.myaccount.member;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MemberVerifyEmailThunk implements Function0 {
    public final int kind;
    public final MemberVerifyEmailFragment fragment;

    public /* synthetic */ MemberVerifyEmailThunk(MemberVerifyEmailFragment memberVerifyEmailFragment, int i) {
        this.kind = i;
        this.fragment = memberVerifyEmailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MemberVerifyEmailFragment.popBackOnConfirm(this.fragment);
            default:
                // The back case calls a static method on the nested onAttach class, not on the
                // fragment itself.
                return MemberVerifyEmailFragment$onAttach$1.popBackOnBack(this.fragment);
        }
    }
}
