package com.pridalio.android.paycologin.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class UiThreadHelper {
    public static void assertNotOnUiThread() {
        if (isOnUiThread()) {
            throw new IllegalStateException("Expected not to run on UI thread!");
        }
    }

    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            throw new IllegalStateException("Expected to run on UI thread!");
        }
    }

    public static boolean isOnUiThread() {
        // A thread without a Looper has myLooper() null, so this returns false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    /**
     * On the main thread the runnable runs before this returns. Otherwise it is queued and runs
     * later.
     */
    public static void runOnUiThread(@NonNull Runnable runnable) {
        if (!isOnUiThread()) {
            // If we're not on the UI (main) thread, then we should run this code on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
            return;
        }

        // Since we're already on the UI thread, just run this code.
        runnable.run();
    }
}
