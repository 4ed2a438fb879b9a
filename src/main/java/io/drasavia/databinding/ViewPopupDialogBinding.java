/*
 * Gives typed access to the views of the view_popup_dialog layout: a LinearLayout root, a title
 * layout and title, an image, a description, content and button layouts, and two close TextViews.
 * Inflation goes through the three-argument inflate, which creates the hierarchy detached,
 * attaches it to parent only on request, and delegates to bind. bind resolves eight children by ID
 * in a fixed order and stops at the first missing one, reporting that ID in a
 * NullPointerException. The root is reused as popupMainLayout, so that field and getRoot hold the
 * same LinearLayout.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ViewPopupDialogBinding implements ViewBinding {
  /**
   * Kept private but exposed through getRoot, and as the same object through popupMainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupButtonLayout;

  @NonNull
  public final TextView popupClose;

  @NonNull
  public final TextView popupCloseDont;

  @NonNull
  public final LinearLayout popupContentLayout;

  @NonNull
  public final TextView popupDescription;

  @NonNull
  public final ImageView popupImage;

  @NonNull
  public final LinearLayout popupMainLayout;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final RelativeLayout popupTitleLayout;

  private ViewPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupButtonLayout, @NonNull TextView popupClose,
      @NonNull TextView popupCloseDont, @NonNull LinearLayout popupContentLayout,
      @NonNull TextView popupDescription, @NonNull ImageView popupImage,
      @NonNull LinearLayout popupMainLayout, @NonNull TextView popupTitle,
      @NonNull RelativeLayout popupTitleLayout) {
    this.rootView = rootView;
    this.popupButtonLayout = popupButtonLayout;
    this.popupClose = popupClose;
    this.popupCloseDont = popupCloseDont;
    this.popupContentLayout = popupContentLayout;
    this.popupDescription = popupDescription;
    this.popupImage = popupImage;
    this.popupMainLayout = popupMainLayout;
    this.popupTitle = popupTitle;
    this.popupTitleLayout = popupTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; the view is not
    // attached here. When attachToParent is true, addView is called on parent, so a null parent
    // throws.
    View root = inflater.inflate(R.layout.view_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed. For
    // instance, if popup_close is missing, the checks stop at the second one and the error names
    // popup_close; the later views are never searched.
    missingId: {
      id = R.id.popup_button_layout;
      LinearLayout popupButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupButtonLayout == null) {
        break missingId;
      }

      id = R.id.popup_close;
      TextView popupClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupClose == null) {
        break missingId;
      }

      id = R.id.popup_close_dont;
      TextView popupCloseDont = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupCloseDont == null) {
        break missingId;
      }

      id = R.id.popup_content_layout;
      LinearLayout popupContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupContentLayout == null) {
        break missingId;
      }

      id = R.id.popup_description;
      TextView popupDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupDescription == null) {
        break missingId;
      }

      id = R.id.popup_image;
      ImageView popupImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popupImage == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, so it cannot trigger the missing-ID
      // path. A root of another type fails here with ClassCastException.
      LinearLayout popupMainLayout = (LinearLayout) rootView;

      id = R.id.popup_title;
      TextView popupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_title_layout;
      RelativeLayout popupTitleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupTitleLayout == null) {
        break missingId;
      }

      return new ViewPopupDialogBinding((LinearLayout) rootView, popupButtonLayout, popupClose,
          popupCloseDont, popupContentLayout, popupDescription, popupImage, popupMainLayout,
          popupTitle, popupTitleLayout);
    }
    // Reached only by a break; turns the failing numeric ID back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
