/*
 * Packs three no-argument MemberAccountErrorFragment callbacks into one Function0 type. The stored
 * kind picks which static handler runs, and that handler's result is returned.
 */
package io.drasavia.ui.main.account.myaccount.member;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MemberAccountErrorAction implements Function0 {
    public final int kind;
    public final MemberAccountErrorFragment fragment;

    public /* synthetic */ MemberAccountErrorAction(MemberAccountErrorFragment memberAccountErrorFragment, int i) {
        this.kind = i;
        this.fragment = memberAccountErrorFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MemberAccountErrorFragment.resetAndRestart(this.fragment);
            case 1:
                return MemberAccountErrorFragment.clearLegacyAndRestart(this.fragment);
            // Any kind other than 0 or 1 reaches restartAfterReset.
            default:
                return MemberAccountErrorFragment.restartAfterReset(this.fragment);
        }
    }
}
