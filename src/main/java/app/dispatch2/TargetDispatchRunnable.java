package app.dispatch2;

import com.inmobi.media.p5_2;

// Calls a p5_2 target method chosen by kind.
public final class TargetDispatchRunnable implements Runnable {

    public final int kind;

    public final p5_2 target;

    /**
     * With kind:
     *   0 — p5_2.a((p5_2) target)
     *   1 — p5_2.c((p5_2) target)
     *   any other — p5_2.b((p5_2) target)
     */
    public TargetDispatchRunnable(p5_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 1 calls c. Every other value beyond 0, including negatives, calls b, so case order
        // decides which method runs.
        switch (kind) {
            case 0:
                p5_2.a(target);
                break;
            case 1:
                p5_2.c(target);
                break;
            default:
                p5_2.b(target);
                break;
        }
    }
}
