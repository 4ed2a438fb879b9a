/*
 * Compose content that draws the identity-provider icon list through SignInComposePartsKt. It
 * passes the captured checked and enabled flags and the title and message resource ids, plus the
 * Composer and changed flags of each call.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SignInPartsContent implements Function2 {

    public final boolean checked;
    public final boolean enabled;
    public final int titleRes;
    public final int messageRes;

    /**
     * The constructor takes the resource ids first and the flags last, the reverse of the call
     * order below.
     */
    public SignInPartsContent(int titleRes, int messageRes, boolean checked, boolean enabled) {
        this.checked = checked;
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) changed).intValue();
        return SignInComposePartsKt.updateIdpIconListView(this.checked, this.enabled, this.titleRes, this.messageRes, composer, intValue);
    }
}
