/*
 * Defers one of three single-argument static y5 calls on a captured instance; because kind is
 * final, the same runnable repeats the same call each time it runs.
 */
package app.dispatch2;

import com.inmobi.media.y5;

public final class Y5DispatchRunnable implements Runnable {

    /** 0 = y5.a */
    /** 1 = y5.c */
    /** any other = y5.b */
    public final int kind;

    public final y5 target;

    public Y5DispatchRunnable(y5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                y5.a(target);
                break;
            case 1:
                y5.c(target);
                break;
            default:
                y5.b(target);
                break;
        }
    }
}
