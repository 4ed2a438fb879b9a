/*
 * Builds a SharedRepository by asking the stored provider for a ToggleLikeStatusUseCase. Each get
 * call constructs a new repository; whether the use case inside it is shared depends only on what
 * the provider returns.
 */
package io.drasavia.ui.community.common;

import dagger.internal.Provider;

public final class SharedRepository_Factory implements Provider {
    private final Provider toggleLikeStatusUseCaseProvider;

    private SharedRepository_Factory(Provider provider) {
        this.toggleLikeStatusUseCaseProvider = provider;
    }

    public static SharedRepository_Factory create(Provider provider) {
        return new SharedRepository_Factory(provider);
    }

    /**
     * Static path that skips the provider, for callers that already hold the use case.
     */
    public static SharedRepository newInstance(ToggleLikeStatusUseCase toggleLikeStatusUseCase) {
        return new SharedRepository(toggleLikeStatusUseCase);
    }

    @Override
    public SharedRepository get() {
        return newInstance((ToggleLikeStatusUseCase) this.toggleLikeStatusUseCaseProvider.get());
    }
}
