package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.v1_2;

// Passes the captured AdMetaInfo object to a v1_2 method.
public final class InfoDispatchRunnable implements Runnable {

    /** 0 = v1_2.y(v1_2, AdMetaInfo) */
    /** any other = v1_2.x(v1_2, AdMetaInfo) */
    public final int kind;

    public final v1_2 target;
    public final AdMetaInfo info;

    public InfoDispatchRunnable(v1_2 target, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        // Kind 0 calls y and every other value calls x. Both get the info captured at
        // construction.
        switch (kind) {
            case 0:
                v1_2.y(target, info);
                break;
            default:
                v1_2.x(target, info);
                break;
        }
    }
}
