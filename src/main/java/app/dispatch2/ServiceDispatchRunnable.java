/*
 * Defers one of three single-argument calls on a captured w0_2: kind 0 runs p0_2.a, kind 1 runs
 * p0_2.b, and any other value runs w0_2.d.
 */
package app.dispatch2;

import com.inmobi.media.p0_2;
import com.inmobi.media.w0_2;

// Passes the captured w0_2 instance to a helper chosen by kind.
public final class ServiceDispatchRunnable implements Runnable {

    /**
     * Negative values also fall through to w0_2.d.
     */
    public final int kind;

    public final w0_2 target;

    public ServiceDispatchRunnable(w0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                p0_2.a(target);
                break;
            case 1:
                p0_2.b(target);
                break;
            default:
                w0_2.d(target);
                break;
        }
    }
}
