/*
 * Groups two binding holders for MyListCommentViewModel: KeyModule, whose provide always returns
 * true, and BindsModule, which binds the view model as a ViewModel. Their private constructors
 * stop them being instantiated outside this class.
 */
package io.drasavia.ui.screens.mylist.comment;

import androidx.lifecycle.ViewModel;

public final class MyListCommentViewModel_HiltModules {
    private MyListCommentViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MyListCommentViewModel myListCommentViewModel);
    }
}
