/*
 * Declares the data-binding contract for the fragment_member_signin_kr layout: typed references to
 * its views and three bindable variables (a MainLoginFragment, an IdpProcessListener and an
 * IdpViewModel). The class is abstract, so the static inflate and bind methods go through
 * ViewDataBinding, which must return an instance of a concrete subclass; that subclass also
 * supplies the setters. The getters read the m-prefixed fields directly and return whatever was
 * last stored there.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.ui.main.account.myaccount.IdpProcessListener;
import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;
import io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

import jp.drasavia.R;

public abstract class FragmentMemberSigninKrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drasaviaLog;

  /**
   * The included app bar is exposed as its own binding rather than as a view.
   */
  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout emailLoginLayout;

  @NonNull
  public final TextView findPasswordButton;

  @NonNull
  public final IdpIconComponentLayout idpIconInclude;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextView paycoLogText;

  @NonNull
  public final ConstraintLayout paycoLoginLayout;

  @NonNull
  public final TextView paycoWarring;

  @NonNull
  public final TextView signinWarring;

  @NonNull
  public final Guideline topGuideline;

  /**
   * These fields are public; assigning them directly bypasses the setters, so the dirty marking
   * and rebind that a subclass performs on set do not happen.
   */
  @Bindable
  public MainLoginFragment mFragment;

  @Bindable
  public IdpProcessListener mIdpListener;

  @Bindable
  public IdpViewModel mViewModel;

  /**
   * The view arguments are stored as given, without checks.
   */
  public FragmentMemberSigninKrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drasaviaLog, ComponentAppbarBinding componentAppbarInclude, ConstraintLayout container,
      ConstraintLayout emailLoginLayout, TextView findPasswordButton,
      IdpIconComponentLayout idpIconInclude, TextView orText, TextView paycoLogText,
      ConstraintLayout paycoLoginLayout, TextView paycoWarring, TextView signinWarring,
      Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drasaviaLog = drasaviaLog;
    this.componentAppbarInclude = componentAppbarInclude;
    this.container = container;
    this.emailLoginLayout = emailLoginLayout;
    this.findPasswordButton = findPasswordButton;
    this.idpIconInclude = idpIconInclude;
    this.orText = orText;
    this.paycoLogText = paycoLogText;
    this.paycoLoginLayout = paycoLoginLayout;
    this.paycoWarring = paycoWarring;
    this.signinWarring = signinWarring;
    this.topGuideline = topGuideline;
  }

  public abstract void setFragment(@Nullable MainLoginFragment Fragment);

  @Nullable
  public MainLoginFragment getFragment() {
    return mFragment;
  }

  public abstract void setIdpListener(@Nullable IdpProcessListener IdpListener);

  @Nullable
  public IdpProcessListener getIdpListener() {
    return mIdpListener;
  }

  public abstract void setViewModel(@Nullable IdpViewModel ViewModel);

  @Nullable
  public IdpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default DataBindingComponent, which is null if none was set.
   */
  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment through the component overload.
   */
  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates fragment_member_signin_kr and returns its binding typed as this
    // class; a null root with attachToRoot false leaves the view detached.
    return ViewDataBinding.<FragmentMemberSigninKrBinding>inflateInternal(inflater, R.layout.fragment_member_signin_kr, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMemberSigninKrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberSigninKrBinding>inflateInternal(inflater, R.layout.fragment_member_signin_kr, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated tree, which must come from fragment_member_signin_kr, because the
   * cast below assumes that layout's binding.
   */
  public static FragmentMemberSigninKrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberSigninKrBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to ViewDataBinding.bind and casts the result to this type.
    return (FragmentMemberSigninKrBinding)bind(component, view, R.layout.fragment_member_signin_kr);
  }
}
