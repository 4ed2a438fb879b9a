/*
 * Groups the two Hilt module parts for MagazinePagingViewerMainViewModel: an abstract binding of
 * it as a ViewModel, and a key module whose provide returns true.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import androidx.lifecycle.ViewModel;

public final class MagazinePagingViewerMainViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MagazinePagingViewerMainViewModel magazinePagingViewerMainViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private MagazinePagingViewerMainViewModel_HiltModules() {
    }
}
