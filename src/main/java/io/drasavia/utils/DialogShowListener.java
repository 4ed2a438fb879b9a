/*
 * Stateless show listener that passes the dialog that was just shown straight to
 * ExtensionDrasaviaKt.handleDialogShow.
 */
package io.drasavia.utils;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ExtensionDrasaviaKt.handleDialogShow(dialogInterface);
    }
}
