/*
 * Turns a stored target into an Android dismiss listener. It calls one static ExtensionDialogKt
 * handler with the dismissed dialog, the handler being picked by the selector fixed at
 * construction.
 */
package io.drasavia.library.extensions;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final /* synthetic */ int selector;

    public final /* synthetic */ Object target;

    public /* synthetic */ DialogDismissListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        // Selectors 0 to 3 treat target as a Function0 and run the close, dismiss, neutral or
        // cancel callback, in that order. Any other selector treats it as a ComponentActivity, so
        // a target of the wrong type throws ClassCastException at dismiss time.
        switch (this.selector) {
            default: {
                ExtensionDialogKt.removeDialogOnDismiss((ComponentActivity)this.target, dialog);
                return;
            }
            case 3: {
                ExtensionDialogKt.runCancelCallback((Function0)this.target, dialog);
                return;
            }
            case 2: {
                ExtensionDialogKt.runNeutralCallback((Function0)this.target, dialog);
                return;
            }
            case 1: {
                ExtensionDialogKt.runDismissCallback((Function0)this.target, dialog);
                return;
            }
            case 0: {
                ExtensionDialogKt.runCloseCallback((Function0)this.target, dialog);
            }
        }
    }
}
