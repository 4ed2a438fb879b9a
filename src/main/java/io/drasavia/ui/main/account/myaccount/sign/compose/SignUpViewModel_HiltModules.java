/*
 * Hilt module pair for SignUpViewModel: KeyModule's provide always returns true, and BindsModule
 * binds SignUpViewModel as a ViewModel. Neither class can be instantiated from outside.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.lifecycle.ViewModel;

public final class SignUpViewModel_HiltModules {

    private SignUpViewModel_HiltModules() {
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

        public abstract ViewModel binds(SignUpViewModel viewModel);
    }
}
