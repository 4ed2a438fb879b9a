package app.dispatch2;

import com.facebook.UserSettingsManager;
import com.inmobi.media.Db;

// Passes the captured long to a static helper chosen by kind.
public final class TimeDispatchRunnable implements Runnable {

    /** 0 = Db.a. */
    /** any other = UserSettingsManager.a. */
    public final int kind;

    /**
     * The value captured at construction is passed, not one read when run() executes. Nothing else
     * is held.
     */
    public final long time;

    public TimeDispatchRunnable(long time, int kind) {
        this.kind = kind;
        this.time = time;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Db.a(time);
                break;
            default:
                UserSettingsManager.a(time);
                break;
        }
    }
}
