/*
 * Creates TimelineFragment instances, which need no dependencies. create returns one shared,
 * lazily created factory, and get and newInstance each construct a new fragment on every call.
 */
package io.drasavia.ui.community.timeline;

import dagger.internal.Provider;

public final class TimelineFragment_Factory implements Provider {

    public static final class InstanceHolder {
        static final TimelineFragment_Factory INSTANCE = new TimelineFragment_Factory();

        private InstanceHolder() {
        }
    }

    public static TimelineFragment_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TimelineFragment newInstance() {
        return new TimelineFragment();
    }

    @Override
    public TimelineFragment get() {
        return newInstance();
    }
}
