/*
 * Singleton provider of the key module's Boolean: create returns one shared instance, and get
 * boxes KeyModule.provide(), which is always true.
 */
package io.drasavia.ui.chapter.contentviewer;

import dagger.internal.Provider;

public final class ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        /**
         * The instance lives in a nested holder class, so it is built only when InstanceHolder is
         * first used, and JVM class initialization makes that construction thread-safe.
         */
        static final ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ContentViewerViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
