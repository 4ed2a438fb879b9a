/*
 * Forwards pager over-scroll callbacks to static handlers on the magazine viewer fragment, so the
 * fragment can react to over-scroll progress and state changes.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import overscroll.OverScrollEffect;
import overscroll.PagerScrollListener;
import overscroll.PagerSelectListener;

/**
 * The two overridden methods each pass their arguments through unchanged, with the fragment first.
 */
public final class MagazinePageListener implements PagerScrollListener, PagerSelectListener {
    public final MagazinePagingViewerMainFragment fragment;

    public MagazinePageListener(MagazinePagingViewerMainFragment magazinePagingViewerMainFragment) {
        this.fragment = magazinePagingViewerMainFragment;
    }

    @Override
    public void onOverScrollProgress(OverScrollEffect overScrollEffect, int state, float offset) {
        MagazinePagingViewerMainFragment.handleOverScrollProgress(this.fragment, overScrollEffect, state, offset);
    }

    @Override
    public void onOverScrollStateChanged(OverScrollEffect overScrollEffect, int oldState, int newState) {
        MagazinePagingViewerMainFragment.handleOverScrollStateChange(this.fragment, overScrollEffect, oldState, newState);
    }
}
