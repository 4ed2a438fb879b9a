/*
 * Compose content for the sign-in UI that captures a SignInViewModel, an enabled flag, a title
 * resource and a bottom padding. Each constructor fixes the selector: 0 draws the login sheet view
 * and 1 draws the login fields without a label, both with the same captured values.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SignInComposeContent implements Function2 {

    public final int selector;
    public final boolean enabled;
    public final SignInViewModel viewModel;
    public final int titleRes;
    public final int bottomPadding;

    // The argument order picks the content: enabled first selects the sheet view
    public SignInComposeContent(boolean enabled, SignInViewModel signInViewModel, int titleRes, int bottomPadding) {
        this.selector = 0;
        this.enabled = enabled;
        this.viewModel = signInViewModel;
        this.titleRes = titleRes;
        this.bottomPadding = bottomPadding;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) changed).intValue();
        switch (i) {
            case 0:
                return SignInComposePartsKt.updateLoginSheetView(this.viewModel, this.enabled, this.titleRes, this.bottomPadding, composer, intValue);
            default:
                return SignInComposePartsKt.updateLoginFieldsWithoutLabel(this.viewModel, this.enabled, this.titleRes, this.bottomPadding, composer, intValue);
        }
    }

    /**
     * This overload sets selector 1, so swapping the first two constructor arguments changes which
     * content is drawn.
     */
    public SignInComposeContent(SignInViewModel signInViewModel, boolean enabled, int titleRes, int bottomPadding) {
        this.selector = 1;
        this.viewModel = signInViewModel;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.bottomPadding = bottomPadding;
    }
}
