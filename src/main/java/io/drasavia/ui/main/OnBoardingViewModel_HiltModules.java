/*
 * Groups OnBoardingViewModel's Hilt modules. KeyModule.provide returns the constant true, and
 * BindsModule declares binds to expose an OnBoardingViewModel under the ViewModel type; private
 * constructors block instantiation.
 */
package io.drasavia.ui.main;

import androidx.lifecycle.ViewModel;

public final class OnBoardingViewModel_HiltModules {

    private OnBoardingViewModel_HiltModules() {
    }

    public static final class KeyModule {

        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public static abstract class BindsModule {

        private BindsModule() {
        }

        public abstract ViewModel binds(OnBoardingViewModel onBoardingViewModel);
    }
}
