/*
 * Builds MainViewModel objects for the dependency graph: get() makes a new one with no arguments
 * on every call, while create() hands out one shared factory.
 */
package io.drasavia.utils.compose;

import dagger.internal.Factory;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  @Override
  public MainViewModel get() {
    return newInstance();
  }

  public static MainViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MainViewModel newInstance() {
    return new MainViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first access to InstanceHolder, so every create() call returns this same
     * factory object.
     */
    private static final MainViewModel_Factory INSTANCE = new MainViewModel_Factory();

    private InstanceHolder() {
    }

    public static MainViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
