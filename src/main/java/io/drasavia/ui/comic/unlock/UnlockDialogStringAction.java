/*
 * Adapts a three-argument error callback (a String, an Integer code and a String message) to an
 * error handler chosen by caseIndex. Cases 0 and 1 go to UnlockAllMode, cases 2 to 5 go to
 * UnlockSingleMode, and every other value goes to UnlockSingleMode.onSubscribeError.
 */
package io.drasavia.ui.comic.unlock;

import kotlin.jvm.functions.Function3;

/* Error callback for the unlock requests, chosen by caseIndex. */
public final class UnlockDialogStringAction implements Function3 {

    public final UnlockDialogView dialogView;

    public final int caseIndex;

    public UnlockDialogStringAction(UnlockDialogView unlockDialogView, int i) {
        this.caseIndex = i;
        this.dialogView = unlockDialogView;
    }

    @Override
    public final Object invoke(Object obj, Object i2, Object str2) {
        // The parameter named i2 carries the code, not a second string, and the third argument is
        // the message.
        String error = (String) obj;
        // This is unboxed before the switch, so a null code throws NullPointerException for every
        // case.
        int code = ((Integer) i2).intValue();
        String message = (String) str2;
        switch (this.caseIndex) {
            case 0:
                return UnlockAllMode.reloadOnError(this.dialogView, error, code, message);

            case 1:
                return UnlockAllMode.onUnlockError(this.dialogView, error, code, message);

            case 2:
                return UnlockSingleMode.onUnlockError(this.dialogView, error, code, message);

            case 3:
                return UnlockSingleMode.onAdError(this.dialogView, error, code, message);

            case 4:
                return UnlockSingleMode.onFreeError(this.dialogView, error, code, message);

            case 5:
                return UnlockSingleMode.onCoinError(this.dialogView, error, code, message);

            default:
                return UnlockSingleMode.onSubscribeError(this.dialogView, error, code, message);
        }
    }
}
