package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.m3_2;

/**
 * Forwards onTouch(View, MotionEvent) to an m3_2 helper chosen by kind.
 *
 *   0 — m3_2.a(owner, view, event)
 *   1 — m3_2.b(owner, view, event)
 *   2 — m3_2.d(owner, view, event)
 *   any other — m3_2.c(owner, view, event)
 */
public final class MotionDispatchTouchListener implements View.OnTouchListener {

    public final int kind;

    public final m3_2 owner;

    public MotionDispatchTouchListener(m3_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The helper's result is returned as is. True marks the touch as consumed, so the view's
        // own touch handling is skipped.
        switch (kind) {
            case 0:
                return m3_2.a(owner, v, event);
            case 1:
                return m3_2.b(owner, v, event);
            case 2:
                // Kind 2 maps to d and the default maps to c, so the method letters do not follow
                // kind order.
                return m3_2.d(owner, v, event);
            default:
                return m3_2.c(owner, v, event);
        }
    }
}
