package io.drasavia.utils.compose;

import g3.a_2;

import q1.c;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = MainViewModel_HiltModules.KeyModule.provide();
    // The key passes through c.f before being returned; every call yields the same constant
    // string.
    c.f(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * One shared factory instance, created lazily when InstanceHolder is first loaded.
     */
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MainViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
