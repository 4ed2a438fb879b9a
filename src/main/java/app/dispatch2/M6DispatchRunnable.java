package app.dispatch2;

import com.inmobi.media.M6;

// Calls an M6 method chosen by kind on the captured instance.
public final class M6DispatchRunnable implements Runnable {

    /** 0 = M6.d(target) */
    /** 1 = M6.e(target) */
    /** 2 = M6.a(target) */
    /** any other = M6.b(target) */
    public final int kind;

    public final M6 target;

    public M6DispatchRunnable(M6 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The mapping is 0 to d, 1 to e and 2 to a. Kind 3 and every other value fall to b.
        switch (kind) {
            case 0:
                M6.d(target);
                break;
            case 1:
                M6.e(target);
                break;
            case 2:
                M6.a(target);
                break;
            default:
                M6.b(target);
                break;
        }
    }
}
