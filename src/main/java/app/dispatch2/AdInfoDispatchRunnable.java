package app.dispatch2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.k5_2;

// Passes the captured AdMetaInfo object to a k5_2 method chosen by kind.
public final class AdInfoDispatchRunnable implements Runnable {

    /** 0 = k5_2.A, any other = k5_2.y */
    public final int kind;

    public final k5_2 host;

    public final AdMetaInfo info;

    public AdInfoDispatchRunnable(k5_2 host, AdMetaInfo info, int kind) {
        this.kind = kind;
        this.host = host;
        this.info = info;
    }

    @Override
    public void run() {
        // Only kind 0 reaches A. Every other value, including negative or unlisted ones, falls
        // through to y with the same host and info.
        switch (kind) {
            case 0:
                k5_2.A(host, info);
                break;
            default:
                k5_2.y(host, info);
                break;
        }
    }
}
