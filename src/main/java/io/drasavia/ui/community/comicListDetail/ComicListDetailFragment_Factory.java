/*
 * Supplies ComicListDetailFragment instances to Dagger. create always returns the same shared
 * factory, and each get call builds a brand-new fragment through newInstance.
 */
package io.drasavia.ui.community.comicListDetail;

import dagger.internal.Provider;

public final class ComicListDetailFragment_Factory implements Provider {
  @Override
  public ComicListDetailFragment get() {
    return newInstance();
  }

  public static ComicListDetailFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ComicListDetailFragment newInstance() {
    return new ComicListDetailFragment();
  }

  /**
   * Holder class whose static field is set up only when create first touches it, giving a lazily
   * built singleton without locking.
   */
  public static final class InstanceHolder {
    static final ComicListDetailFragment_Factory INSTANCE = new ComicListDetailFragment_Factory();

    private InstanceHolder() {}
  }
}
