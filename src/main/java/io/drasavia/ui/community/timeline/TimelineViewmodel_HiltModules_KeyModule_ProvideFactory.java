/*
 * Exposes KeyModule's constant through the Provider interface. The shared factory returned by
 * create answers get with Boolean.valueOf(true), which comes from delegating to KeyModule.provide.
 */
package io.drasavia.ui.community.timeline;

import dagger.internal.Provider;

public final class TimelineViewmodel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        static final TimelineViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimelineViewmodel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static TimelineViewmodel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return TimelineViewmodel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
