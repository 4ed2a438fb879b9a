/*
 * Exposes KeyModule.provide as a Provider that returns a boxed true. A single shared instance,
 * built lazily through the nested holder class on the first create call, serves every caller.
 */
package io.drasavia.ui.main;

import dagger.internal.Provider;

public final class OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static final OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return OnBoardingViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive returned by provide; Boolean.valueOf returns the cached Boolean.TRUE
        // rather than a new object.
        return Boolean.valueOf(provide());
    }
}
