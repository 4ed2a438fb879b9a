/*
 * No-argument callback that hands the stored UnlockSingleMode to useCoinFromPrompt when caseIndex
 * is 0 and to useCoinPurchase for any other value, returning that method's result.
 */
package io.drasavia.ui.comic.unlock;

import kotlin.jvm.functions.Function0;

/* No-argument callback of the single unlock mode, chosen by caseIndex. */
public final class UnlockSingleModeGetter implements Function0 {

    public final UnlockSingleMode mode;

    public UnlockSingleModeGetter(UnlockSingleMode unlockSingleMode, int i) {
        this.caseIndex = i;
        this.mode = unlockSingleMode;
    }

    /**
     * Set once in the constructor, and only the value 0 is distinguished.
     */
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return UnlockSingleMode.useCoinFromPrompt(this.mode);
            default:
                return UnlockSingleMode.useCoinPurchase(this.mode);
        }
    }
}
