/*
 * Defers a single String value to one of three static consumers: X0_2.b for kind 0,
 * AnalyticsUserIDStore.b for kind 1 and CodelessManager.a for every other kind. The value is
 * passed on as stored, including when it is null.
 */
package app.dispatch2;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.codeless.CodelessManager;
import com.inmobi.media.X0_2;

public final class TrackingRunnable implements Runnable {
    // Selects which callback run() invokes.
    public final int kind;
    public final String value;

    public TrackingRunnable(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                X0_2.b(this.value);
                break;
            case 1:
                AnalyticsUserIDStore.b(this.value);
                break;
            default:
                CodelessManager.a(this.value);
                break;

        }
    }
}
