/*
 * Holds a Kb and an InMobiAdRequestStatus until run(), which hands both, in that order, to one of
 * two static Kb methods selected by kind.
 */
package app.dispatch2;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Kb;

// Passes the captured InMobiAdRequestStatus to a Kb method.
public final class StatusDispatchRunnable implements Runnable {

    /** 0 = Kb.b(Kb, InMobiAdRequestStatus) */
    /** any other = Kb.a(Kb, InMobiAdRequestStatus) */
    public final int kind;

    public final Kb target;
    public final InMobiAdRequestStatus status;

    /**
     * Arguments are stored as given; nothing here checks either for null.
     */
    public StatusDispatchRunnable(Kb target, InMobiAdRequestStatus status, int kind) {
        this.kind = kind;
        this.target = target;
        this.status = status;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Kb.b(target, status);
                break;
            default:
                Kb.a(target, status);
                break;
        }
    }
}
