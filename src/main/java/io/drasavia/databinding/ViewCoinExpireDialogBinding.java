/*
 * Holds direct references to the root ConstraintLayout and three children of the
 * view_coin_expire_dialog layout, using AndroidX view binding with no data variables or rebinding.
 * Both inflate overloads inflate the layout without attaching, optionally add it to the parent,
 * and pass the root to bind. bind looks up each child by id and either builds the holder or
 * throws.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

/**
 * The root view is ConstraintLayout
 */
public final class ViewCoinExpireDialogBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView coinExpireItemRecyclerview;

  @NonNull
  public final TextView coinExpirePopupTitle;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private ViewCoinExpireDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView coinExpireItemRecyclerview,
      @NonNull TextView coinExpirePopupTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.coinExpireItemRecyclerview = coinExpireItemRecyclerview;
    this.coinExpirePopupTitle = coinExpirePopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinExpireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with false, so parent only supplies layout params. When
   * attachToParent is true the root is added afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static ViewCoinExpireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_coin_expire_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoinExpireDialogBinding bind(@NonNull View rootView) {
    // the id of the first missing view is kept for the error message
    int id;
    // Each step overwrites id before searching, so breaking out of the labeled block leaves id
    // naming the view that was not found. Lookups stop at the first missing view.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coin_expire_item_recyclerview;
      RecyclerView coinExpireItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (coinExpireItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.coin_expire_popup_title;
      TextView coinExpirePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinExpirePopupTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the ConstraintLayout root of this
      // layout.
      return new ViewCoinExpireDialogBinding((ConstraintLayout) rootView, closeButton,
          coinExpireItemRecyclerview, coinExpirePopupTitle);
    }
    // getResourceName gives the id's full resource name, so the exception names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
