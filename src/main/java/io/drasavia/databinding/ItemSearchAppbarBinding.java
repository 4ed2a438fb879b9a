/*
 * Gives typed access to a search app bar layout with a ConstraintLayout root, a cancel image and a
 * text input. inflate builds the layout and passes the root to bind, which finds both children by
 * id and throws NullPointerException naming the first missing one.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemSearchAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final EditText searchInput;

  private ItemSearchAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchCancel, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.searchCancel = searchCancel;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the root itself; it is added by hand, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_search_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAppbarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out reports exactly the view not
    // found; the input is looked up only after the cancel image is found.
    missingId: {
      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemSearchAppbarBinding((ConstraintLayout) rootView, searchCancel, searchInput);
    }
    // getResourceName converts the numeric id so the message names the missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
