/*
 * Defers a call that passes one byte value to a receiver. Kind 0 calls com.inmobi.media.f0_2.a
 * with a g0_2 receiver, and any other kind calls xb.a.
 */
package app.dispatch2;

import com.inmobi.media.xb;

public final class ByteRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final Object target;
    /**
     * Copied as is, and run() does no range check on it.
     */
    public final byte value;

    public ByteRunnable(Object target, byte value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                com.inmobi.media.f0_2.a((com.inmobi.media.g0_2)(this.target), this.value);
            }
            break;
            default: {
                xb.a((xb)(this.target), this.value);
            }
            break;
        }
    }
}
