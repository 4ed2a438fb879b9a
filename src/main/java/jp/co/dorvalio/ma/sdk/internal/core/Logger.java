/*
 * Static logging helpers that do nothing until enableDebugMode() turns on the shared IS_DEBUG
 * flag, and no call here turns it back off. e and d write to logcat at error and debug level. The
 * ev and dv variants also dump the caller's stack, and toast shows a short toast on the main
 * thread. Single-argument forms use DEFAULT_TAG.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class Logger {

    private static final String DEFAULT_TAG = "DAC-MA";

    private static Toast toast;
    /**
     * Bound to the main looper so toast can be called from any thread.
     */
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void enableDebugMode() {
        IS_DEBUG = true;
    }

    public static void e(Object message) {
        e(DEFAULT_TAG, message);
    }

    public static void e(String tag, Object message) {
        if (IS_DEBUG) {
            Log.e(tag, message.toString());
        }
    }

    public static void d(Object message) {
        d(DEFAULT_TAG, message.toString());
    }

    public static void d(String tag, Object message){
        if (IS_DEBUG) {
            Log.d(tag, message.toString());
        }
    }

    public static void ev(Object message) {
        ev(DEFAULT_TAG, message.toString());
    }

    public static void ev(String tag, Object message) {
        if (IS_DEBUG) {
            Log.e(tag, message.toString());
            stacktraceMessage();
        }
    }

    public static void dv(Object message) {
        dv(DEFAULT_TAG, message.toString());
    }

    public static void dv(String tag, Object message) {
        if (IS_DEBUG) {
            Log.d(tag, message.toString());
            stacktraceMessage();
        }
    }

    public static void toast(final Context context, final Object message) {
        // Returns before posting anything when debug mode is off or there is no context.
        if (!IS_DEBUG || context == null) return;

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast keeps rapid calls from stacking, so only the
                // latest shows; the field is touched only on the main thread through uiHandler.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private static void stacktraceMessage() {
        StackTraceElement[] array = Thread.currentThread().getStackTrace();
        String className;
        String methodName;
        int lineNumber;

        StringBuilder sb = new StringBuilder();
        // Starts at frame 4 to skip the innermost frames, such as this method's own, and stops
        // after frame 19. At most 16 frames are logged, each as SimpleClass#method():line.
        for (int i = 4; i < 20; i++) {
            if (array.length <= i) break;
            className = Thread.currentThread().getStackTrace()[i].getClassName();
            // Keeps only the simple class name, so a.b.Foo becomes Foo; a name without a dot stays
            // whole because lastIndexOf gives -1.
            className = className.substring(className.lastIndexOf(".") + 1);
            methodName = Thread.currentThread().getStackTrace()[i].getMethodName();
            lineNumber = Thread.currentThread().getStackTrace()[i].getLineNumber();

            sb.append(className + "#" + methodName + "():" + lineNumber + "\n");
        }

        Log.d("STACK LOGS", sb.toString());
    }

    private static boolean IS_DEBUG = false;

}
