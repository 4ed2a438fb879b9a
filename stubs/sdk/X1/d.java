// Stand-in for the vendor cloud IAP SDK (R8-renamed names): the SDK's internal logger.
package X1;

import android.util.Log;

public final class d {
    /** Lowest priority that is written (android.util.Log levels); 5 = WARN. */
    public static volatile int c = Log.DEBUG;

    private d() {
    }

    /** Debug message. */
    public static void a(String tag, String message) {
        c(Log.DEBUG, null, tag, message);
    }

    /** Message with a priority and an optional throwable. */
    public static void c(int priority, Throwable error, String tag, String message) {
        if (priority < c) {
            return;
        }
        String text = error == null ? String.valueOf(message)
                : message + "\n" + Log.getStackTraceString(error);
        Log.println(priority, String.valueOf(tag), text);
    }
}
