/*
 * Builds a new MainViewModel on each get call, pulling a SettingPreferencesRepository from the
 * wrapped provider every time. The create method only stores that provider, and newInstance builds
 * the view model directly from a repository the caller already holds.
 */
package io.drasavia.ui.main;

import io.drasavia.datastore.SettingPreferencesRepository;
import dagger.internal.Provider;

public final class MainViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    private MainViewModel_Factory(Provider dependencyProvider) {
        settingPreferencesRepositoryProvider = dependencyProvider;
    }

    public static MainViewModel_Factory create(Provider dependencyProvider) {
        return new MainViewModel_Factory(dependencyProvider);
    }

    public static MainViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new MainViewModel(settingPreferencesRepository);
    }

    @Override
    public MainViewModel get() {
        // Unchecked cast: the provider must yield a SettingPreferencesRepository.
        return newInstance((SettingPreferencesRepository) settingPreferencesRepositoryProvider.get());
    }
}
