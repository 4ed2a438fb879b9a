package app.dispatch2;

import com.inmobi.media.C9;

// Calls either C9.a or C9.b on the target, based on kind.
public final class StateDispatchRunnable implements Runnable {

    /** 0 = C9.a. */
    /** any other = C9.b. */
    public final int kind;

    public final C9 target;

    public StateDispatchRunnable(C9 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Only 0 selects a. Every other value, including negatives, runs b on the same target.
        switch (kind) {
            case 0:
                C9.a(target);
                break;
            default:
                C9.b(target);
                break;
        }
    }
}
