/*
 * Runs on each show event. It finds the Material bottom sheet container inside the shown dialog
 * and configures that view's BottomSheetBehavior from the fullScreen and hideable flags of the
 * MenuBottomSheetDialog it was built with. If the shown dialog is not a BottomSheetDialog, or it
 * has no container view, nothing changes, not even the window flag.
 */
package io.drasavia.ui.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Sizes the bottom sheet when the dialog is shown: full screen height or expanded, plus hideability. */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final MenuBottomSheetDialog sheet;
    public final Dialog dialog;

    public BottomSheetShowListener(MenuBottomSheetDialog sheet, Dialog dialog) {
        this.sheet = sheet;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog bottomSheetDialog;
        if (dialogInterface instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        } else {
            bottomSheetDialog = null;
        }
        if (bottomSheetDialog != null) {
            // BottomSheetBehavior.from throws IllegalArgumentException if this view's layout
            // params carry no BottomSheetBehavior.
            View view = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                MenuBottomSheetDialog sheet = this.sheet;
                if (sheet.fullScreen) {
                    // The peek height then equals the whole display height, so
                    // the sheet opens at full size instead of peeking.
                    view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The height comes from the system display metrics, so on a display 2400
                    // pixels tall the peek height becomes 2400.
                    int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
                    BottomSheetBehavior.from(view).setPeekHeight(heightPixels);
                } else {
                    BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // This runs in both branches, so a sheet with hideable false cannot be hidden by
                // dragging, even when it is full screen.
                BottomSheetBehavior.from(view).setHideable(sheet.hideable);
                // The window comes from the dialog given to the constructor, not from the
                // dialogInterface argument.
                Window window = this.dialog.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }
}
