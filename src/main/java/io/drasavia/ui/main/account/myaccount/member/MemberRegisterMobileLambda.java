/*
 * Single-argument callback for MemberRegisterMobileFragment. The kind picks among a verification
 * result, a consent click, a registration result and a submitted mobile String, and the argument
 * is cast accordingly.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.widget.TextView;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.MemberModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MemberRegisterMobileLambda implements Function1 {
    public final int kind;
    public final MemberRegisterMobileFragment fragment;

    public /* synthetic */ MemberRegisterMobileLambda(MemberRegisterMobileFragment memberRegisterMobileFragment, int i) {
        this.kind = i;
        this.fragment = memberRegisterMobileFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MemberRegisterMobileFragment.onMobileVerified(this.fragment, (DefaultModel) obj);
            case 1:
                return MemberRegisterMobileFragment.submitConsent(this.fragment, (TextView) obj);
            case 2:
                return MemberRegisterMobileFragment.onGuestRegistered(this.fragment, (MemberModel) obj);
            // Any kind other than 0 to 2 treats the argument as the submitted String.
            default:
                return MemberRegisterMobileFragment.onMobileSubmit(this.fragment, (String) obj);
        }
    }
}
