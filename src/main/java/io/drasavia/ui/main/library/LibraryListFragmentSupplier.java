/*
 * Forwards a no-argument call to one of three static LibraryListFragment callbacks, passing the
 * fragment captured at construction.
 */
package io.drasavia.ui.main.library;

import kotlin.jvm.functions.Function0;

public final class LibraryListFragmentSupplier implements Function0 {
    // Selects which callback invoke() calls.
    public final int index;
    public final LibraryListFragment fragment;

    public LibraryListFragmentSupplier(LibraryListFragment libraryListFragment, int i) {
        this.index = i;
        this.fragment = libraryListFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls loadAssetsCallback and 1 calls fetchContentListsCallback. Every other
        // value, including negatives, runs handleContentResponseCallback.
        switch (this.index) {
            case 0:
                return LibraryListFragment.loadAssetsCallback(this.fragment);
            case 1:
                return LibraryListFragment.fetchContentListsCallback(this.fragment);
            default:
                return LibraryListFragment.handleContentResponseCallback(this.fragment);
        }
    }
}
