/*
 * Captures a v target, a long timestamp and a double value, and on run passes that same pair to
 * one of eleven methods of v selected by kind.
 */
package ad.dispatch;

import com.elvovia.ad.internal.v;

public final class TimedCallRunnable implements Runnable {
    public final int kind;

    public final v target;
    public final long timestamp;
    public final double value;

    public TimedCallRunnable(v target, long timestamp, double value, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
        this.value = value;
    }

    public final void run() {
        // The kind-to-method order is not alphabetical: 0 calls c, 5 calls b and 9 calls a, so
        // check this table before reusing a kind. Kinds 0 through 9 each have their own branch,
        // and 10 or any other value, including negatives, reaches i.
        switch (this.kind) {
            case 0:
                this.target.c(this.timestamp, this.value);
                break;
            case 1:
                this.target.f(this.timestamp, this.value);
                break;
            case 2:
                this.target.d(this.timestamp, this.value);
                break;
            case 3:
                this.target.e(this.timestamp, this.value);
                break;
            case 4:
                this.target.j(this.timestamp, this.value);
                break;
            case 5:
                this.target.b(this.timestamp, this.value);
                break;
            case 6:
                this.target.k(this.timestamp, this.value);
                break;
            case 7:
                this.target.g(this.timestamp, this.value);
                break;
            case 8:
                this.target.h(this.timestamp, this.value);
                break;
            case 9:
                this.target.a(this.timestamp, this.value);
                break;
            default:
                this.target.i(this.timestamp, this.value);
                break;
        }
    }
}
