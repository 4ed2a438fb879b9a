/*
 * Binds one MutableState to a no-argument callback that hands it to a state handler chosen by
 * lambdaId. Ids 0 to 4 go to ContentHomeScreenKt, and 5 and every other value go to
 * NotificationContentKt dialog handlers.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// lambdaId selects which state action is invoked
public final class StateGetterFunction0 implements Function0 {
    /**
     * 0 is show, 1 hide, 2 click, 3 dismiss, 4 confirm and 5 show notification dialog. 6 and every
     * other value, negatives included, dismiss the notification dialog.
     */
    public final int lambdaId;
    public final MutableState state;

    public StateGetterFunction0(int i, MutableState mutableState) {
        this.lambdaId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return ContentHomeScreenKt.onStateShow(this.state);
            case 1:
                return ContentHomeScreenKt.onStateHide(this.state);
            case 2:
                return ContentHomeScreenKt.onStateClick(this.state);
            case 3:
                return ContentHomeScreenKt.onStateDismiss(this.state);
            case 4:
                return ContentHomeScreenKt.onStateConfirm(this.state);
            case 5:
                return NotificationContentKt.showNotificationDialog(this.state);
            default:
                return NotificationContentKt.dismissNotificationDialog(this.state);
        }
    }
}
