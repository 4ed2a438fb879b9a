/*
 * Dagger provider for SignUpViewModel. create returns one shared factory held lazily in
 * InstanceHolder, and each get call builds a new view model with no dependencies through
 * newInstance.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import dagger.internal.Provider;

public final class SignUpViewModel_Factory implements Provider {

    public static final class InstanceHolder {

        static final SignUpViewModel_Factory INSTANCE = new SignUpViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static SignUpViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SignUpViewModel newInstance() {
        return new SignUpViewModel();
    }

    @Override
    public SignUpViewModel get() {
        return newInstance();
    }
}
