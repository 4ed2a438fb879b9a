package io.drasavia.ui.community.common;

/**
 * Builds a SharedRepository, pulling a fresh dependency from the provider on every get call.
 */
public final class SharedRepository_Factory implements r3.c {
    private final r3.c toggleLikeStatusUseCaseProvider;

    private SharedRepository_Factory(r3.c provider) {
        this.toggleLikeStatusUseCaseProvider = provider;
    }

    public static SharedRepository_Factory create(r3.c provider) {
        return new SharedRepository_Factory(provider);
    }

    /**
     * Plain constructor call usable without the provider.
     */
    public static SharedRepository newInstance(ToggleLikeStatusUseCase toggleLikeStatusUseCase) {
        return new SharedRepository(toggleLikeStatusUseCase);
    }

    @Override
    public SharedRepository get() {
        return newInstance((ToggleLikeStatusUseCase) this.toggleLikeStatusUseCaseProvider.get());
    }
}
