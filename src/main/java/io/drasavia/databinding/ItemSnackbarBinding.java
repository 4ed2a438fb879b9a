/*
 * Gives typed access to the views of the item_snackbar layout. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that ID. When every
 * child is found, bind stores them with the RelativeLayout root, which getRoot returns.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemSnackbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout snackbarButtonLayout;

  @NonNull
  public final TextView snackbarNagative;

  @NonNull
  public final TextView snackbarPositive;

  @NonNull
  public final TextView snackbarText;

  private ItemSnackbarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout snackbarButtonLayout, @NonNull TextView snackbarNagative,
      @NonNull TextView snackbarPositive, @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarButtonLayout = snackbarButtonLayout;
    this.snackbarNagative = snackbarNagative;
    this.snackbarPositive = snackbarPositive;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and no parent layout params are
    // applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching and adds the root by hand below. bind always receives
    // the layout's own root, while the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_snackbar, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackbarBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: before each lookup, id is set to the view being checked. A null result breaks
    // out with id still holding the ID that failed, so the error path can name it. If all four
    // views are found, the method returns from inside the block.
    missingId: {
      id = R.id.snackbar_button_layout;
      LinearLayout snackbarButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarButtonLayout == null) {
        break missingId;
      }

      id = R.id.snackbar_nagative;
      TextView snackbarNagative = ViewBindings.findChildViewById(rootView, id);
      if (snackbarNagative == null) {
        break missingId;
      }

      id = R.id.snackbar_positive;
      TextView snackbarPositive = ViewBindings.findChildViewById(rootView, id);
      if (snackbarPositive == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemSnackbarBinding((RelativeLayout) rootView, snackbarButtonLayout,
          snackbarNagative, snackbarPositive, snackbarText);
    }
    // Turns the numeric ID into its full resource name for the error message, e.g. the name of
    // R.id.snackbar_text if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
