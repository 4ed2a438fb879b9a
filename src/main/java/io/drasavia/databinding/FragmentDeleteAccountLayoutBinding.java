/*
 * Binds the delete-account screen's views under a LinearLayout root, including an included app bar
 * that gets its own nested binding. inflate creates R.layout.fragment_delete_account_layout and
 * hands it to bind, which looks each view up by id in a fixed order. bind stops at the first view
 * that is absent and throws a NullPointerException naming it. Only when all lookups succeed is the
 * binding built, and the app bar's inner views are then reached through componentAppbar.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentDeleteAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included app bar, built by ComponentAppbarBinding.bind from the view with id
   * component_appbar.
   */
  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final TextView deleteAccountNickname;

  @NonNull
  public final TextView deleteAccountNicknameCaption;

  @NonNull
  public final TextView deleteAccountUserNo;

  @NonNull
  public final TextView deleteAccountUserNoCaption;

  @NonNull
  public final View divider01;

  @NonNull
  public final View divider02;

  @NonNull
  public final View divider03;

  @NonNull
  public final Spinner reasonSpinner;

  private FragmentDeleteAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentAppbarBinding componentAppbar, @NonNull TextView deleteAccountNickname,
      @NonNull TextView deleteAccountNicknameCaption, @NonNull TextView deleteAccountUserNo,
      @NonNull TextView deleteAccountUserNoCaption, @NonNull View divider01,
      @NonNull View divider02, @NonNull View divider03, @NonNull Spinner reasonSpinner) {
    this.rootView = rootView;
    this.componentAppbar = componentAppbar;
    this.deleteAccountNickname = deleteAccountNickname;
    this.deleteAccountNicknameCaption = deleteAccountNicknameCaption;
    this.deleteAccountUserNo = deleteAccountUserNo;
    this.deleteAccountUserNoCaption = deleteAccountUserNoCaption;
    this.divider01 = divider01;
    this.divider02 = divider02;
    this.divider03 = divider03;
    this.reasonSpinner = reasonSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself. With attachToParent true
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_delete_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    missingId: {
      id = R.id.component_appbar;
      // The include is found as a plain View first, so a missing include goes through the same
      // error path before its nested binding is created.
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found, before the remaining ids
      // are looked up.
      ComponentAppbarBinding binding_componentAppbar = ComponentAppbarBinding.bind(componentAppbar);

      id = R.id.deleteAccountNickname;
      TextView deleteAccountNickname = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountNickname == null) {
        break missingId;
      }

      id = R.id.deleteAccountNicknameCaption;
      TextView deleteAccountNicknameCaption = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountNicknameCaption == null) {
        break missingId;
      }

      id = R.id.deleteAccountUserNo;
      TextView deleteAccountUserNo = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountUserNo == null) {
        break missingId;
      }

      id = R.id.deleteAccountUserNoCaption;
      TextView deleteAccountUserNoCaption = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountUserNoCaption == null) {
        break missingId;
      }

      id = R.id.divider_01;
      View divider01 = ViewBindings.findChildViewById(rootView, id);
      if (divider01 == null) {
        break missingId;
      }

      id = R.id.divider_02;
      View divider02 = ViewBindings.findChildViewById(rootView, id);
      if (divider02 == null) {
        break missingId;
      }

      id = R.id.divider_03;
      View divider03 = ViewBindings.findChildViewById(rootView, id);
      if (divider03 == null) {
        break missingId;
      }

      id = R.id.reason_spinner;
      // Cast to Spinner through the generic return type, so a view of another class under this id
      // throws ClassCastException here.
      Spinner reasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reasonSpinner == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, and the root must be a LinearLayout for the
      // cast.
      return new FragmentDeleteAccountLayoutBinding((LinearLayout) rootView, binding_componentAppbar,
          deleteAccountNickname, deleteAccountNicknameCaption, deleteAccountUserNo,
          deleteAccountUserNoCaption, divider01, divider02, divider03, reasonSpinner);
    }
    // Resolves the id of the first missing view to its resource name and reports it; for example,
    // the message ends in id/divider_02 when that divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
