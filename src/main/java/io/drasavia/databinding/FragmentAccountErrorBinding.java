/*
 * Binds the fragment_account_error layout without data binding. bind looks up nine child views by
 * id beneath the given root and passes them, with the root, to the private constructor, so every
 * field is non-null once construction succeeds. If a lookup fails, bind throws a
 * NullPointerException that names the missing resource. inflate always inflates the layout
 * detached and attaches it by hand, so the view handed to bind is the layout's own root.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentAccountErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView errorExplanation;

  @NonNull
  public final TextView errorNotice;

  @NonNull
  public final TextView linkInquiry;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView retryAndLogin;

  @NonNull
  public final TextView userNoInfo;

  @NonNull
  public final LinearLayout userNoInfoLayout;

  @NonNull
  public final TextView userNoValue;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private FragmentAccountErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertImage, @NonNull TextView errorExplanation,
      @NonNull TextView errorNotice, @NonNull TextView linkInquiry, @NonNull TextView reset,
      @NonNull TextView retryAndLogin, @NonNull TextView userNoInfo,
      @NonNull LinearLayout userNoInfoLayout, @NonNull TextView userNoValue) {
    this.rootView = rootView;
    this.alertImage = alertImage;
    this.errorExplanation = errorExplanation;
    this.errorNotice = errorNotice;
    this.linkInquiry = linkInquiry;
    this.reset = reset;
    this.retryAndLogin = retryAndLogin;
    this.userNoInfo = userNoInfo;
    this.userNoInfoLayout = userNoInfoLayout;
    this.userNoValue = userNoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root instead of the parent, which is
    // what bind needs; adding it afterwards produces the same tree. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_account_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view that was not found; the order of the lookups decides which view is
    // reported.
    missingId: {
      id = R.id.alert_image;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.error_explanation;
      TextView errorExplanation = ViewBindings.findChildViewById(rootView, id);
      if (errorExplanation == null) {
        break missingId;
      }

      id = R.id.error_notice;
      TextView errorNotice = ViewBindings.findChildViewById(rootView, id);
      if (errorNotice == null) {
        break missingId;
      }

      id = R.id.link_inquiry;
      TextView linkInquiry = ViewBindings.findChildViewById(rootView, id);
      if (linkInquiry == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.retry_and_login;
      TextView retryAndLogin = ViewBindings.findChildViewById(rootView, id);
      if (retryAndLogin == null) {
        break missingId;
      }

      id = R.id.user_no_info;
      TextView userNoInfo = ViewBindings.findChildViewById(rootView, id);
      if (userNoInfo == null) {
        break missingId;
      }

      id = R.id.user_no_info_layout;
      LinearLayout userNoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNoInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_no_value;
      TextView userNoValue = ViewBindings.findChildViewById(rootView, id);
      if (userNoValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentAccountErrorBinding((ConstraintLayout) rootView, alertImage,
          errorExplanation, errorNotice, linkInquiry, reset, retryAndLogin, userNoInfo,
          userNoInfoLayout, userNoValue);
    }
    // getResourceName turns the numeric id into its resource name for the exception message, and
    // it throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
