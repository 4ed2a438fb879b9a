/*
 * Groups two holders for UserPageViewmodel: BindsModule declares it bound as a ViewModel, and
 * KeyModule.provide always returns true. Every constructor here is private.
 */
package io.drasavia.ui.community.userpage;

import androidx.lifecycle.ViewModel;

public final class UserPageViewmodel_HiltModules {
    private UserPageViewmodel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(UserPageViewmodel userPageViewmodel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
