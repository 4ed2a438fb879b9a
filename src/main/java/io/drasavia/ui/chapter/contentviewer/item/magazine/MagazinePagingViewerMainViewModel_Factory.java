/*
 * Builds MagazinePagingViewerMainViewModel instances for Dagger. create stores a provider of
 * SettingPreferencesRepository, and each get call pulls a repository from it and passes it to
 * newInstance, which calls the constructor.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import dagger.internal.Provider;

import io.drasavia.datastore.SettingPreferencesRepository;

public final class MagazinePagingViewerMainViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    /**
     * The constructor is private, so instances come only from create.
     */
    private MagazinePagingViewerMainViewModel_Factory(Provider dependencyProvider) {
        this.settingPreferencesRepositoryProvider = dependencyProvider;
    }

    public static MagazinePagingViewerMainViewModel_Factory create(Provider settingPreferencesRepositoryProvider) {
        return new MagazinePagingViewerMainViewModel_Factory(settingPreferencesRepositoryProvider);
    }

    public static MagazinePagingViewerMainViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new MagazinePagingViewerMainViewModel(settingPreferencesRepository);
    }

    @Override
    public MagazinePagingViewerMainViewModel get() {
        // A new view model is built on each call. A provider that yields something other than a
        // SettingPreferencesRepository fails at this cast.
        return newInstance((SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get());
    }
}
