/*
 * Defers an i1 callback that takes an AdMetaInfo. Kind 0 calls i1.a and any other kind calls i1.b,
 * with the same owner and info passed in both cases.
 */
package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.i1;

public final class MetaRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final i1 owner;
    public final AdMetaInfo info;

    public MetaRunnable(i1 owner, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                i1.a(this.owner, this.info);
                break;
            default:
                i1.b(this.owner, this.info);
                break;
        }
    }
}
