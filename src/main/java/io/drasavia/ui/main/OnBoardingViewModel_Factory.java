/*
 * Creates a new OnBoardingViewModel on every get, fetching the SettingPreferencesRepository from
 * the stored provider each time. The create method just wraps the provider, while newInstance
 * builds the view model directly from a repository already in hand.
 */
package io.drasavia.ui.main;

import io.drasavia.datastore.SettingPreferencesRepository;
import dagger.internal.Provider;

public final class OnBoardingViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    private OnBoardingViewModel_Factory(Provider dependencyProvider) {
        settingPreferencesRepositoryProvider = dependencyProvider;
    }

    public static OnBoardingViewModel_Factory create(Provider dependencyProvider) {
        return new OnBoardingViewModel_Factory(dependencyProvider);
    }

    public static OnBoardingViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new OnBoardingViewModel(settingPreferencesRepository);
    }

    @Override
    public OnBoardingViewModel get() {
        // Unchecked cast; a provider that yields another type throws ClassCastException here.
        return newInstance((SettingPreferencesRepository) settingPreferencesRepositoryProvider.get());
    }
}
