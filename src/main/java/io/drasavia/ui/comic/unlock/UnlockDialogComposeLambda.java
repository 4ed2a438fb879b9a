/*
 * Composable content for the unlock dialog. invoke casts its arguments to a Composer and an
 * Integer and forwards them, with the stored dialog view and ComposeView, to composeCommentCount
 * when caseIndex is 0 or to composeUnlockContent otherwise.
 */
package io.drasavia.ui.comic.unlock;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

/* Composable content of the unlock dialog, chosen by caseIndex. */
public final class UnlockDialogComposeLambda implements Function2 {

    public final ComposeView composeView;

    public final UnlockDialogView dialogView;

    public UnlockDialogComposeLambda(UnlockDialogView unlockDialogView, ComposeView composeView, int i) {
        this.caseIndex = i;
        this.dialogView = unlockDialogView;
        this.composeView = composeView;
    }

    public final int caseIndex;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts happen before the switch, so a wrong argument type fails whichever case is
        // selected.
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (this.caseIndex) {
            case 0:
                return UnlockDialogView.composeCommentCount(this.dialogView, this.composeView, composer, changed);
            default:
                return UnlockDialogView.composeUnlockContent(this.dialogView, this.composeView, composer, changed);
        }
    }
}
