/*
 * Gives LibraryListFragment one Function1 class for three single-argument handlers: a DefaultModel
 * response result, a ContentsModel list result and a TextView click.
 */
package io.drasavia.ui.main.library;

import android.widget.TextView;

import io.drasavia.model.ContentsModel;
import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class LibraryListFragmentFunction implements Function1 {
    // Selects which callback invoke() calls.
    public final int index;
    public final LibraryListFragment fragment;

    public LibraryListFragmentFunction(LibraryListFragment libraryListFragment, int i) {
        this.index = i;
        this.fragment = libraryListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the index: DefaultModel for 0, ContentsModel for 1, and
        // TextView for anything else. A mismatch throws ClassCastException before the handler is
        // called.
        switch (this.index) {
            case 0:
                return LibraryListFragment.handleContentResponseResult(this.fragment, (DefaultModel) obj);
            case 1:
                return LibraryListFragment.fetchContentListsResult(this.fragment, (ContentsModel) obj);
            default:
                return LibraryListFragment.onCreateTextClick(this.fragment, (TextView) obj);
        }
    }
}
