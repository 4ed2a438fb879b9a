/*
 * Holds ViewerSettingViewModel's qualified name as a key string, with a typed field that keeps the
 * class referenced.
 */
package io.drasavia.ui.main.account.setting.viewer;

public final class ViewerSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static ViewerSettingViewModel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel";
}
