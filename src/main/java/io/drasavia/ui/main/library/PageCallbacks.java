/*
 * Adapts a Function1 that receives a boxed Integer into a call on one of two static
 * LibraryFragment callbacks that take an int.
 */
package io.drasavia.ui.main.library;

import kotlin.jvm.functions.Function1;

public final class PageCallbacks implements Function1 {
    // Selects which callback invoke() calls.
    public final int index;
    public final LibraryFragment fragment;

    public PageCallbacks(LibraryFragment libraryFragment, int i) {
        this.index = i;
        this.fragment = libraryFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing happens before the switch, so for either index a null argument throws
        // NullPointerException and a non-Integer throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (this.index) {
            case 0:
                return LibraryFragment.onActivityCreatedCallback(this.fragment, intValue);
            default:
                return LibraryFragment.onViewCreatedCallback(this.fragment, intValue);
        }
    }
}
