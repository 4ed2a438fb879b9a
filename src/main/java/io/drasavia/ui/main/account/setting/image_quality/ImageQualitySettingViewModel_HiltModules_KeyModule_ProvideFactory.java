/*
 * Dagger provider for the KeyModule flag. It holds no state, so create always returns one shared
 * instance.
 */
package io.drasavia.ui.main.account.setting.image_quality;

import dagger.internal.Provider;

public final class ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        /**
         * Created on first access to InstanceHolder by class initialization, which the JVM runs
         * only once even under concurrent calls.
         */
        static final ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return ImageQualitySettingViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }
}
