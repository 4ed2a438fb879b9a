/*
 * Stores MainViewModel's fully qualified class name as a static string key.
 */
package io.drasavia.ui.main;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static MainViewModel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.main.MainViewModel";
}
