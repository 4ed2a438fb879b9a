/*
 * Turns a two-argument call into one of eight IdpViewModel error-callback helpers, or into a
 * compose content wrapper, chosen by variant, and always passes the captured Function2 along. For
 * variants 0 to 7 the arguments arrive as an int code and a String message, and they are handed on
 * in swapped order, message first.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp;

import androidx.compose.runtime.Composer;

import io.drasavia.utils.compose.ExtensionDrasaviaComposeKt;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback wrapping a captured {@link Function2}; {@code variant} selects the target.
 */
public final class IdpComposeLambda implements Function2 {
    public final int variant;
    public final Function2 callback;

    public IdpComposeLambda(Function2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p1 must box an Integer and p2 must be a String or null, or the casts fail before
                // the helper runs.
                return IdpViewModel.invokeSignUpErrorCallbackNested((String) p2, this.callback, (int) p1);
            case 1:
                return IdpViewModel.invokeConnectErrorCallback((String) p2, this.callback, (int) p1);
            case 2:
                return IdpViewModel.invokeLegacyErrorCallback((String) p2, this.callback, (int) p1);
            case 3:
                return IdpViewModel.invokeSignUpErrorCallback((String) p2, this.callback, (int) p1);
            case 4:
                return IdpViewModel.invokeMappingErrorCallback((String) p2, this.callback, (int) p1);
            case 5:
                return IdpViewModel.invokeDeleteErrorCallback((String) p2, this.callback, (int) p1);
            case 6:
                return IdpViewModel.invokeMappingErrorCallbackNested((String) p2, this.callback, (int) p1);
            case 7:
                return IdpViewModel.invokeSignInErrorCallback((String) p2, this.callback, (int) p1);
            // Here the arguments mean something else: p1 is the Composer, p2 the changed flags,
            // and callback is the content to draw. Any variant above 7 takes this path.
            default:
                return ExtensionDrasaviaComposeKt.composeWithContent((Composer) p1, (Integer) p2, this.callback);
        }
    }
}
