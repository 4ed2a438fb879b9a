/*
 * Dagger provider for NoticeViewModel. The view model has no dependencies, so one shared factory
 * lives in InstanceHolder.
 */
package io.drasavia.ui.main.account.setting.notice;

import dagger.internal.Provider;

public final class NoticeViewModel_Factory implements Provider {

    public static final class InstanceHolder {
        static final NoticeViewModel_Factory INSTANCE = new NoticeViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static NoticeViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NoticeViewModel newInstance() {
        return new NoticeViewModel();
    }

    @Override
    public NoticeViewModel get() {
        return newInstance();
    }
}
