/*
 * Keeps RecoveryViewModel's class name as a string key, with a field typed to that class.
 */
package io.drasavia.ui.main.account.viewmodel;

public final class RecoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RecoveryViewModel keepFieldType;

  public static String lazyClassKeyName = "io.drasavia.ui.main.account.viewmodel.RecoveryViewModel";
}
