/*
 * Supplies ToggleLikeStatusUseCase instances through one shared factory object. The factory itself
 * is a lazily created singleton, but get builds a new use case on every call.
 */
package io.drasavia.ui.community.common;

import dagger.internal.Provider;

public final class ToggleLikeStatusUseCase_Factory implements Provider {

    /**
     * The holder defers creating INSTANCE until the first call to create, and class initialisation
     * makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        static final ToggleLikeStatusUseCase_Factory INSTANCE = new ToggleLikeStatusUseCase_Factory();

        private InstanceHolder() {
        }
    }

    public static ToggleLikeStatusUseCase_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ToggleLikeStatusUseCase newInstance() {
        return new ToggleLikeStatusUseCase();
    }

    @Override
    public ToggleLikeStatusUseCase get() {
        return newInstance();
    }
}
