/*
 * Three-argument callback for MemberMyAccountEditFragment. It receives a String, an Integer and a
 * String, and the kind chooses one of four message or error handlers for them.
 */
package io.drasavia.ui.main.account.myaccount.member;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class MemberMyAccountEditFunction3 implements Function3 {
    public final int kind;
    public final MemberMyAccountEditFragment fragment;

    public /* synthetic */ MemberMyAccountEditFunction3(MemberMyAccountEditFragment memberMyAccountEditFragment, int i) {
        this.kind = i;
        this.fragment = memberMyAccountEditFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // The second argument is unboxed, so a null Integer throws NullPointerException
                // before the handler runs. The same holds in every branch.
                return MemberMyAccountEditFragment.showEmailChangeError(this.fragment, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
            case 1:
                return MemberMyAccountEditFragment.showValidationMessage(this.fragment, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
            case 2:
                return MemberMyAccountEditFragment.showNoticeIfNotEmpty(this.fragment, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
            // Any kind other than 0 to 2 goes to showChangeEmailMessage.
            default:
                return MemberMyAccountEditFragment.showChangeEmailMessage(this.fragment, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
        }
    }
}
