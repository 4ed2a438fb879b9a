/*
 * Wraps the item_purchase_list_title_text layout so callers get its ConstraintLayout root and
 * caption TextView as typed fields instead of looking them up by ID. Both inflate overloads lead
 * to bind, which finds the caption once and fails immediately if the layout lacks it.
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

import jp.drasavia.R;

public final class ItemPurchaseListTitleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView purchaseCoinsCaption;

  private ItemPurchaseListTitleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView purchaseCoinsCaption) {
    this.rootView = rootView;
    this.purchaseCoinsCaption = purchaseCoinsCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseListTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseListTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached so it is attached only below, and only when asked.
    View root = inflater.inflate(R.layout.item_purchase_list_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseListTitleTextBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with the ID of the first required view that is not found.
    int id;
    missingId: {
      TextView purchaseCoinsCaption = ViewBindings.findChildViewById(rootView, R.id.purchase_coins_caption);
      if (purchaseCoinsCaption == null) {
        id = R.id.purchase_coins_caption;
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemPurchaseListTitleTextBinding((ConstraintLayout) rootView,
          purchaseCoinsCaption);
    }
    // Reached only through the break above, so id always names the caption; the resource's full
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
