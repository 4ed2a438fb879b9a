/*
 * Forwards an error made of an int code and a String message to one of four IdpViewModel handlers,
 * for Twitter, Apple, Google or Facebook, chosen by variant. The captured view model always goes
 * first.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp;

import kotlin.jvm.functions.Function2;

/**
 * Error callback {@code (code, message)} forwarded to the view model.
 */
public final class IdpIntStringAdapter implements Function2 {
    public final int variant;
    public final IdpViewModel viewModel;

    public IdpIntStringAdapter(IdpViewModel idpVm, int variant) {
        this.variant = variant;
        this.viewModel = idpVm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p1 must be a boxed Integer. A null p1 throws NullPointerException when it is
                // unboxed.
                return IdpViewModel.onTwitterAuthorizeError(this.viewModel, (int) p1, (String) p2);
            case 1:
                return IdpViewModel.onAppleEmailError(this.viewModel, (int) p1, (String) p2);
            case 2:
                return IdpViewModel.googleActivityResultError(this.viewModel, (int) p1, (String) p2);
            // Variant 3 and every higher value reach the Facebook handler.
            default:
                return IdpViewModel.onFacebookAuthorizeError(this.viewModel, (int) p1, (String) p2);
        }
    }
}
