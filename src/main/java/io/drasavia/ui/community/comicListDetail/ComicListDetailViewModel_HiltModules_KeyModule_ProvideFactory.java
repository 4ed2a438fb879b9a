/*
 * Dagger provider for KeyModule's flag. create returns one shared instance, and get boxes the
 * constant true that KeyModule.provide returns.
 */
package io.drasavia.ui.community.comicListDetail;

import dagger.internal.Provider;

public final class ComicListDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Boxes the primitive boolean so the value fits the Provider interface's object return type.
    return provide();
  }

  public static ComicListDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ComicListDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ComicListDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComicListDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
