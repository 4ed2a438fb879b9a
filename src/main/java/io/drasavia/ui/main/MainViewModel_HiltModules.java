/*
 * Holds two Hilt modules for MainViewModel. KeyModule's provide returns true, and BindsModule's
 * abstract binds exposes a MainViewModel as a ViewModel; private constructors block instantiation.
 */
package io.drasavia.ui.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {

    private MainViewModel_HiltModules() {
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

        public abstract ViewModel binds(MainViewModel mainViewModel);
    }
}
