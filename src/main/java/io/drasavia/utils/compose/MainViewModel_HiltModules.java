/*
 * Holds two modules for MainViewModel: one binds it to the ViewModel type, and the other supplies
 * its fully qualified class name as a string key.
 */
package io.drasavia.utils.compose;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MainViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "io.drasavia.utils.compose.MainViewModel";
    }
  }
}
