/*
 * Exposes GiftHistoryViewModel's KeyModule.provide as a Dagger factory of Boolean. create returns
 * one shared instance, and get boxes the true result.
 */
package io.drasavia.ui.main.inbox;

import dagger.internal.Factory;

public final class GiftHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static GiftHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftHistoryViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static final class InstanceHolder {
    static final GiftHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
