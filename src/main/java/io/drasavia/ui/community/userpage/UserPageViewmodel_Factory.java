/*
 * Provider that builds a fresh UserPageViewmodel on every get by asking the wrapped provider for a
 * SharedRepository and passing it to the constructor.
 */
package io.drasavia.ui.community.userpage;

import io.drasavia.ui.community.common.SharedRepository;

import dagger.internal.Provider;

public final class UserPageViewmodel_Factory implements Provider {

    private final Provider repoProvider;

    private UserPageViewmodel_Factory(Provider repoProvider) {
        this.repoProvider = repoProvider;
    }

    @Override
    public UserPageViewmodel get() {
        // The cast fails with ClassCastException if the wrapped provider yields anything other
        // than a SharedRepository.
        return newInstance((SharedRepository) repoProvider.get());
    }

    public static UserPageViewmodel_Factory create(Provider provider) {
        return new UserPageViewmodel_Factory(provider);
    }

    public static UserPageViewmodel newInstance(SharedRepository sharedRepository) {
        return new UserPageViewmodel(sharedRepository);
    }
}
