/*
 * Holds typed references into the item_purchase_section layout: a LinearLayout root, a
 * RecyclerView and a title TextView. The inflate overloads build the view tree and pass it to
 * bind. bind looks up each child in a fixed order, stops at the first one that is absent, and
 * reports that ID in a NullPointerException.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.drasavia.R;

public final class ItemPurchaseSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under its layout ID; bind gets it by casting the root rather
   * than by searching for it.
   */
  @NonNull
  public final LinearLayout homeHorizontalBg;

  @NonNull
  public final RecyclerView purchaseItemRecyclerview;

  @NonNull
  public final TextView purchaseItemTitle;

  private ItemPurchaseSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeHorizontalBg, @NonNull RecyclerView purchaseItemRecyclerview,
      @NonNull TextView purchaseItemTitle) {
    this.rootView = rootView;
    this.homeHorizontalBg = homeHorizontalBg;
    this.purchaseItemRecyclerview = purchaseItemRecyclerview;
    this.purchaseItemTitle = purchaseItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachment happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSectionBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the ID of the first required view that is not found.
    int id;
    missingId: {
      LinearLayout homeHorizontalBg = (LinearLayout) rootView;

      // id is set before each lookup so a break leaves it holding the ID that failed; for example,
      // a missing title leaves R.id.purchase_item_title for the message.
      id = R.id.purchase_item_recyclerview;
      RecyclerView purchaseItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.purchase_item_title;
      TextView purchaseItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemTitle == null) {
        break missingId;
      }

      return new ItemPurchaseSectionBinding((LinearLayout) rootView, homeHorizontalBg,
          purchaseItemRecyclerview, purchaseItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
