package app.dispatch2;

import com.inmobi.media.Kb;

// Calls a Kb method chosen by kind on the captured instance.
public final class KbDispatchRunnable implements Runnable {

    /** 0 = Kb.a(target) */
    /** 1 = Kb.c(target) */
    /** any other = Kb.b(target) */
    public final int kind;

    public final Kb target;

    public KbDispatchRunnable(Kb target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 1 calls c, not b. Method b is reached by 2 and by every other value, including
        // negatives.
        switch (kind) {
            case 0:
                Kb.a(target);
                break;
            case 1:
                Kb.c(target);
                break;
            default:
                Kb.b(target);
                break;
        }
    }
}
