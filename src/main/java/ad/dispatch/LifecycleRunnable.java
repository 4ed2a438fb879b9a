/*
 * Runs one of three calls on an x_2 target when executed, chosen by the kind fixed at
 * construction.
 */
package ad.dispatch;

import com.elvovia.ad.internal.x_2;

public final class LifecycleRunnable implements Runnable {
    public final int kind;

    public final x_2 target;

    public LifecycleRunnable(x_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 calls a and kind 1 calls c; every other value, negatives included, falls through
        // to d.
        switch (this.kind) {
            case 0:
                this.target.a();
                break;
            case 1:
                this.target.c();
                break;
            default:
                this.target.d();
                break;
        }
    }
}
