/*
 * Supplies GiftHistoryViewModel instances to Dagger. create returns one shared factory, and each
 * get builds a new view model through newInstance, which needs no dependencies.
 */
package io.drasavia.ui.main.inbox;

import dagger.internal.Factory;

public final class GiftHistoryViewModel_Factory implements Factory<GiftHistoryViewModel> {
  public static GiftHistoryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GiftHistoryViewModel newInstance() {
    return new GiftHistoryViewModel();
  }

  @Override
  public GiftHistoryViewModel get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    static final GiftHistoryViewModel_Factory INSTANCE = new GiftHistoryViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
