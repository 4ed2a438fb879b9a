/*
 * Keeps the key module's copy of RecoveryViewModel's class-name key and a field of that type.
 */
package io.drasavia.ui.main.account.viewmodel;

public final class RecoveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RecoveryViewModel keepFieldType;

  public static String lazyClassKeyName = "io.drasavia.ui.main.account.viewmodel.RecoveryViewModel";
}
