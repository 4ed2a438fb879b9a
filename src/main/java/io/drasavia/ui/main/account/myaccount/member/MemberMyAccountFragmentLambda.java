/*
 * Single-argument callback for MemberMyAccountFragment that covers one result handler and six
 * view-click handlers. The kind decides both the handler and the type the argument is cast to.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.drasavia.model.MemberModel;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MemberMyAccountFragmentLambda implements Function1 {
    public final int kind;
    public final MemberMyAccountFragment fragment;

    public /* synthetic */ MemberMyAccountFragmentLambda(MemberMyAccountFragment memberMyAccountFragment, int i) {
        this.kind = i;
        this.fragment = memberMyAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MemberMyAccountFragment.onGuestRegistered(this.fragment, (MemberModel) obj);
            case 1:
                // Kinds 1 to 4 all expect the clicked ConstraintLayout row.
                return MemberMyAccountFragment.openNicknameEdit(this.fragment, (ConstraintLayout) obj);
            case 2:
                return MemberMyAccountFragment.openEmailRegister(this.fragment, (ConstraintLayout) obj);
            case 3:
                return MemberMyAccountFragment.openPasswordEdit(this.fragment, (ConstraintLayout) obj);
            case 4:
                return MemberMyAccountFragment.openMobileRegister(this.fragment, (ConstraintLayout) obj);
            case 5:
                return MemberMyAccountFragment.openAccountDeleteScheme(this.fragment, (TextView) obj);
            // Any kind other than 0 to 5 expects an ImageView and calls finishActivity.
            default:
                return MemberMyAccountFragment.finishActivity(this.fragment, (ImageView) obj);
        }
    }
}
