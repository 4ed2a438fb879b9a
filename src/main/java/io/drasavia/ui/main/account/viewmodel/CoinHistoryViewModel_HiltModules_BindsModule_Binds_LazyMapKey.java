/*
 * Keeps CoinHistoryViewModel's class name as a string key, plus a field typed to that class.
 */
package io.drasavia.ui.main.account.viewmodel;

public final class CoinHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CoinHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel";
}
