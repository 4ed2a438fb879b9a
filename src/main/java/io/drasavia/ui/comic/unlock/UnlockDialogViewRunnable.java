/*
 * Runnable that performs one UnlockDialogView action on the stored dialog view when run, chosen by
 * caseIndex. Cases 0 to 2 act on the signup views, cases 3, 5 and 6 act on the banner state, and
 * case 4 dismisses the dialog. Case 7 and every other value act on the offerwall.
 */
package io.drasavia.ui.comic.unlock;

/* Posted task on the unlock dialog view, chosen by caseIndex. */
public final class UnlockDialogViewRunnable implements Runnable {

    public final UnlockDialogView dialogView;

    public final int caseIndex;

    public UnlockDialogViewRunnable(UnlockDialogView unlockDialogView, int i) {
        this.caseIndex = i;
        this.dialogView = unlockDialogView;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so exactly one action runs per execution.
        switch (this.caseIndex) {
            case 0:
                UnlockDialogView.resetSignupLayout(this.dialogView);
                return;

            case 1:
                UnlockDialogView.resetSignupButton(this.dialogView);
                return;

            case 2:
                UnlockDialogView.hideSignupLayoutState(this.dialogView);
                return;

            case 3:
                UnlockDialogView.checkBannerOnTransition(this.dialogView);
                return;

            case 4:
                UnlockDialogView.dismissDialog(this.dialogView);
                return;

            case 5:
                UnlockDialogView.runCheckBannerState(this.dialogView);
                return;

            case 6:
                UnlockDialogView.recheckBannerAfterTransition(this.dialogView);
                return;

            case 7:
                UnlockDialogView.hideOfferwallClickable(this.dialogView);
                return;

            // The default branch handles 8 and every unlisted index.
            default:
                UnlockDialogView.hideOfferwallLayout(this.dialogView);
                return;
        }
    }
}
