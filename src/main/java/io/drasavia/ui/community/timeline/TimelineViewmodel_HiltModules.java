/*
 * Groups two nested holders for TimelineViewmodel's registration. KeyModule.provide always returns
 * true, and BindsModule declares TimelineViewmodel bound as a ViewModel.
 */
package io.drasavia.ui.community.timeline;

import androidx.lifecycle.ViewModel;

public final class TimelineViewmodel_HiltModules {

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

        public abstract ViewModel binds(TimelineViewmodel timelineViewmodel);
    }

    /**
     * The private constructors on this class and on both holders prevent instantiation.
     */
    private TimelineViewmodel_HiltModules() {
    }
}
