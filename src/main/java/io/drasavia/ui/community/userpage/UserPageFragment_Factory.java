/*
 * Provider that builds a new UserPageFragment on every get. create always returns the same
 * factory, held in a holder class.
 */
package io.drasavia.ui.community.userpage;

import dagger.internal.Provider;

public final class UserPageFragment_Factory implements Provider {

    public static final class InstanceHolder {
        static final UserPageFragment_Factory INSTANCE = new UserPageFragment_Factory();

        private InstanceHolder() {
        }
    }

    public static UserPageFragment_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserPageFragment newInstance() {
        return new UserPageFragment();
    }

    @Override
    public UserPageFragment get() {
        return newInstance();
    }
}
