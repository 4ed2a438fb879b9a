/*
 * Static wrappers that call newer Android platform APIs directly: typed Bundle and Intent getters,
 * BoringLayout, EditorBoundsInfo, line-break config and back-invocation dispatch. Each method
 * links straight against those APIs, so callers must reach them only on releases that provide
 * them.
 */
package compat.platform;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager.AccessibilityServicesStateChangeListener;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import adapters.BackInvokeHandler;
import androidx.appcompat.app.c;

import io.drasavia.ui.compose.activity.ComposableScreen;

import java.io.Serializable;

public abstract class PlatformCompat {

    public static Object getProfilePictureUri(Bundle subCredential) {
        // Typed getParcelable returns null when the key is absent; the stored value is expected to
        // be a Uri.
        return subCredential.getParcelable(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                android.net.Uri.class);
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Wraps the fixed flag value 128 in the typed flags object that the newer package queries
        // take.
        return PackageManager.PackageInfoFlags.of(128L);
    }

    public static BoringLayout.Metrics createBoringMetrics(
            CharSequence expandedText,
            TextPaint textPaintForLayout,
            TextDirectionHeuristic textDirectionHeuristic) {
        // Returns null when the text cannot be laid out as a single boring line. True enables
        // fallback line spacing, and null lets the platform allocate fresh metrics.
        return BoringLayout.isBoring(
                expandedText, textPaintForLayout, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(
            CharSequence ellipsizedText,
            TextPaint textPaintForLayout,
            int availableWidth,
            Layout.Alignment alignment,
            float lineSpacingMultiplier,
            float lineSpacingExtra,
            BoringLayout.Metrics textLineBounds,
            boolean canUseFallbackLineSpacing,
            boolean shouldEllipsize,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth) {
        // Arguments go in the constructor's order, not this method's: canUseFallbackLineSpacing
        // goes eighth and shouldEllipsize goes last.
        return new BoringLayout(
                ellipsizedText,
                textPaintForLayout,
                availableWidth,
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                textLineBounds,
                canUseFallbackLineSpacing,
                ellipsize,
                ellipsizedWidth,
                shouldEllipsize);
    }

    public static android.view.accessibility.AccessibilityManager.AccessibilityServicesStateChangeListener
            asAccessibilityListener(Object listener) {
        // Unchecked cast; an object that does not implement the listener interface throws
        // ClassCastException here.
        return (AccessibilityServicesStateChangeListener) listener;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object callback) {
        // Same cast rule as the accessibility listener above.
        return (OnBackInvokedCallback) callback;
    }

    public static Serializable getComposableScreenExtra(Intent intent) {
        // Reads the serializable extra under a fixed key as a ComposableScreen; an absent extra
        // gives null.
        return intent.getSerializableExtra("extra_composable_screen", ComposableScreen.class);
    }

    public static Object getAuthorItem(Bundle extras) {
        return extras.getParcelable("authorItem", io.drasavia.model.AuthorItem.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackInvokeHandler callback) {
        // Default priority runs after any overlay-priority callbacks registered on the same
        // dispatcher.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
    }

    public static void registerOverlayBackCallback(
            OnBackInvokedDispatcher dispatcher,
            c callback) {
        // Overlay priority is consulted before default-priority callbacks, so this callback
        // handles back first.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
