/*
 * Lets one Runnable class stand for five end actions on a LibraryFragment. run() looks only at the
 * index fixed in the constructor, and passes the fragment unchanged to the chosen static
 * LibraryFragment method.
 */
package io.drasavia.ui.main.library;

public final class FabAnimationEndListener implements Runnable {
    // Selects which fab callback run() invokes.
    public final int index;
    public final LibraryFragment fragment;

    public FabAnimationEndListener(LibraryFragment libraryFragment, int i) {
        this.index = i;
        this.fragment = libraryFragment;
    }

    @Override
    public final void run() {
        // Indexes 0 to 3 map to the scroll hide, scroll show, plain hide and plain show end
        // actions. The value 4, and any other value including negatives, falls to
        // onHideFabAnimationEndAction.
        switch (this.index) {
            case 0:
                LibraryFragment.onHideFabWithScrollEndAction(this.fragment);
                return;
            case 1:
                LibraryFragment.onShowFabWithScrollEndAction(this.fragment);
                return;
            case 2:
                LibraryFragment.onHideFabEndAction(this.fragment);
                return;
            case 3:
                LibraryFragment.onShowFabEndAction(this.fragment);
                return;
            default:
                LibraryFragment.onHideFabAnimationEndAction(this.fragment);
                return;
        }
    }
}
