package io.drasavia.ui.main.account.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Groups two Hilt module shapes for CoinHistoryViewModel: one binds it as a ViewModel, the other
 * supplies a key flag.
 */
public final class CoinHistoryViewModel_HiltModules {
  private CoinHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CoinHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the constant true.
     */
    public static boolean provide() {
      return true;
    }
  }
}
