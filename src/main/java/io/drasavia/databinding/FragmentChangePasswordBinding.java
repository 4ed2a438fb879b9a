/*
 * View binding for the fragment_change_password layout, which has a LinearLayout root, two text
 * views, two button-like text views and an included app bar. inflate always inflates without
 * attaching, adds the root to the parent itself if asked, and then calls bind. bind looks up each
 * required child by id in a fixed order. At the first child it cannot find, it throws a
 * NullPointerException naming that id's resource. The included app bar's root is wrapped in its
 * own ComponentAppbarBinding.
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
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignDescription;

  @NonNull
  public final TextView campaignTitle;

  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final TextView updateCancelButton;

  @NonNull
  public final TextView updatePasswordButton;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView campaignDescription, @NonNull TextView campaignTitle,
      @NonNull ComponentAppbarBinding componentAppbarInclude,
      @NonNull TextView updateCancelButton, @NonNull TextView updatePasswordButton) {
    this.rootView = rootView;
    this.campaignDescription = campaignDescription;
    this.campaignTitle = campaignTitle;
    this.componentAppbarInclude = componentAppbarInclude;
    this.updateCancelButton = updateCancelButton;
    this.updatePasswordButton = updatePasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the root by hand. parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Only full success
    // returns.
    missingId: {
      id = R.id.campaignDescription;
      TextView campaignDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignDescription == null) {
        break missingId;
      }

      id = R.id.campaignTitle;
      TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.componentAppbarInclude;
      View componentAppbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbarInclude == null) {
        break missingId;
      }
      // The include's root is wrapped in ComponentAppbarBinding, and the app bar's children are
      // reached through that object.
      ComponentAppbarBinding binding_componentAppbarInclude =
          ComponentAppbarBinding.bind(componentAppbarInclude);

      id = R.id.updateCancelButton;
      TextView updateCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (updateCancelButton == null) {
        break missingId;
      }

      id = R.id.updatePasswordButton;
      TextView updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, or a ClassCastException is thrown.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, campaignDescription,
          campaignTitle, binding_componentAppbarInclude, updateCancelButton, updatePasswordButton);
    }
    // Reached only through a break. id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with the resource name of the missing view, for example
    // "io.drasavia:id/campaignTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
