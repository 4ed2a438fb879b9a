/*
 * Collects static one-call helpers for building typefaces and font variation axes, setting paint
 * font variations, layout justification and view focusability, and getting a job service binder.
 */
package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.IBinder;
import android.text.StaticLayout;
import android.view.View;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileDescriptor;

public abstract class d {
    public static void B() {
    }

    public static Typeface.Builder c(AssetManager assetManager, String path) {
        return new Typeface.Builder(assetManager, path);
    }

    public static Typeface.Builder e(File file) {
        return new Typeface.Builder(file);
    }

    public static Typeface.Builder f(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    /**
     * i always builds the axis tagged wght, whereas j takes a four-character tag from the caller;
     * a weight of 700 here gives a wght axis at 700.
     */
    public static FontVariationAxis i(float f) {
        return new FontVariationAxis("wght", f);
    }

    public static FontVariationAxis j(String tag, float f) {
        return new FontVariationAxis(tag, f);
    }

    public static IBinder k(JobIntentService.JobServiceEngineImpl jobServiceEngineImpl) {
        return jobServiceEngineImpl.getBinder();
    }

    public static void m() {
    }

    public static void n(int i, View view) {
        // The int form of setFocusable takes NOT_FOCUSABLE, FOCUSABLE or FOCUSABLE_AUTO rather
        // than a boolean.
        view.setFocusable(i);
    }

    public static void o(android.graphics.Paint paint) {
        // Passing null clears any font variation settings on the paint, whereas p applies the
        // caller's settings string.
        paint.setFontVariationSettings(null);
    }

    public static void p(android.graphics.Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void q(StaticLayout.Builder builder, int i) {
        // The mode is a StaticLayout justification constant, such as none or inter-word.
        builder.setJustificationMode(i);
    }

    public static void z() {
    }
}
