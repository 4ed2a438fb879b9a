/*
 * Supplies SalesCoinViewModel instances to Dagger. create returns one shared factory, and each get
 * builds a new view model through newInstance, which needs no dependencies.
 */
package io.drasavia.ui.main.account.viewmodel;

import dagger.internal.Factory;

public final class SalesCoinViewModel_Factory implements Factory<SalesCoinViewModel> {
  public static SalesCoinViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SalesCoinViewModel newInstance() {
    return new SalesCoinViewModel();
  }

  @Override
  public SalesCoinViewModel get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    static final SalesCoinViewModel_Factory INSTANCE = new SalesCoinViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
