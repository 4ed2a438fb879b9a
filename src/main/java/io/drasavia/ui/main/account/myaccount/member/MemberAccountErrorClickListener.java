/*
 * One click listener type that serves six MemberAccountErrorFragment buttons. The kind fixed at
 * construction selects which static handler gets the fragment and the clicked view.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.view.View;

public final /* synthetic */ class MemberAccountErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final MemberAccountErrorFragment fragment;

    public /* synthetic */ MemberAccountErrorClickListener(MemberAccountErrorFragment memberAccountErrorFragment, int i) {
        this.kind = i;
        this.fragment = memberAccountErrorFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MemberAccountErrorFragment.onResetClick(this.fragment, view);
                return;
            case 1:
                MemberAccountErrorFragment.onInquiryClick(this.fragment, view);
                return;
            case 2:
                MemberAccountErrorFragment.onSignInClick(this.fragment, view);
                return;
            case 3:
                MemberAccountErrorFragment.onLegacyResetClick(this.fragment, view);
                return;
            case 4:
                MemberAccountErrorFragment.onResetDialogClick(this.fragment, view);
                return;
            // Any kind other than 0 to 4 goes to onSignInLinkClick, so a mistyped kind silently
            // lands here.
            default:
                MemberAccountErrorFragment.onSignInLinkClick(this.fragment, view);
                return;
        }
    }
}
