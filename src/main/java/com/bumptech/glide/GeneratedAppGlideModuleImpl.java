package com.bumptech.glide;

import androidx.annotation.NonNull;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's Glide module (the build runs no
 * processor): Glide finds this class by name and makes its request managers
 * {@link io.drasavia.utils.GlideRequests}, the type GlideApp.with hands out. The app's module
 * (io.drasavia.utils.AppDrasaviaGlideModule, its disk cache and secure loaders) is left out of the
 * build, so Glide's default options and components apply; like that module, manifest parsing is off.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Glide builds this class reflectively through this Context constructor. Nothing is read from
     * the context.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also loading modules declared in the manifest.
        return false;
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // The set is empty, so no library module is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
