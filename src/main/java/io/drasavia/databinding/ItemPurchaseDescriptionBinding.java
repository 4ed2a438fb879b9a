/*
 * Ties the item_purchase_description layout to a typed holder with one TextView,
 * paymentErrorRelated, and the root cast to LinearLayout. Both inflate overloads end in bind. bind
 * either finds the child by ID or throws a NullPointerException naming the missing resource, so a
 * returned holder never has a null field.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.drasavia.R;

public final class ItemPurchaseDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentErrorRelated;

  private ItemPurchaseDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView paymentErrorRelated) {
    this.rootView = rootView;
    this.paymentErrorRelated = paymentErrorRelated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; the addView below attaches it only on request, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for a failed lookup. Code after it runs only when
    // findViewById returned null.
    missingId: {
      id = R.id.payment_error_related;
      TextView paymentErrorRelated = rootView.findViewById(id);
      if (paymentErrorRelated == null) {
        break missingId;
      }

      return new ItemPurchaseDescriptionBinding((LinearLayout) rootView, paymentErrorRelated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
