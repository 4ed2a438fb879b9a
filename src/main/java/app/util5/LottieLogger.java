/*
 * Logs warnings at most once per distinct message text. The messages already written are kept in a
 * set shared through ContentActivityHandler.
 */
package app.util5;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLogger {
    public static final ContentActivityHandler lock = new ContentActivityHandler();

    public static void init() {
        // getClass only throws NullPointerException if lock is null. Nothing else happens.
        lock.getClass();
    }

    public static void warnOnce(String message) {
        lock.getClass();
        HashSet warnedMessages = ContentActivityHandler.warnedMessages;
        if (!warnedMessages.contains(message)) {
            Log.w("LOTTIE", message, null);
            warnedMessages.add(message);
        }
    }

    public static void warnOnceWithCause(String message, Throwable throwable) {
        lock.getClass();
        HashSet warnedMessages = ContentActivityHandler.warnedMessages;
        // A later call with an equal message logs nothing, even when it carries another cause.
        if (!warnedMessages.contains(message)) {
            Log.w("LOTTIE", message, throwable);
            warnedMessages.add(message);
        }
    }
}
