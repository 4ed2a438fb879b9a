/*
 * Declares the abstract binding for the fragment_register_mobile layout, holding four view
 * references and a bindable EditTextViewModel that a concrete subclass applies through
 * setViewModel. Its static inflate and bind methods all route to ViewDataBinding.inflateInternal
 * or the base bind with that layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;

public abstract class FragmentRegisterMobileBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView mobileDescription;

  @NonNull
  public final TextView mobileErrorMessage;

  /**
   * Protected so a subclass can store and read it while binding; getViewModel returns whatever was
   * last stored, or null before any view model is set.
   */
  @Bindable
  protected EditTextViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable slots to track; the view
   * arguments are supplied by a subclass after its layout views have been resolved.
   */
  public FragmentRegisterMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, EditText mobile, TextView mobileDescription, TextView mobileErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.mobile = mobile;
    this.mobileDescription = mobileDescription;
    this.mobileErrorMessage = mobileErrorMessage;
  }

  public abstract void setViewModel(@Nullable EditTextViewModel viewModel);

  @Nullable
  public EditTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRegisterMobileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterMobileBinding>inflateInternal(inflater, R.layout.fragment_register_mobile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout without attaching it to any parent.
    return ViewDataBinding.<FragmentRegisterMobileBinding>inflateInternal(inflater, R.layout.fragment_register_mobile, null, false, component);
  }

  @Deprecated
  public static FragmentRegisterMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout being fragment_register_mobile, the id passed to the
    // base bind.
    return (FragmentRegisterMobileBinding)bind(component, view, R.layout.fragment_register_mobile);
  }
}
