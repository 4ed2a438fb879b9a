/*
 * Key-name holder for the KeyModule binding of ViewerSettingViewModel, with a typed field that
 * keeps the class referenced.
 */
package io.drasavia.ui.main.account.setting.viewer;

public final class ViewerSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static ViewerSettingViewModel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel";
}
