/*
 * Single-argument callback for MemberVerifyEmailFragment. The kind picks a send click on a
 * TextView or one of two DefaultModel success handlers.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.widget.TextView;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MemberVerifyEmailLambda implements Function1 {
    public final int kind;
    public final MemberVerifyEmailFragment fragment;

    public /* synthetic */ MemberVerifyEmailLambda(MemberVerifyEmailFragment memberVerifyEmailFragment, int i) {
        this.kind = i;
        this.fragment = memberVerifyEmailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MemberVerifyEmailFragment.sendVerifyEmail(this.fragment, (TextView) obj);
            case 1:
                return MemberVerifyEmailFragment.onVerifySuccess(this.fragment, (DefaultModel) obj);
            // Any kind other than 0 or 1 calls onSendTokenSuccess with a DefaultModel.
            default:
                return MemberVerifyEmailFragment.onSendTokenSuccess(this.fragment, (DefaultModel) obj);
        }
    }
}
