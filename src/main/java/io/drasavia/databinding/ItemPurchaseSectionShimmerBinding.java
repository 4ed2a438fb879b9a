/*
 * Binds the item_purchase_section_shimmer layout, whose LinearLayout root is exposed both through
 * getRoot and as homeHorizontalBg, along with one required ConstraintLayout child. inflate builds
 * the tree and hands it to bind, which throws a NullPointerException naming the child's ID if the
 * layout does not contain it.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.drasavia.R;

public final class ItemPurchaseSectionShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeHorizontalBg;

  @NonNull
  public final ConstraintLayout purchasedCoinsItemLayout;

  private ItemPurchaseSectionShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeHorizontalBg,
      @NonNull ConstraintLayout purchasedCoinsItemLayout) {
    this.rootView = rootView;
    this.homeHorizontalBg = homeHorizontalBg;
    this.purchasedCoinsItemLayout = purchasedCoinsItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseSectionShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseSectionShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies the layout params without the inflater attaching the view, so the only
    // attachment is the explicit addView below.
    View root = inflater.inflate(R.layout.item_purchase_section_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseSectionShimmerBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the ID of the first required view that is not found.
    int id;
    missingId: {
      // The root doubles as this field, so the cast throws ClassCastException unless bind receives
      // a LinearLayout.
      LinearLayout homeHorizontalBg = (LinearLayout) rootView;

      // Searches inside rootView for the child; a null result means the layout lacks it and sends
      // control past the return to the exception.
      ConstraintLayout purchasedCoinsItemLayout = ViewBindings.findChildViewById(rootView, R.id.purchased_coins_item_layout);
      if (purchasedCoinsItemLayout == null) {
        id = R.id.purchased_coins_item_layout;
        break missingId;
      }

      return new ItemPurchaseSectionShimmerBinding((LinearLayout) rootView, homeHorizontalBg,
          purchasedCoinsItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
