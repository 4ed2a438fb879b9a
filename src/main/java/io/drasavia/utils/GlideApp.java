/*
 * Static entry point that mirrors Glide's own static API and holds no state; everything, including
 * the singleton lifecycle through init and tearDown, is delegated to Glide. The with overloads
 * choose the lifecycle scope. A View, fragment or activity ties requests to that owner, while a
 * non-activity Context falls back to application scope. Each request manager is cast to
 * GlideRequests. The cast works only when Glide's request manager factory produces GlideRequests
 * instances; otherwise it throws ClassCastException.
 */
package io.drasavia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private GlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String string) {
        return Glide.getPhotoCacheDir(context, string);
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(Glide glide) {
        // Glide.init locks Glide.class, tears down an existing instance and installs this one.
        Glide.init(glide);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        // Drops the Glide singleton, so the next get or with call builds a fresh one.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Uses Glide's default disk cache directory name, so this returns the same directory as
        // the two-argument overload given that name.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Passing an activity-backed Context scopes requests to that activity, while an
        // application Context keeps them alive for the whole process.
        return (GlideRequests) Glide.with(context);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide.init resolves the generated module, tears down an existing instance and builds a
        // new one from the builder, under the Glide.class lock.
        Glide.init(context, builder);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Covers the deprecated platform Fragment type, separately from the androidx Fragment
        // overload above.
        return (GlideRequests) Glide.with(fragment);
    }
}
