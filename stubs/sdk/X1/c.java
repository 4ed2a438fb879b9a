// Stand-in for the vendor cloud IAP SDK (R8-renamed names): its in-process broadcast manager.
package X1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/** In-process receiver registry, kept in memory; nothing in the stand-in sends to it. */
public final class c {
    private static c instance;

    private final List<Object[]> receivers = new ArrayList<>();

    private c() {
    }

    /** The process-wide manager. */
    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** Registers a receiver for the filter. */
    public synchronized void c(IntentFilter filter, BroadcastReceiver receiver) {
        receivers.add(new Object[]{filter, receiver});
    }
}
