/*
 * Single-argument click callback for MemberRegisterCompleteFragment. It sends an ImageView or a
 * TextView click to the matching navigate-back handler by kind.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MemberRegisterCompleteLambda implements Function1 {
    public final int kind;
    public final MemberRegisterCompleteFragment fragment;

    public /* synthetic */ MemberRegisterCompleteLambda(MemberRegisterCompleteFragment memberRegisterCompleteFragment, int i) {
        this.kind = i;
        this.fragment = memberRegisterCompleteFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MemberRegisterCompleteFragment.navigateBackFromImage(this.fragment, (ImageView) obj);
            // Any kind other than 0 expects a TextView.
            default:
                return MemberRegisterCompleteFragment.navigateBackFromText(this.fragment, (TextView) obj);
        }
    }
}
