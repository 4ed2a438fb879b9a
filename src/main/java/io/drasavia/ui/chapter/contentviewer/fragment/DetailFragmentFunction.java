/*
 * Adapts two DetailFragment static handlers to Function1, forwarding the stored fragment plus the
 * call's argument to the handler picked by kind.
 */
package io.drasavia.ui.chapter.contentviewer.fragment;

import android.widget.ImageView;

import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

// One of several DetailFragment callbacks, chosen by kind.
public final class DetailFragmentFunction implements Function1 {
    public final int kind;
    public final DetailFragment fragment;

    public DetailFragmentFunction(DetailFragment detailFragment, int kind) {
        this.kind = kind;
        this.fragment = detailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Only kind 0 takes an ImageView; every other kind value falls through to the DefaultModel
        // handler, so the argument must match or the cast throws.
        switch (this.kind) {
            case 0:
                return DetailFragment.handleImageView(this.fragment, (ImageView) argument);
            default:
                return DetailFragment.onDefaultModelLoaded(this.fragment, (DefaultModel) argument);
        }
    }
}
