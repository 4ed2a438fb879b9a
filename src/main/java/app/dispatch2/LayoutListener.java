/*
 * Adapts a global layout callback to one of two static calls that take a receiver and two extra
 * values, so that a ViewTreeObserver can trigger them after layout passes. The observer can call
 * onGlobalLayout many times while the listener stays registered, and each call repeats the same
 * static call with the same stored values.
 */
package app.dispatch2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.applovin.impl.e1_2;
import com.inmobi.ads.WatermarkData;
import com.inmobi.media.S9;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // Selects which callback onGlobalLayout() invokes.
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;

    public LayoutListener(Object receiver, int kind, Object first, Object second) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                S9.a((S9)(this.receiver), (byte[])(this.first), (WatermarkData)(this.second));
                break;
            // Every kind except 0 lands here and needs an e1_2 receiver, a View and a FrameLayout.
            default:
                e1_2.e((e1_2)(this.receiver), (View)(this.first), (FrameLayout)(this.second));
                break;
        }
    }
}
