/*
 * Hilt module pair for SignInViewModel: KeyModule's provide always returns true, and BindsModule
 * binds SignInViewModel as a ViewModel. Neither class can be instantiated from outside.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.lifecycle.ViewModel;

public final class SignInViewModel_HiltModules {

    private SignInViewModel_HiltModules() {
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

        public abstract ViewModel binds(SignInViewModel viewModel);
    }
}
