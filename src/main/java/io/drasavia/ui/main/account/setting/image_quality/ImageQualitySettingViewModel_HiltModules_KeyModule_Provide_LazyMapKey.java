/*
 * Stores ImageQualitySettingViewModel's class name for the KeyModule binding, with a typed field
 * that keeps the class referenced.
 */
package io.drasavia.ui.main.account.setting.image_quality;

public final class ImageQualitySettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ImageQualitySettingViewModel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel";
}
