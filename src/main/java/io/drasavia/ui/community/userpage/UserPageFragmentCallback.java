/*
 * A one-argument callback bound to a UserPageFragment. Variant 0 unboxes the argument as an
 * Integer and passes it to openMyListComments, so null throws there. Any other variant casts the
 * argument to UserPageTab and passes it to selectTab.
 */
package io.drasavia.ui.community.userpage;

import io.drasavia.ui.community.userpage.component.UserPageTab;

import kotlin.jvm.functions.Function1;

public final class UserPageFragmentCallback implements Function1 {
    public final int variant;
    public final UserPageFragment fragment;

    public UserPageFragmentCallback(UserPageFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                return UserPageFragment.openMyListComments(this.fragment, ((Integer) p1).intValue());
            default:
                return UserPageFragment.selectTab(this.fragment, (UserPageTab) p1);
        }
    }
}
