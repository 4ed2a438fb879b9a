/*
 * Click handler that passes the clicked view, with the stored dialog view and UnlockAllMode, to a
 * static UnlockAllMode method. caseIndex 0 expects a TextView and calls onUnlockAllButtonClick.
 * Any other value expects a LinearLayout and calls onPurchaseClick.
 */
package io.drasavia.ui.comic.unlock;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/* Click handler for the unlock-all mode views, chosen by caseIndex. */
public final class UnlockAllModeViewAction implements Function1 {

    public final UnlockAllMode mode;

    public final UnlockDialogView dialogView;

    public UnlockAllModeViewAction(UnlockDialogView unlockDialogView, UnlockAllMode unlockAllMode, int i) {
        this.caseIndex = i;
        this.dialogView = unlockDialogView;
        this.mode = unlockAllMode;
    }

    public final int caseIndex;

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return UnlockAllMode.onUnlockAllButtonClick(this.dialogView, this.mode, (TextView) obj);
            default:
                // A view of the wrong type throws ClassCastException here.
                return UnlockAllMode.onPurchaseClick(this.dialogView, this.mode, (LinearLayout) obj);
        }
    }
}
