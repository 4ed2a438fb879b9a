package io.drasavia.ui.component;

import android.content.Context;
import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/** One-shot timer that hides the loading indicator on finish if the context is still alive. */
public final class WeakCountdownTimer extends CountDownTimer {
    public final WeakReference contextRef;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    /**
     * The tick interval equals the duration, so only onFinish does work. The weak reference keeps
     * the timer from holding the context alive.
     */
    public WeakCountdownTimer(long durationMillis, WeakReference contextRef) {
        super(durationMillis, durationMillis);
        this.contextRef = contextRef;
    }

    @Override
    public final void onFinish() {
        Context contextFrom = (Context) this.contextRef.get();
        // If the context has been collected, the loading indicator is left as it is.
        if (contextFrom != null) {
            BubbleHelper.hideLoading();
        }
    }
}
