/*
 * Defers a W_2.a call that carries an owner, a key event callback, a time value, a flag and an M9
 * helper.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.M9;
import com.inmobi.media.W_2;

public final class VisibilityRunnable implements Runnable {
    // Selects whether the callback is passed on as a View or as an Activity.
    public final int kind;
    public final W_2 owner;
    public final KeyEvent.Callback callback;
    /**
     * Passed through as a long, and run() does no conversion on it.
     */
    public final long time;
    public final boolean flag;
    public final M9 helper;

    public VisibilityRunnable(W_2 owner, KeyEvent.Callback callback, long time, boolean flag, M9 helper, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.time = time;
        this.flag = flag;
        this.helper = helper;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The callback field is declared as KeyEvent.Callback, which both View and Activity
            // implement. kind picks the cast and therefore the W_2.a overload: kind 0 expects a
            // View and every other kind expects an Activity.
            case 0: {
                W_2.a(this.owner, (View)this.callback, this.time, this.flag, this.helper);
                break;
            }
            default: {
                W_2.a(this.owner, (Activity)this.callback, this.time, this.flag, this.helper);
                break;
            }
        }
    }
}
