/*
 * Shared LiveData observer for two fragments. The kind chooses the target, the captured owner and
 * value are cast to match it, and the emitted value is passed through. Kinds 0 and 1 route to
 * MemberMyAccountFragment with its idp listener, and any other kind routes to
 * MemberRegisterMobileFragment with an EditTextViewModel.
 */
package io.drasavia.ui.main.account.myaccount.member;

import androidx.lifecycle.Observer;

import io.drasavia.ui.base.BaseFragment;
import io.drasavia.ui.component.IdpItem;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;

public final /* synthetic */ class MemberObserver implements Observer {
    public final int kind;
    public final BaseFragment owner;
    /**
     * Holds the listener for kinds 0 and 1 and the EditTextViewModel for any other kind.
     */
    public final Object value;

    public /* synthetic */ MemberObserver(BaseFragment baseFragment, Object obj, int i) {
        this.kind = i;
        this.owner = baseFragment;
        this.value = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MemberMyAccountFragment.onIdpConnected((MemberMyAccountFragment) this.owner, (MemberMyAccountFragment$onViewCreated$idpListener$1) this.value, (IdpItem) obj);
                return;
            case 1:
                MemberMyAccountFragment.onIdpNameLinked((MemberMyAccountFragment) this.owner, (MemberMyAccountFragment$onViewCreated$idpListener$1) this.value, (String) obj);
                return;
            // Any kind other than 0 or 1 casts the owner to MemberRegisterMobileFragment, so it
            // must be built with that fragment.
            default:
                MemberRegisterMobileFragment.updateButtonStates((MemberRegisterMobileFragment) this.owner, (EditTextViewModel) this.value, (String) obj);
                return;
        }
    }
}
