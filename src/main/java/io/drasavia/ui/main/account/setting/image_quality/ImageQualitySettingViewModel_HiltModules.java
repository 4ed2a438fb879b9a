/*
 * Holds two Hilt module shapes for ImageQualitySettingViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule supplies a boolean flag.
 */
package io.drasavia.ui.main.account.setting.image_quality;

import androidx.lifecycle.ViewModel;

public final class ImageQualitySettingViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ImageQualitySettingViewModel imageQualitySettingViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Returns a constant true and takes no inputs.
         */
        public static boolean provide() {
            return true;
        }
    }

    private ImageQualitySettingViewModel_HiltModules() {
    }
}
