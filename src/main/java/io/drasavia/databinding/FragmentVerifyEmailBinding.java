/*
 * Declares the typed view fields and the view model slot for the fragment_verify_email layout, on
 * top of the data binding library's ViewDataBinding. The constructor only stores views that the
 * concrete subclasses have already found. setViewModel is left abstract, so each subclass can
 * record the change and schedule a rebind. The static inflate and bind overloads all lead into the
 * library with R.layout.fragment_verify_email, and they fill in
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;
import io.drasavia.utils.otpview.OtpView;

public abstract class FragmentVerifyEmailBinding extends ViewDataBinding {
  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final TextView findPasswordErrorMessage;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView registerEmailCaption;

  @NonNull
  public final TextView registerEmailDescription;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView verifyDescription;

  /**
   * Written by the subclasses' setViewModel and read back by getViewModel and by executeBindings.
   * Null is allowed: the subclasses then pass null text to the error view and false to
   * Bindings.visible.
   */
  @Bindable
  protected EditTextViewModel mViewModel;

  public FragmentVerifyEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentAppbarBinding componentAppbar, TextView findPasswordErrorMessage,
      OtpView otpView, TextView registerEmailCaption, TextView registerEmailDescription,
      ImageView stepImage, TextView verifyDescription) {
    // _localFieldCount tells the base class how many observable fields it must track; both
    // subclasses pass one.
    super(_bindingComponent, _root, _localFieldCount);
    this.componentAppbar = componentAppbar;
    this.findPasswordErrorMessage = findPasswordErrorMessage;
    this.otpView = otpView;
    this.registerEmailCaption = registerEmailCaption;
    this.registerEmailDescription = registerEmailDescription;
    this.stepImage = stepImage;
    this.verifyDescription = verifyDescription;
  }

  public abstract void setViewModel(@Nullable EditTextViewModel viewModel);

  @Nullable
  public EditTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes the library's inflated binding come back typed as this
    // abstract class.
    return ViewDataBinding.<FragmentVerifyEmailBinding>inflateInternal(inflater, R.layout.fragment_verify_email, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVerifyEmailBinding>inflateInternal(inflater, R.layout.fragment_verify_email, null, false, component);
  }

  public static FragmentVerifyEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding chosen by the layout id, so the result is cast
    // to this type.
    return (FragmentVerifyEmailBinding)bind(component, view, R.layout.fragment_verify_email);
  }
}
