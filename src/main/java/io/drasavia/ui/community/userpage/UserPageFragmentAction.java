/*
 * A no-argument callback bound to a UserPageFragment. Variant 0 runs finishActivity on it and any
 * other variant runs openMyListEditor, and the callback returns whatever that static call returns.
 */
package io.drasavia.ui.community.userpage;

import kotlin.jvm.functions.Function0;

public final class UserPageFragmentAction implements Function0 {
    public final int variant;
    public final UserPageFragment fragment;

    public UserPageFragmentAction(UserPageFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return UserPageFragment.finishActivity(this.fragment);
            default:
                return UserPageFragment.openMyListEditor(this.fragment);
        }
    }
}
