/*
 * Dagger provider for SignInViewModel. create returns one shared factory held lazily in
 * InstanceHolder, and each get call builds a new view model with no dependencies through
 * newInstance.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import dagger.internal.Provider;

public final class SignInViewModel_Factory implements Provider {

    public static final class InstanceHolder {

        static final SignInViewModel_Factory INSTANCE = new SignInViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static SignInViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SignInViewModel newInstance() {
        return new SignInViewModel();
    }

    @Override
    public SignInViewModel get() {
        return newInstance();
    }
}
