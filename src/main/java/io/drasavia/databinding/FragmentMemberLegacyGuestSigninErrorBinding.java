/*
 * Declares the binding type for the fragment_member_legacy_guest_signin_error layout and exposes
 * three views: the IdpIconComponentLayout, a retry text view and the main ConstraintLayout. It
 * holds no bindable variables. The inflate overloads without a component forward to the deprecated
 * ones with DataBindingUtil's default component, and those call ViewDataBinding.inflateInternal
 * with this layout id. bind works the same way on a view that has already been inflated.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;

public abstract class FragmentMemberLegacyGuestSigninErrorBinding extends ViewDataBinding {
  @NonNull
  public final IdpIconComponentLayout idpIconInclude;

  @NonNull
  public final TextView loginRetryButton;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * The three views arrive already cast from the implementation's bindings array, in parameter
   * order, and _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentMemberLegacyGuestSigninErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IdpIconComponentLayout idpIconInclude, TextView loginRetryButton,
      ConstraintLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idpIconInclude = idpIconInclude;
    this.loginRetryButton = loginRetryButton;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to the given parent; with false, the
    // parent only supplies layout parameters.
    return ViewDataBinding.<FragmentMemberLegacyGuestSigninErrorBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberLegacyGuestSigninErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentMemberLegacyGuestSigninErrorBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin_error, null, false, component);
  }

  public static FragmentMemberLegacyGuestSigninErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberLegacyGuestSigninErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, because ViewDataBinding.bind selects the
    // binding class by layout id.
    return (FragmentMemberLegacyGuestSigninErrorBinding)bind(component, view, R.layout.fragment_member_legacy_guest_signin_error);
  }
}
