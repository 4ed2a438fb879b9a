package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Q7;

// Dispatches with one AdMetaInfo argument to one of two Q7 callback methods.
public final class Q7InfoDispatchRunnable implements Runnable {

    /** 0 = Q7.z(Q7, AdMetaInfo) */
    /** any other = Q7.A(Q7, AdMetaInfo) */
    public final int kind;

    public final Q7 target;

    /** Second param of the target method. */
    public final AdMetaInfo info;

    public Q7InfoDispatchRunnable(Q7 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        // Only 0 selects z; all other values call A. The final info field means every run passes
        // the same object.
        switch (kind) {
            case 0:
                // z(Q7, AdMetaInfo)
                Q7.z(target, info);
                break;
            default:
                // A(Q7, AdMetaInfo)
                Q7.A(target, info);
                break;
        }
    }
}
