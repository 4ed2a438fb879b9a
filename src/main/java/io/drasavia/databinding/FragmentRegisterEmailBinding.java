/*
 * Declares the typed views and the bindable EditTextViewModel variable for the register-email
 * layout, which includes an app bar binding. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given. They then inflate or bind
 * R.layout.fragment_register_email through ViewDataBinding, which returns the concrete subclass
 * that fills these fields and implements setViewModel.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;

public abstract class FragmentRegisterEmailBinding extends ViewDataBinding {
  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView findPasswordErrorMessage;

  @NonNull
  public final TextView mailSendButton;

  @NonNull
  public final TextView registerEmailCaption;

  @NonNull
  public final TextView registerEmailDescription;

  @Nullable
  public final LinearLayout signupErrorMessageLayout;

  @Nullable
  public final View spacer;

  @NonNull
  public final ImageView stepImage;

  /**
   * Stays null until setViewModel is called on the concrete binding.
   */
  @Bindable
  protected EditTextViewModel mViewModel;

  /**
   * The concrete subclass supplies the views in this parameter order; componentAppbar is the
   * binding of the included app bar layout.
   */
  public FragmentRegisterEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentAppbarBinding componentAppbar, View divider, EditText email,
      TextView findPasswordErrorMessage, TextView mailSendButton, TextView registerEmailCaption,
      TextView registerEmailDescription, LinearLayout signupErrorMessageLayout, View spacer,
      ImageView stepImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentAppbar = componentAppbar;
    this.divider = divider;
    this.email = email;
    this.findPasswordErrorMessage = findPasswordErrorMessage;
    this.mailSendButton = mailSendButton;
    this.registerEmailCaption = registerEmailCaption;
    this.registerEmailDescription = registerEmailDescription;
    this.signupErrorMessageLayout = signupErrorMessageLayout;
    this.spacer = spacer;
    this.stepImage = stepImage;
  }

  /**
   * Implementations store the view model and schedule a rebind so the layout's expressions use it.
   */
  public abstract void setViewModel(@Nullable EditTextViewModel viewModel);

  @Nullable
  public EditTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the layout is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic cast assumes fragment_register_email maps to this binding type.
    return ViewDataBinding.<FragmentRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_register_email, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and never attached.
    return ViewDataBinding.<FragmentRegisterEmailBinding>inflateInternal(inflater, R.layout.fragment_register_email, null, false, component);
  }

  public static FragmentRegisterEmailBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_register_email view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_register_email.
    return (FragmentRegisterEmailBinding)bind(component, view, R.layout.fragment_register_email);
  }
}
