/*
 * Single OnTouchListener shared by the magazine author comment and last page fragments, forwarding
 * the view and event to the handler chosen by kind.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

import android.view.MotionEvent;
import android.view.View;

import io.drasavia.ui.base.BaseFragment;

// Touch handler of one of the magazine page fragments, chosen by kind.
public final class MagazineTouchListener implements View.OnTouchListener {
    public final int kind;
    public final BaseFragment fragment;

    public MagazineTouchListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int kind = this.kind;
        BaseFragment baseFragment = this.fragment;
        // The handler's boolean is returned as is, so the handler decides whether the touch is
        // consumed. Kind 0 needs a MagazineAuthorCommentPageFragment and any other kind a
        // MagazineLastPageFragment.
        switch (kind) {
            case 0:
                return MagazineAuthorCommentPageFragment.handleAuthorCommentTouch((MagazineAuthorCommentPageFragment) baseFragment, view, motionEvent);
            default:
                return MagazineLastPageFragment.handleTouch((MagazineLastPageFragment) baseFragment, view, motionEvent);
        }
    }
}
