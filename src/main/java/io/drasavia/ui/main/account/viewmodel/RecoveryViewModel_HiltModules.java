package io.drasavia.ui.main.account.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Groups two Hilt module shapes for RecoveryViewModel: an abstract binding to ViewModel and a key
 * module whose provide returns true.
 */
public final class RecoveryViewModel_HiltModules {
  private RecoveryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RecoveryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
