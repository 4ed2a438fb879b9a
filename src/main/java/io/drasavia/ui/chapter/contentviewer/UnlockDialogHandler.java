/*
 * Routes one object argument to one of eight handlers for an UnlockDialogView; kind picks both the
 * handler and the type invoke casts the argument to. A ProfileModel goes to kinds 0, 3 and 4, and
 * a DefaultModel to kinds 1 and 2. A CouponModel goes to kind 5, a RelativeLayout to kind 6, and a
 * ConstraintLayout to kind 7 or any other value. The stored view is always passed first.
 */
package io.drasavia.ui.chapter.contentviewer;

import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.drasavia.model.CouponModel;
import io.drasavia.model.DefaultModel;
import io.drasavia.model.ProfileModel;
import io.drasavia.ui.comic.unlock.UnlockAllMode;
import io.drasavia.ui.comic.unlock.UnlockDialogView;

import kotlin.jvm.functions.Function1;

public final class UnlockDialogHandler implements Function1 {
    // Selects which callback invoke() runs.
    public final int kind;
    public final UnlockDialogView view;

    /**
     * kind is fixed here, and each later invoke must receive the type that kind expects, or the
     * cast throws ClassCastException.
     */
    public UnlockDialogHandler(UnlockDialogView unlockDialogView, int i) {
        this.kind = i;
        this.view = unlockDialogView;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ContentViewerActivity.onUnlockProfileLoaded(this.view, (ProfileModel) obj);
            case 1:
                return UnlockAllMode.onReloadDismiss(this.view, (DefaultModel) obj);
            case 2:
                return UnlockAllMode.onUnlockSuccessReload(this.view, (DefaultModel) obj);
            case 3:
                return UnlockDialogView.reloadInventoryFromProfile(this.view, (ProfileModel) obj);
            case 4:
                return UnlockDialogView.updateInventoryFromProfile(this.view, (ProfileModel) obj);
            case 5:
                return UnlockDialogView.applyCouponBanner(this.view, (CouponModel) obj);
            case 6:
                return UnlockDialogView.openOfferwallScheme(this.view, (RelativeLayout) obj);
            default:
                // Every kind outside 0 to 6 falls through to this layout-click handler.
                return UnlockDialogView.prevStateOnLayoutClick(this.view, (ConstraintLayout) obj);
        }
    }
}
