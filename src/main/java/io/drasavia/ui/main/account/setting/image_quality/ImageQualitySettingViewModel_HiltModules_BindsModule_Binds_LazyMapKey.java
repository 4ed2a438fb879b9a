/*
 * Keeps ImageQualitySettingViewModel's fully qualified name as a string key, plus a field of that
 * type so the class stays referenced.
 */
package io.drasavia.ui.main.account.setting.image_quality;

public final class ImageQualitySettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static ImageQualitySettingViewModel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel";
}
