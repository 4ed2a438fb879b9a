package app.dispatch2;

import com.inmobi.media.p5_2;

// Forwards two String args to a p5_2 method chosen by kind.
public final class KeyValueDispatchRunnable implements Runnable {

    public final int kind;

    public final p5_2 target;

    /** First String argument forwarded to the destination. */
    public final String key;

    /** Second String argument forwarded to the destination. */
    public final String value;

    /**
     * Key and value go to every helper in that order, so swapping them here swaps them at the
     * call.
     */
    public KeyValueDispatchRunnable(p5_2 target, String key, String value, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // Kind order does not follow the method letters: 1 calls d, 2 calls c, 3 calls e, and
        // every other value calls b.
        switch (kind) {
            case 0:
                p5_2.a(target, key, value);
                break;
            case 1:
                p5_2.d(target, key, value);
                break;
            case 2:
                p5_2.c(target, key, value);
                break;
            case 3:
                p5_2.e(target, key, value);
                break;
            default:
                p5_2.b(target, key, value);
                break;
        }
    }
}
