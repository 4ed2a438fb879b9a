/*
 * Defers one of two static f8 calls on a stored f8 target. It calls b when kind is 0 and a for
 * every other kind, including negative values.
 */
package app.dispatch2;

import com.inmobi.media.f8;

public final class ControlRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final f8 target;

    public ControlRunnable(f8 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                f8.b(this.target);
                break;
            default:
                f8.a(this.target);
                break;
        }
    }
}
