/*
 * Dispatches a single-argument callback for a fixed fragment instance to one of two static
 * LibraryGridFragment handlers.
 */
package io.drasavia.ui.main.library;

import android.widget.TextView;

import io.drasavia.core.BaseStoreInfo;

import kotlin.jvm.functions.Function1;

public final class FragmentAction implements Function1 {
    // Selects which callback invoke() calls.
    public final int index;
    public final LibraryGridFragment fragment;

    public FragmentAction(LibraryGridFragment libraryGridFragment, int i) {
        this.index = i;
        this.fragment = libraryGridFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 expects a BaseStoreInfo.ProvidedContentCategory and any other index expects a
        // TextView. Passing the other type throws ClassCastException at the cast, before the
        // handler runs.
        switch (this.index) {
            case 0:
                return LibraryGridFragment.onCreateCategorySelected(this.fragment, (BaseStoreInfo.ProvidedContentCategory) obj);
            default:
                return LibraryGridFragment.onCreateTextClick(this.fragment, (TextView) obj);
        }
    }
}
