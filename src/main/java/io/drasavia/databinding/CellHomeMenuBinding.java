/*
 * View binding for cell_home_menu, with no data variables. It holds the root LinearLayout plus an
 * icon ImageView and a text TextView found by id. inflate inflates the layout and then calls bind,
 * which looks up each child and throws if one is absent.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class CellHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cellHomeMenuIcon;

  @NonNull
  public final TextView cellHomeMenuText;

  private CellHomeMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView cellHomeMenuIcon,
      @NonNull TextView cellHomeMenuText) {
    this.rootView = rootView;
    this.cellHomeMenuIcon = cellHomeMenuIcon;
    this.cellHomeMenuText = cellHomeMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand when asked, so bind always receives the
    // inflated root and not the parent. attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.cell_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHomeMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding that view's id, so
    // the error names the first view that is absent.
    missingId: {
      id = R.id.cell_home_menu_icon;
      ImageView cellHomeMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellHomeMenuIcon == null) {
        break missingId;
      }

      id = R.id.cell_home_menu_text;
      TextView cellHomeMenuText = ViewBindings.findChildViewById(rootView, id);
      if (cellHomeMenuText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new CellHomeMenuBinding((LinearLayout) rootView, cellHomeMenuIcon, cellHomeMenuText);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
