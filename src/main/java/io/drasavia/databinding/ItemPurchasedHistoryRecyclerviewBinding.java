/*
 * Binds the item_purchased_history_recyclerview layout, giving callers its RelativeLayout root
 * plus an EmptyView, a divider View and a RecyclerView. inflate creates the tree and hands it to
 * bind, which requires all three children. bind checks them in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.ui.component.EmptyView;

import jp.drasavia.R;

public final class ItemPurchasedHistoryRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView recyclerview;

  private ItemPurchasedHistoryRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyview, @NonNull View headerDivider,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.headerDivider = headerDivider;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedHistoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasedHistoryRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides the root's layout params while the inflater leaves it unattached; addView
    // below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_purchased_history_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedHistoryRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // Each lookup first stores its ID in id so a break reports the right view; if emptyview
      // exists but header_divider does not, id holds R.id.header_divider and the message names
      // that view.
      id = R.id.emptyview;
      EmptyView emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; all three children are non-null by this
      // point.
      return new ItemPurchasedHistoryRecyclerviewBinding((RelativeLayout) rootView, emptyview,
          headerDivider, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
