/*
 * Keeps GiftHistoryViewModel's class name as a string key, with a field typed to that class.
 */
package io.drasavia.ui.main.inbox;

public final class GiftHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GiftHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "io.drasavia.ui.main.inbox.GiftHistoryViewModel";
}
