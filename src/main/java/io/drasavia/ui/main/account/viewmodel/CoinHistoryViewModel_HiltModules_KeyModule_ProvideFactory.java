/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create returns one shared instance,
 * and get boxes the true that provide returns.
 */
package io.drasavia.ui.main.account.viewmodel;

import dagger.internal.Factory;

public final class CoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static CoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CoinHistoryViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    // Autoboxes the primitive result so it fits Factory<Boolean>.
    return provide();
  }

  public static final class InstanceHolder {
    static final CoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoinHistoryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
