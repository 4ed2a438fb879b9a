/*
 * Passes an AuthorizeUrlModel result to the Apple or Twitter success handler of the captured
 * IdpViewModel and returns whatever that handler returns.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp;

import io.drasavia.model.AuthorizeUrlModel;

import kotlin.jvm.functions.Function1;

/**
 * Success callback receiving an {@link AuthorizeUrlModel}, forwarded to the view model.
 */
public final class IdpAuthorizeUrlAdapter implements Function1 {
    public final int variant;
    public final IdpViewModel viewModel;

    public IdpAuthorizeUrlAdapter(IdpViewModel idpVm, int variant) {
        this.variant = variant;
        this.viewModel = idpVm;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                return IdpViewModel.appleSignSuccess(this.viewModel, (AuthorizeUrlModel) p1);
            // Every variant other than 0 goes to the Twitter handler, not only 1.
            default:
                return IdpViewModel.twitterSignSuccess(this.viewModel, (AuthorizeUrlModel) p1);
        }
    }
}
