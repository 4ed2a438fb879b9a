/*
 * Wraps the item_bottom_sheet layout, whose single exposed view is its root ConstraintLayout. No
 * lookups are needed, so bind only checks and casts the given view.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.drasavia.R;

public final class ItemBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBottomSheetRoot;

  private ItemBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBottomSheetRoot) {
    this.rootView = rootView;
    this.itemBottomSheetRoot = itemBottomSheetRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSheetBinding bind(@NonNull View rootView) {
    // A null argument throws here with the message "rootView" rather than failing later at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemBottomSheetRoot is the same object as rootView, so both fields point at one view. A root
    // that is not a ConstraintLayout throws ClassCastException.
    ConstraintLayout itemBottomSheetRoot = (ConstraintLayout) rootView;

    return new ItemBottomSheetBinding((ConstraintLayout) rootView, itemBottomSheetRoot);
  }
}
