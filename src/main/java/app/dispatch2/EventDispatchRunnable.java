package app.dispatch2;

import com.inmobi.media.S9;
import com.inmobi.media.w0_2;

// Forwards the captured S9 instance to a w0_2 method chosen by kind.
public final class EventDispatchRunnable implements Runnable {

    /** 0 = w0_2.b(w0_2, S9). */
    /** any other = w0_2.c(w0_2, S9). */
    public final int kind;

    public final w0_2 target;

    public final S9 data;

    public EventDispatchRunnable(w0_2 target, S9 data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void run() {
        // Kind 0 calls b and every other value calls c, each with the same target and captured S9
        // instance.
        switch (kind) {
            case 0:
                w0_2.b(target, data);
                break;
            default:
                w0_2.c(target, data);
                break;
        }
    }
}
