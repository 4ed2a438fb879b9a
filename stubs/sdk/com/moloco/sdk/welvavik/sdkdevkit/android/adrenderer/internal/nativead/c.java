// Stand-in for the vendor cloud IAP SDK (R8-renamed names): argument checks and log helper, merged by the shrinker with the app's Glide module base.
package com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead;

import android.util.Log;
import android.util.Size;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Two roles that the shrinker put under one name: the base class of the app's Glide module
 * (io.drasavia.utils.AppDrasaviaGlideModule extends it) and the SDK's static helpers.
 * The checks log a warning instead of throwing, so a missing key never stops the app's start.
 */
public abstract class c extends AppGlideModule {

    /** Checks that a string is not null or empty. */
    public static String m(String value, String message) {
        if (value == null || value.isEmpty()) {
            Log.w("IapSdk", String.valueOf(message));
        }
        return value;
    }

    /** Checks that a value is not null. */
    public static <T> T l(T value, String message) {
        if (value == null) {
            Log.w("IapSdk", String.valueOf(message));
        }
        return value;
    }

    /** Info log. */
    public static void j(String tag, String message) {
        X1.d.c(Log.INFO, null, tag, message);
    }

    /** A width by height size. */
    public static Size a(int width, int height) {
        return new Size(width, height);
    }
}
