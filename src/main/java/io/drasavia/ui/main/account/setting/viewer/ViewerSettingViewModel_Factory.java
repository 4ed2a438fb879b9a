/*
 * Supplies ViewerSettingViewModel instances to Dagger from a SettingPreferencesRepository provider
 * given to create.
 */
package io.drasavia.ui.main.account.setting.viewer;

import io.drasavia.datastore.SettingPreferencesRepository;

import dagger.internal.Provider;

public final class ViewerSettingViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    private ViewerSettingViewModel_Factory(Provider settingPreferencesRepositoryProvider) {
        this.settingPreferencesRepositoryProvider = settingPreferencesRepositoryProvider;
    }

    public static ViewerSettingViewModel_Factory create(Provider settingPreferencesRepositoryProvider) {
        return new ViewerSettingViewModel_Factory(settingPreferencesRepositoryProvider);
    }

    /**
     * Constructs the view model directly from a repository, without going through any provider.
     */
    public static ViewerSettingViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new ViewerSettingViewModel(settingPreferencesRepository);
    }

    @Override
    public ViewerSettingViewModel get() {
        // Fetches the repository from the provider on each call; how many instances exist depends
        // on that provider's scope.
        return newInstance((SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get());
    }
}
