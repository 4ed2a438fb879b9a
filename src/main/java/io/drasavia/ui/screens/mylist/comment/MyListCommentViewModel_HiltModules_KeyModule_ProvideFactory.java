/*
 * Provides KeyModule's boolean through a singleton provider: the holder class creates INSTANCE on
 * the first call to create, and get boxes the result of provide, which is always true.
 */
package io.drasavia.ui.screens.mylist.comment;

import dagger.internal.Provider;

public final class MyListCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static final MyListCommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyListCommentViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static MyListCommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return MyListCommentViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
