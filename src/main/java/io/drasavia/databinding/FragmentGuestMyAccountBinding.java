/*
 * Binds the fragment_guest_my_account layout to typed references for its seven required views.
 * Inflation goes through the three-argument inflate, which passes the new root to bind. bind looks
 * up each child in a fixed order, turns the included app bar into a nested ComponentAppbarBinding,
 * and takes the profile view as a ProfileLayout directly. The object exists only when every view
 * is present; otherwise bind throws a NullPointerException naming the first missing id.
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
import io.drasavia.ui.main.account.myaccount.member.ProfileLayout;

public final class FragmentGuestMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView noteCaption;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final TextView userModeDescription;

  @NonNull
  public final TextView userNumberValue;

  @NonNull
  public final ProfileLayout viewProfileInclude;

  private FragmentGuestMyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentAppbarBinding componentAppbarInclude, @NonNull View divider,
      @NonNull TextView noteCaption, @NonNull TextView signUp, @NonNull TextView userModeDescription,
      @NonNull TextView userNumberValue, @NonNull ProfileLayout viewProfileInclude) {
    this.rootView = rootView;
    this.componentAppbarInclude = componentAppbarInclude;
    this.divider = divider;
    this.noteCaption = noteCaption;
    this.signUp = signUp;
    this.userModeDescription = userModeDescription;
    this.userNumberValue = userNumberValue;
    this.viewProfileInclude = viewProfileInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so root layout params are not resolved and the view is left
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. attachToParent adds it afterwards, which
    // requires parent to be non-null whenever that flag is true.
    View root = inflater.inflate(R.layout.fragment_guest_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestMyAccountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.component_appbar_include;
      // The search covers the root's descendants only, never the root itself.
      View componentAppbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbarInclude == null) {
        break missingId;
      }
      ComponentAppbarBinding binding_componentAppbarInclude = ComponentAppbarBinding.bind(componentAppbarInclude);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.note_caption;
      TextView noteCaption = ViewBindings.findChildViewById(rootView, id);
      if (noteCaption == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.user_mode_description;
      TextView userModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (userModeDescription == null) {
        break missingId;
      }

      id = R.id.user_number_value;
      TextView userNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (userNumberValue == null) {
        break missingId;
      }

      id = R.id.view_profile_include;
      // The lookup result is cast to ProfileLayout on assignment, so a view with this id of some
      // other class raises ClassCastException rather than the missing-view error.
      ProfileLayout viewProfileInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileInclude == null) {
        break missingId;
      }

      // The order of arguments must follow the constructor's parameters, since several neighbours
      // share the TextView type and would compile if swapped.
      return new FragmentGuestMyAccountBinding((LinearLayout) rootView,
          binding_componentAppbarInclude, divider, noteCaption, signUp, userModeDescription,
          userNumberValue, viewProfileInclude);
    }
    // Only the first absent id is reported. If both sign_up and user_number_value are missing, the
    // message names sign_up, because its check runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
