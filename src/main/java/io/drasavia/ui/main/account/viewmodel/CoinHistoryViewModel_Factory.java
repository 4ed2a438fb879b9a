/*
 * Supplies CoinHistoryViewModel instances to Dagger. create returns one shared factory, and each
 * get builds a new view model through newInstance, which takes no dependencies.
 */
package io.drasavia.ui.main.account.viewmodel;

import dagger.internal.Factory;

public final class CoinHistoryViewModel_Factory implements Factory<CoinHistoryViewModel> {
  public static CoinHistoryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoinHistoryViewModel newInstance() {
    return new CoinHistoryViewModel();
  }

  @Override
  public CoinHistoryViewModel get() {
    return newInstance();
  }

  /**
   * Holds the shared factory, built the first time create reads it.
   */
  public static final class InstanceHolder {
    static final CoinHistoryViewModel_Factory INSTANCE = new CoinHistoryViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
