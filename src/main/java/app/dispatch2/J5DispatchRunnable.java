package app.dispatch2;

import com.inmobi.media.J5;

// Calls a J5 method chosen by kind on the captured instance.
public final class J5DispatchRunnable implements Runnable {

    /** 0 = J5.b(target) */
    /** any other = J5.a(target) */
    public final int kind;

    public final J5 target;

    public J5DispatchRunnable(J5 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 0 calls b, not a. Every other value calls a on the same target.
        switch (kind) {
            case 0:
                J5.b(target);
                break;
            default:
                J5.a(target);
                break;
        }
    }
}
