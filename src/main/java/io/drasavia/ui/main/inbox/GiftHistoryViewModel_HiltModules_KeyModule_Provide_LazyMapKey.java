/*
 * Keeps the key module's copy of GiftHistoryViewModel's class-name key and a field of that type.
 */
package io.drasavia.ui.main.inbox;

public final class GiftHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GiftHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "io.drasavia.ui.main.inbox.GiftHistoryViewModel";
}
