package app.dispatch2;

import com.inmobi.media.p5_2;

// Forwards a boolean+String pair to a p5_2 helper chosen by kind.
public final class FlagKeyDispatchRunnable implements Runnable {

    /** 0 = a. */
    /** any other = b. */
    public final int kind;

    public final p5_2 target;

    /** Forwarded boolean argument. */
    public final boolean flag;

    /** Forwarded String argument. */
    public final String key;

    /**
     * Flag and key are fixed at construction, so each run sends the same pair.
     */
    public FlagKeyDispatchRunnable(p5_2 target, boolean flag, String key, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final void run() {
        // Only 0 selects a; every other value selects b. Both branches pass the values stored at
        // construction.
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                String key = this.key;
                p5_2.a(target, flag, key);
                break;
            }
            default: {
                boolean flag = this.flag;
                String key = this.key;
                p5_2.b(target, flag, key);
                break;
            }
        }
    }
}
