/*
 * Exposes SalesCoinViewModel's KeyModule.provide as a Dagger factory of Boolean. create returns
 * one shared instance, and get boxes the true result.
 */
package io.drasavia.ui.main.account.viewmodel;

import dagger.internal.Factory;

public final class SalesCoinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static SalesCoinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SalesCoinViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static final class InstanceHolder {
    static final SalesCoinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SalesCoinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
