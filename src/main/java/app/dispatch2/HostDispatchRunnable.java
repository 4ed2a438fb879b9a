package app.dispatch2;

import com.inmobi.media.k5_2;

// Calls a k5_2 method chosen by kind on the captured host.
public final class HostDispatchRunnable implements Runnable {

    /** 0 = k5_2.z, 1 = k5_2.B, any other = k5_2.x */
    public final int kind;

    public final k5_2 host;

    public HostDispatchRunnable(k5_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        // Values other than 0 and 1 are not rejected. They all call x, so an unlisted kind still
        // runs a method.
        switch (kind) {
            case 0:
                k5_2.z(host);
                break;
            case 1:
                k5_2.B(host);
                break;
            default:
                k5_2.x(host);
                break;
        }
    }
}
