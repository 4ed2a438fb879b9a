/*
 * Single-argument callback for MemberMyAccountEditFragment. The kind decides the argument's type
 * and which handler receives it: DefaultModel for kinds 0, 1 and the default, SessionKeyModel for
 * 2, MemberInventoryModel for 3 and String for 4.
 */
package io.drasavia.ui.main.account.myaccount.member;

import io.drasavia.model.DefaultModel;
import io.drasavia.model.MemberInventoryModel;
import io.drasavia.model.SessionKeyModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MemberMyAccountEditLambda implements Function1 {
    public final int kind;
    public final MemberMyAccountEditFragment fragment;

    public /* synthetic */ MemberMyAccountEditLambda(MemberMyAccountEditFragment memberMyAccountEditFragment, int i) {
        this.kind = i;
        this.fragment = memberMyAccountEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MemberMyAccountEditFragment.onEmailChangeSuccess(this.fragment, (DefaultModel) obj);
            case 1:
                return MemberMyAccountEditFragment.onNicknameSaved(this.fragment, (DefaultModel) obj);
            case 2:
                return MemberMyAccountEditFragment.onPasswordSessionReady(this.fragment, (SessionKeyModel) obj);
            case 3:
                return MemberMyAccountEditFragment.onInventoryCheckSuccess(this.fragment, (MemberInventoryModel) obj);
            case 4:
                // Kind 4 is the only case that takes a String.
                return MemberMyAccountEditFragment.revalidateOnInput(this.fragment, (String) obj);
            // Any kind other than 0 to 4 casts the argument to DefaultModel and calls
            // onMappingSuccess.
            default:
                return MemberMyAccountEditFragment.onMappingSuccess(this.fragment, (DefaultModel) obj);
        }
    }
}
