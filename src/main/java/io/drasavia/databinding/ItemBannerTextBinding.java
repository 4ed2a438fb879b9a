/*
 * Holds the views of a banner item layout: a ConstraintLayout root, an image and two text views.
 * inflate always inflates without attaching, adds the view to the parent itself when asked, then
 * hands it to bind, which looks up each child by id and fails with that id's resource name if one
 * is absent.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBannerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView itemBannerIconRight;
  @NonNull
  public final TextView itemBannerTextview;
  @NonNull
  public final TextView itemDateTextview;

  private ItemBannerTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBannerIconRight,
      @NonNull TextView itemBannerTextview, @NonNull TextView itemDateTextview) {
    this.rootView = rootView;
    this.itemBannerIconRight = itemBannerIconRight;
    this.itemBannerTextview = itemBannerTextview;
    this.itemDateTextview = itemDateTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes this call return the layout's own root, not the
    // parent, while still using the parent for layout params.
    View root = inflater.inflate(2131558585, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerTextBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves the
    // missing view's id in id for the error message.
    missingId: {
      id = 2131362603;
      ImageView itemBannerIconRight = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerIconRight == null) {
        break missingId;
      }

      id = 2131362604;
      TextView itemBannerTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemBannerTextview == null) {
        break missingId;
      }

      id = 2131362606;
      TextView itemDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (itemDateTextview == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemBannerTextBinding((ConstraintLayout) rootView, itemBannerIconRight,
          itemBannerTextview, itemDateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
