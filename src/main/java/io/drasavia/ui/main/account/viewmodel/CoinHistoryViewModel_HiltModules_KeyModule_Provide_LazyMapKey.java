/*
 * Keeps the key module's copy of CoinHistoryViewModel's class-name key, with a field typed to that
 * class.
 */
package io.drasavia.ui.main.account.viewmodel;

public final class CoinHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CoinHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "io.drasavia.ui.main.account.viewmodel.CoinHistoryViewModel";
}
