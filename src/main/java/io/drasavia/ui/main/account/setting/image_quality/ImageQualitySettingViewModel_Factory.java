/*
 * Supplies ImageQualitySettingViewModel instances to Dagger, taking a SettingPreferencesRepository
 * from the provider passed to create.
 */
package io.drasavia.ui.main.account.setting.image_quality;

import io.drasavia.datastore.SettingPreferencesRepository;

import dagger.internal.Provider;

public final class ImageQualitySettingViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    private ImageQualitySettingViewModel_Factory(Provider settingPreferencesRepositoryProvider) {
        this.settingPreferencesRepositoryProvider = settingPreferencesRepositoryProvider;
    }

    public static ImageQualitySettingViewModel_Factory create(Provider settingPreferencesRepositoryProvider) {
        return new ImageQualitySettingViewModel_Factory(settingPreferencesRepositoryProvider);
    }

    /**
     * Builds the view model directly when a repository is already at hand, with no provider
     * involved.
     */
    public static ImageQualitySettingViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new ImageQualitySettingViewModel(settingPreferencesRepository);
    }

    @Override
    public ImageQualitySettingViewModel get() {
        // Asks the provider again on every get, so whether the repository is shared depends on
        // that provider's scope.
        return newInstance((SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get());
    }
}
