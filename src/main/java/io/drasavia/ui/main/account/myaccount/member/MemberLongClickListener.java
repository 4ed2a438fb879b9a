/*
 * Stateless long-click listener that forwards to GuestMyAccountFragment.onUserNumberLongClick and
 * returns its consumed flag.
 */
package io.drasavia.ui.main.account.myaccount.member;

import android.view.View;

public final /* synthetic */ class MemberLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return GuestMyAccountFragment.onUserNumberLongClick(view);
    }
}
