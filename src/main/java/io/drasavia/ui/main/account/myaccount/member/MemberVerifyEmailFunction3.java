/*
 * Three-argument error callback for MemberVerifyEmailFragment. It passes a String, an unboxed int
 * and a String to one of two error handlers chosen by kind.
 */
package io.drasavia.ui.main.account.myaccount.member;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class MemberVerifyEmailFunction3 implements Function3 {
    public final int kind;
    public final MemberVerifyEmailFragment fragment;

    public /* synthetic */ MemberVerifyEmailFunction3(MemberVerifyEmailFragment memberVerifyEmailFragment, int i) {
        this.kind = i;
        this.fragment = memberVerifyEmailFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // A null second argument throws NullPointerException when it is unboxed.
                return MemberVerifyEmailFragment.onVerifyTokenError(this.fragment, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
            // Any kind other than 0 goes to onFindPasswordError.
            default:
                return MemberVerifyEmailFragment.onFindPasswordError(this.fragment, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
        }
    }
}
