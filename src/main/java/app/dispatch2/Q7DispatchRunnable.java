package app.dispatch2;

import com.inmobi.media.Q7;

// Calls a Q7 method chosen by kind on the captured instance.
public final class Q7DispatchRunnable implements Runnable {

    /** 0 = Q7.C(target), 1 = Q7.x(target), any other = Q7.B(target) */
    public final int kind;

    public final Q7 target;

    public Q7DispatchRunnable(Q7 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 0 calls C and 1 calls x. Every other value, including negatives, calls B.
        switch (kind) {
            case 0:
                Q7.C(target);
                break;
            case 1:
                Q7.x(target);
                break;
            default:
                Q7.B(target);
                break;
        }
    }
}
