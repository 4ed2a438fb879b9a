package io.drasavia.ui.main.inbox;

import androidx.lifecycle.ViewModel;

/**
 * Groups two Hilt module shapes for GiftHistoryViewModel: an abstract binding to ViewModel and a
 * key module whose provide returns true.
 */
public final class GiftHistoryViewModel_HiltModules {
  private GiftHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GiftHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
