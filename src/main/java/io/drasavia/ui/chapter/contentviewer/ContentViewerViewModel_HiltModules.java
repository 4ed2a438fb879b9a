/*
 * Groups two holder classes keyed to ContentViewerViewModel: BindsModule declares an abstract
 * binding of it as a ViewModel, and KeyModule.provide always returns true.
 */
package io.drasavia.ui.chapter.contentviewer;

import androidx.lifecycle.ViewModel;

public final class ContentViewerViewModel_HiltModules {
    private ContentViewerViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ContentViewerViewModel contentViewerViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
