/*
 * Binds the fragment_find_password layout to typed view references so callers never look ids up
 * themselves. Both inflate overloads inflate the layout and pass the new root to bind. bind finds
 * each required child in a fixed order, wraps the included app bar in a nested
 * ComponentAppbarBinding, and builds the object only once all lookups succeed. A missing view ends
 * construction with a NullPointerException naming its id, so a returned binding always has all
 * eight view references set.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentFindPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailCaption;

  @NonNull
  public final TextView findPasswordErrorMessage;

  @NonNull
  public final TextView helpButton;

  @NonNull
  public final TextView mailSendButton;

  @NonNull
  public final TextView userModeDescription;

  /**
   * Private, so instances only come from bind, which calls this only after every reference has
   * been found non-null.
   */
  private FragmentFindPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentAppbarBinding componentAppbar, @NonNull View divider,
      @NonNull EditText email, @NonNull TextView emailCaption,
      @NonNull TextView findPasswordErrorMessage, @NonNull TextView helpButton,
      @NonNull TextView mailSendButton, @NonNull TextView userModeDescription) {
    this.rootView = rootView;
    this.componentAppbar = componentAppbar;
    this.divider = divider;
    this.email = email;
    this.emailCaption = emailCaption;
    this.findPasswordErrorMessage = findPasswordErrorMessage;
    this.helpButton = helpButton;
    this.mailSendButton = mailSendButton;
    this.userModeDescription = userModeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root element are not applied by the
    // inflater, and nothing is attached; the caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params. Because attaching is done afterwards
    // by addView, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.component_appbar;
      // Only the root's children and their descendants are searched, so an id placed on the root
      // element itself would not be found.
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      ComponentAppbarBinding binding_componentAppbar = ComponentAppbarBinding.bind(componentAppbar);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_caption;
      TextView emailCaption = ViewBindings.findChildViewById(rootView, id);
      if (emailCaption == null) {
        break missingId;
      }

      id = R.id.find_password_error_message;
      TextView findPasswordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordErrorMessage == null) {
        break missingId;
      }

      id = R.id.help_button;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.mail_send_button;
      TextView mailSendButton = ViewBindings.findChildViewById(rootView, id);
      if (mailSendButton == null) {
        break missingId;
      }

      id = R.id.user_mode_description;
      TextView userModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (userModeDescription == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The argument order must match the private
      // constructor's parameter list.
      return new FragmentFindPasswordBinding((LinearLayout) rootView, binding_componentAppbar,
          divider, email, emailCaption, findPasswordErrorMessage, helpButton, mailSendButton,
          userModeDescription);
    }
    // Converts the id left by the failed step into its full resource name. For example, if email
    // is absent while every later view exists, the message ends in a name of the form
    // package:id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
