/*
 * Builds a TimelineViewmodel from a SharedRepository taken from the stored provider. Each get call
 * constructs a new view model, and create wraps whatever provider it is given.
 */
package io.drasavia.ui.community.timeline;

import dagger.internal.Provider;

import io.drasavia.ui.community.common.SharedRepository;

public final class TimelineViewmodel_Factory implements Provider {
    private final Provider repoProvider;

    private TimelineViewmodel_Factory(Provider provider) {
        this.repoProvider = provider;
    }

    public static TimelineViewmodel_Factory create(Provider provider) {
        return new TimelineViewmodel_Factory(provider);
    }

    /**
     * Direct constructor path for callers that already hold the repository, bypassing the
     * provider.
     */
    public static TimelineViewmodel newInstance(SharedRepository sharedRepository) {
        return new TimelineViewmodel(sharedRepository);
    }

    @Override
    public TimelineViewmodel get() {
        return newInstance((SharedRepository) this.repoProvider.get());
    }
}
