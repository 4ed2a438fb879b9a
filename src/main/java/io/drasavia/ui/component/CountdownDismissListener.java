/*
 * Cancels the countdown stored in the holder's timer field when the popup is dismissed. It then
 * clears that field, so a repeated dismiss finds null and does nothing.
 */
package io.drasavia.ui.component;

import android.os.CountDownTimer;
import android.widget.PopupWindow;

/** Cancels and clears the holder's countdown when its popup is dismissed. */
public final class CountdownDismissListener implements PopupWindow.OnDismissListener {
    public final PopupHolder holder;

    public CountdownDismissListener(PopupHolder popupHolder) {
        this.holder = popupHolder;
    }

    @Override
    public final void onDismiss() {
        PopupHolder popupHolder = this.holder;
        CountDownTimer timer = popupHolder.timer;
        if (timer != null) {
            timer.cancel();
            popupHolder.timer = null;
        }
    }
}
