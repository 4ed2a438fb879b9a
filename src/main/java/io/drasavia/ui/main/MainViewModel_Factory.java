package io.drasavia.ui.main;

import io.drasavia.datastore.SettingPreferencesRepository;
import r3.c;

/**
 * Builds a new MainViewModel on every get(); no instance is cached.
 */
public final class MainViewModel_Factory implements c {
    private final c settingPreferencesRepositoryProvider;

    private MainViewModel_Factory(c dependencyProvider) {
        settingPreferencesRepositoryProvider = dependencyProvider;
    }

    public static MainViewModel_Factory create(c dependencyProvider) {
        return new MainViewModel_Factory(dependencyProvider);
    }

    public static MainViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new MainViewModel(settingPreferencesRepository);
    }

    @Override
    public MainViewModel get() {
        // The repository is fetched per call, so its own scope decides whether view models share
        // one.
        return newInstance((SettingPreferencesRepository) settingPreferencesRepositoryProvider.get());
    }
}
