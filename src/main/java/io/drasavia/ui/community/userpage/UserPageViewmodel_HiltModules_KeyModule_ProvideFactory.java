/*
 * Provider whose get boxes the constant true from UserPageViewmodel_HiltModules.KeyModule.provide.
 * create hands out one instance kept in a holder class that the JVM initialises on first use.
 */
package io.drasavia.ui.community.userpage;

import dagger.internal.Provider;

public final class UserPageViewmodel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static final UserPageViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserPageViewmodel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static boolean provide() {
        return UserPageViewmodel_HiltModules.KeyModule.provide();
    }

    public static UserPageViewmodel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Boolean get() {
        return provide();
    }
}
