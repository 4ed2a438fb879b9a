/*
 * Wraps KeyModule.provide() in a singleton factory that yields the MainViewModel key string and
 * checks that the string is non-null before returning it.
 */
package io.drasavia.utils.compose;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = MainViewModel_HiltModules.KeyModule.provide();
    // Throws if the module returned null, so callers never receive a null key; the constant
    // literal here always passes.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, so create() returns this same instance on each
     * call.
     */
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MainViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
