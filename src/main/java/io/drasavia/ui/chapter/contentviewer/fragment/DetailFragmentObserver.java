/*
 * Adapts LiveData updates to DetailFragment static handlers, passing the stored fragment with each
 * emitted value to the handler picked by kind.
 */
package io.drasavia.ui.chapter.contentviewer.fragment;

import androidx.lifecycle.Observer;

import io.drasavia.model.DetailModel;

// One of several DetailFragment observers, chosen by kind.
public final class DetailFragmentObserver implements Observer {
    public final int kind;
    public final DetailFragment fragment;

    public DetailFragmentObserver(DetailFragment detailFragment, int kind) {
        this.kind = kind;
        this.fragment = detailFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Kind 0 expects DetailModel values and any other kind treats the value as a Boolean, so
        // the observer must be registered on LiveData of the matching type.
        switch (this.kind) {
            case 0:
                DetailFragment.onDetailModelChanged(this.fragment, (DetailModel) value);
                return;
            default:
                DetailFragment.onFlagChanged(this.fragment, (Boolean) value);
                return;
        }
    }
}
