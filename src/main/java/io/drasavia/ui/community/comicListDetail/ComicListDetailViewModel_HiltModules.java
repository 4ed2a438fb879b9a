/*
 * Groups the two Hilt modules for ComicListDetailViewModel. BindsModule exposes the view model as
 * a ViewModel, and KeyModule supplies a constant true flag; private constructors stop both from
 * being instantiated.
 */
package io.drasavia.ui.community.comicListDetail;

import androidx.lifecycle.ViewModel;

public final class ComicListDetailViewModel_HiltModules {
  private ComicListDetailViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ComicListDetailViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
