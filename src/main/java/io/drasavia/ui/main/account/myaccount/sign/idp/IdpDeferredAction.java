/*
 * Holds everything an IdP sign-in or account-connect request needs, so it can run later as a
 * no-argument action. invoke passes the view model, the IdP id and token, the social network name
 * and both callbacks, in that order, to one of two IdpViewModel static handlers and returns their
 * result. The fields are final, so each call reuses the same captured values and callbacks, and
 * calling invoke twice calls the handler twice with identical arguments.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp;

import io.drasavia.ui.main.account.myaccount.member.MemberMyAccountFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Deferred IdP action capturing the view model, the IdP credentials and the result callbacks.
 */
public final class IdpDeferredAction implements Function0 {
    public final int variant;
    public final IdpViewModel viewModel;
    /**
     * Identifier and token from the external provider, passed through unchanged to the handler.
     */
    public final String idpId;
    public final String idpToken;
    public final MemberMyAccountFragment.ExternalIdpName socialNetwork;
    /**
     * Callbacks handed to the handler as they are. onResult comes after onSuccess in the argument
     * list.
     */
    public final Function0 onSuccess;
    public final Function2 onResult;

    public IdpDeferredAction(IdpViewModel idpVm, String idpId, String idpToken, MemberMyAccountFragment.ExternalIdpName socialNetwork, Function0 onSuccess, Function2 onResult, int variant) {
        this.variant = variant;
        this.viewModel = idpVm;
        this.idpId = idpId;
        this.idpToken = idpToken;
        this.socialNetwork = socialNetwork;
        this.onSuccess = onSuccess;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // These locals only copy the fields. Both branches pass identical arguments and differ
        // only in which handler they call.
        Function2 function2;
        IdpViewModel idpViewModel;
        String str;
        String str2;
        MemberMyAccountFragment.ExternalIdpName externalIdpName;
        Function0 function0;
        switch (this.variant) {
            case 0:
                function0 = this.onSuccess;
                function2 = this.onResult;
                idpViewModel = this.viewModel;
                str = this.idpId;
                str2 = this.idpToken;
                externalIdpName = this.socialNetwork;
                return IdpViewModel.processIdpSignInWithCallbacks(idpViewModel, str, str2, externalIdpName, function0, function2);
            // Any variant other than 0 confirms an account connection instead of signing in.
            default:
                function0 = this.onSuccess;
                function2 = this.onResult;
                idpViewModel = this.viewModel;
                str = this.idpId;
                str2 = this.idpToken;
                externalIdpName = this.socialNetwork;
                return IdpViewModel.processIdpConnectConfirm(idpViewModel, str, str2, externalIdpName, function0, function2);
        }
    }
}
