/*
 * Builds ContentViewerViewModel instances from a provider of SettingPreferencesRepository: create
 * wraps the provider, and get resolves the repository and then calls newInstance.
 */
package io.drasavia.ui.chapter.contentviewer;

import io.drasavia.datastore.SettingPreferencesRepository;

import dagger.internal.Provider;

public final class ContentViewerViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    private ContentViewerViewModel_Factory(Provider provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static ContentViewerViewModel_Factory create(Provider provider) {
        return new ContentViewerViewModel_Factory(provider);
    }

    public static ContentViewerViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new ContentViewerViewModel(settingPreferencesRepository);
    }

    @Override
    public ContentViewerViewModel get() {
        // Each get builds a new view model; only the repository may be shared, depending on the
        // provider.
        return newInstance((SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get());
    }
}
