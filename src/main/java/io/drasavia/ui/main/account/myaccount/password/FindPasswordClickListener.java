/*
 * Routes a view click to one of two static FindPasswordFragment handlers, chosen by a selector
 * fixed at construction: 0 forwards to the confirm handler and any other value to the back
 * handler, passing the clicked view along.
 */
package io.drasavia.ui.main.account.myaccount.password;

import android.view.View;

public final class FindPasswordClickListener implements View.OnClickListener {

    public final int selector;
    public final FindPasswordFragment fragment;

    public FindPasswordClickListener(FindPasswordFragment findPasswordFragment, int i) {
        this.selector = i;
        this.fragment = findPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                FindPasswordFragment.onConfirmClick(this.fragment, view);
                return;
            default:
                FindPasswordFragment.onBackClick(this.fragment, view);
                return;
        }
    }
}
