/*
 * Static class-name key for OnBoardingViewModel, using the same string as the binds variant.
 */
package io.drasavia.ui.main;

public final class OnBoardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static OnBoardingViewModel keepFieldType;
    public static String lazyClassKeyName = "io.drasavia.ui.main.OnBoardingViewModel";
}
