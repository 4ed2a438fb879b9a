/*
 * Single-argument callback for MemberChangePasswordCampaignFragment. The kind picks a click
 * handler or a response handler, and the argument is cast to match that choice.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.widget.TextView;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MemberChangePasswordCampaignLambda implements Function1 {
    public final int kind;
    public final MemberChangePasswordCampaignFragment fragment;

    public /* synthetic */ MemberChangePasswordCampaignLambda(MemberChangePasswordCampaignFragment memberChangePasswordCampaignFragment, int i) {
        this.kind = i;
        this.fragment = memberChangePasswordCampaignFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MemberChangePasswordCampaignFragment.onUpdatePasswordClick(this.fragment, (TextView) obj);
            case 1:
                return MemberChangePasswordCampaignFragment.onCancelClick(this.fragment, (TextView) obj);
            // Any kind other than 0 or 1 treats the argument as a DefaultModel, so passing a
            // TextView here would throw ClassCastException.
            default:
                return MemberChangePasswordCampaignFragment.onPasswordExpirationResponse(this.fragment, (DefaultModel) obj);
        }
    }
}
