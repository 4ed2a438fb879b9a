/*
 * Binds a ConstraintLayout header holding three TextViews. inflate builds the tree detached,
 * attaches it only when asked, then calls bind. bind looks up the filter, sort and text views in
 * that order and throws on the first one missing.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemLibraryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLibraryHeaderFilter;

  @NonNull
  public final TextView itemLibraryHeaderSort;

  @NonNull
  public final TextView itemLibraryHeaderText;

  private ItemLibraryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLibraryHeaderFilter, @NonNull TextView itemLibraryHeaderSort,
      @NonNull TextView itemLibraryHeaderText) {
    this.rootView = rootView;
    this.itemLibraryHeaderFilter = itemLibraryHeaderFilter;
    this.itemLibraryHeaderSort = itemLibraryHeaderSort;
    this.itemLibraryHeaderText = itemLibraryHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the view is added once, below; true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_library_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; e.g. if sort is missing, the message names
    // item_library_header_sort and the text view is never searched.
    missingId: {
      id = R.id.item_library_header_filter;
      TextView itemLibraryHeaderFilter = ViewBindings.findChildViewById(rootView, id);
      if (itemLibraryHeaderFilter == null) {
        break missingId;
      }

      id = R.id.item_library_header_sort;
      TextView itemLibraryHeaderSort = ViewBindings.findChildViewById(rootView, id);
      if (itemLibraryHeaderSort == null) {
        break missingId;
      }

      id = R.id.item_library_header_text;
      TextView itemLibraryHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (itemLibraryHeaderText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another type throws ClassCastException.
      return new ItemLibraryHeaderBinding((ConstraintLayout) rootView, itemLibraryHeaderFilter,
          itemLibraryHeaderSort, itemLibraryHeaderText);
    }
    // The exception message carries the resource name of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
