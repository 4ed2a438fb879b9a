package app.dispatch2;

import com.inmobi.media.p5_2;

/**
 * Passes the captured p5_2 and String to one of three p5_2 helpers
 * (0 = a, 1 = b, any other = c).
 */
public final class StringDispatchRunnable implements Runnable {

    public final int kind;

    public final p5_2 target;

    public final String key;

    public StringDispatchRunnable(p5_2 target, String key, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 map to a and b. Every other value, including negative ones, calls c with
        // the same target and key.
        switch (kind) {
            case 0:
                p5_2.a(target, key);
                break;
            case 1:
                p5_2.b(target, key);
                break;
            default:
                p5_2.c(target, key);
                break;
        }
    }
}
