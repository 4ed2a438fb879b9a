/*
 * Function1 adapter for five LegacyMemberSingInErrorFragment callbacks chosen by selector. Cases
 * 0, 1 and 3 take a MemberModel for the loaded, updated and signed-in member, 2 takes a
 * SessionKeyModel, and any other value takes a TextView to set up the help text.
 */
package io.drasavia.ui.main.account.myaccount.sign.activity;

import android.widget.TextView;

import io.drasavia.model.MemberModel;
import io.drasavia.model.SessionKeyModel;

import kotlin.jvm.functions.Function1;

public final class LegacySignInErrorCallback implements Function1 {

    public final int selector;
    public final LegacyMemberSingInErrorFragment fragment;

    public LegacySignInErrorCallback(LegacyMemberSingInErrorFragment legacyMemberSingInErrorFragment, int i) {
        this.selector = i;
        this.fragment = legacyMemberSingInErrorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The selector is final, so an instance always routes to the same handler; a different
        // callback needs a separate instance.
        switch (this.selector) {
            case 0:
                return LegacyMemberSingInErrorFragment.onMemberLoaded(this.fragment, (MemberModel) obj);
            case 1:
                return LegacyMemberSingInErrorFragment.onMemberUpdated(this.fragment, (MemberModel) obj);
            case 2:
                return LegacyMemberSingInErrorFragment.onSessionKeyReceived(this.fragment, (SessionKeyModel) obj);
            case 3:
                return LegacyMemberSingInErrorFragment.onMemberSignedIn(this.fragment, (MemberModel) obj);
            default:
                return LegacyMemberSingInErrorFragment.setupHelpText(this.fragment, (TextView) obj);
        }
    }
}
