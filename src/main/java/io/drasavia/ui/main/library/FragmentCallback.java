/*
 * Supplies a no-argument callback that forwards to one of three static LibraryGridFragment view
 * model callbacks, passing the fragment captured at construction.
 */
package io.drasavia.ui.main.library;

import kotlin.jvm.functions.Function0;

public final class FragmentCallback implements Function0 {
    // Selects which view model callback invoke() calls.
    public final int index;
    public final LibraryGridFragment fragment;

    public FragmentCallback(LibraryGridFragment libraryGridFragment, int i) {
        this.index = i;
        this.fragment = libraryGridFragment;
    }

    @Override
    public final Object invoke() {
        // The index order runs opposite to the method names: 0 calls the third callback, 1 calls
        // the second, and any other value calls the first.
        switch (this.index) {
            case 0:
                return LibraryGridFragment.initViewModelThirdCallback(this.fragment);
            case 1:
                return LibraryGridFragment.initViewModelSecondCallback(this.fragment);
            default:
                return LibraryGridFragment.initViewModelFirstCallback(this.fragment);
        }
    }
}
