/*
 * Supplies RecoveryViewModel instances to Dagger. create returns one shared factory, and each get
 * builds a fresh view model with the no-argument constructor.
 */
package io.drasavia.ui.main.account.viewmodel;

import dagger.internal.Factory;

public final class RecoveryViewModel_Factory implements Factory<RecoveryViewModel> {
  public static RecoveryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecoveryViewModel newInstance() {
    return new RecoveryViewModel();
  }

  @Override
  public RecoveryViewModel get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    static final RecoveryViewModel_Factory INSTANCE = new RecoveryViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
