/*
 * Receives a TransactionModel result for the unlock-all flow. It hands that result to an
 * UnlockAllMode static method, along with the dialog view, a string and two ints captured at
 * construction. caseIndex 0 selects unlockAllWithTransaction, and any other value selects
 * sendUnlockAll.
 */
package io.drasavia.ui.comic.unlock;

import io.drasavia.model.TransactionModel;

import kotlin.jvm.functions.Function1;

/* Handles a transaction result for the unlock-all mode, chosen by caseIndex. */
public final class UnlockAllModeTransactionAction implements Function1 {

    public final UnlockDialogView dialogView;

    public final String text;

    public final int firstValue;
    public final int secondValue;

    /**
     * The trailing int is the case selector, while i and i2 become firstValue and secondValue.
     */
    public UnlockAllModeTransactionAction(UnlockDialogView unlockDialogView, String str, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.dialogView = unlockDialogView;
        this.text = str;
        this.firstValue = i;
        this.secondValue = i2;
    }

    public final int caseIndex;

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return UnlockAllMode.unlockAllWithTransaction(this.dialogView, this.text, this.firstValue, this.secondValue, (TransactionModel) obj);
            default:
                return UnlockAllMode.sendUnlockAll(this.dialogView, this.text, this.firstValue, this.secondValue, (TransactionModel) obj);
        }
    }
}
