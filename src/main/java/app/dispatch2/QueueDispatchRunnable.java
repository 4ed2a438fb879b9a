package app.dispatch2;

import com.inmobi.media.q1;

// Calls a q1 method chosen by kind on the captured instance.
public final class QueueDispatchRunnable implements Runnable {

    /** 0 = e(target) */
    /** 1 = g(target) */
    /** 2 = d(target) */
    /** 3 = f(target) */
    /** any other = c(target) */
    public final int kind;

    public final q1 target;

    /**
     * The target is captured once, so every run acts on that same instance.
     */
    public QueueDispatchRunnable(q1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kinds 0 to 3 map to e, g, d and f in that order. Every other value, including negatives,
        // falls to c.
        switch (kind) {
            case 0:
                q1.e(target);
                break;
            case 1:
                q1.g(target);
                break;
            case 2:
                q1.d(target);
                break;
            case 3:
                q1.f(target);
                break;
            default:
                q1.c(target);
                break;
        }
    }
}
