/*
 * Wraps one of two no-argument DeleteAccountFragment callbacks as a Kotlin Function0: selector 0
 * runs the delete-confirm handler and any other value runs the cancel handler, returning that
 * handler's result unchanged.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import kotlin.jvm.functions.Function0;

public final class DeleteAccountAction implements Function0 {

    public final int selector;
    public final DeleteAccountFragment fragment;

    public DeleteAccountAction(DeleteAccountFragment deleteAccountFragment, int i) {
        this.selector = i;
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return DeleteAccountFragment.onDeleteConfirm(this.fragment);
            default:
                return DeleteAccountFragment.onDeleteCancel(this.fragment);
        }
    }
}
