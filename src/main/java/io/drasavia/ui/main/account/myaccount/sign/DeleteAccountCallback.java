/*
 * Adapts two one-argument DeleteAccountFragment handlers to Function1. Selector 0 casts the
 * argument to CategoryModel for the category-loaded handler, and any other value casts it to
 * DefaultModel for the account-deleted handler.
 */
package io.drasavia.ui.main.account.myaccount.sign;

import io.drasavia.model.CategoryModel;
import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class DeleteAccountCallback implements Function1 {

    public final int selector;
    public final DeleteAccountFragment fragment;

    public DeleteAccountCallback(DeleteAccountFragment deleteAccountFragment, int i) {
        this.selector = i;
        this.fragment = deleteAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // A mismatched argument type throws ClassCastException here, before the fragment
                // is reached.
                return DeleteAccountFragment.onCategoryLoaded(this.fragment, (CategoryModel) obj);
            default:
                return DeleteAccountFragment.onAccountDeleted(this.fragment, (DefaultModel) obj);
        }
    }
}
