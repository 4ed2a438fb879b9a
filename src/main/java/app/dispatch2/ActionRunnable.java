/*
 * Wraps one i5_2 target so that one of four static i5_2 callbacks can be posted as a Runnable,
 * with the callback chosen by the kind given at construction.
 */
package app.dispatch2;

import com.inmobi.media.i5_2;

public final class ActionRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final i5_2 target;

    public ActionRunnable(i5_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                i5_2.d(this.target);
                break;
            }
            case 1: {
                i5_2.c(this.target);
                break;
            }
            case 2: {
                i5_2.e(this.target);
                break;
            }
            // Kinds 0, 1 and 2 map to d, c and e, and any other value, including a negative one,
            // falls through to b.
            default: {
                i5_2.b(this.target);
            }
            break;
        }
    }
}
