/*
 * Supplies the key module's boolean as a Dagger Provider. create returns one shared instance held
 * in a lazily loaded nested holder class, and get boxes the result of KeyModule.provide.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import dagger.internal.Provider;

public final class MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        /**
         * This is initialised when InstanceHolder is first accessed, and the JVM's class
         * initialisation makes that thread-safe.
         */
        static final MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MagazinePagingViewerMainViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
