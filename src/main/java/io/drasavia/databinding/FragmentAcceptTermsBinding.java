/*
 * Typed view holder for the fragment_accept_terms layout. It keeps final references to nine views
 * of that layout and five bindable variables, and leaves every setter abstract so the concrete
 * subclass can record each change and schedule a rebind. Each getter only returns its protected
 * field, so a value read back is whatever was last stored there. The static inflate and bind
 * methods all end in the data binding library's inflateInternal or bind with this layout, and they
 * use the default binding component unless the caller passes one.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.core.TermsKindsVisibility;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel;
import io.drasavia.ui.main.account.myaccount.sign.RequiredTermsComponentLayout;

public abstract class FragmentAcceptTermsBinding extends ViewDataBinding {
  /**
   * Binding for the included app bar layout, which the subclass builds from the included root
   * view.
   */
  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView mobileDescription;

  @NonNull
  public final TextView mobileErrorMessage;

  @NonNull
  public final Group mobileGroup;

  @NonNull
  public final RequiredTermsComponentLayout requiredTerms;

  @NonNull
  public final TextView sendSignup;

  @NonNull
  public final TextView termsUpdateDescription;

  /**
   * These m-prefixed fields hold the binding variables; the setters write them and the subclass
   * reads them when it executes bindings.
   */
  @Bindable
  protected Boolean mIsGuest;

  @Bindable
  protected Boolean mIsMobile;

  @Bindable
  protected TermUseViewModel mTermUserModel;

  @Bindable
  protected TermsKindsVisibility mTermsKindsVisibility;

  @Bindable
  protected EditTextViewModel mViewModel;

  /**
   * Stores the views the subclass resolved from the layout; _localFieldCount tells the base class
   * how many observable slots to allocate for tracking LiveData sources.
   */
  public FragmentAcceptTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentAppbarBinding componentAppbarInclude, View divider, EditText mobile,
      TextView mobileDescription, TextView mobileErrorMessage, Group mobileGroup,
      RequiredTermsComponentLayout requiredTerms, TextView sendSignup,
      TextView termsUpdateDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.componentAppbarInclude = componentAppbarInclude;
    this.divider = divider;
    this.mobile = mobile;
    this.mobileDescription = mobileDescription;
    this.mobileErrorMessage = mobileErrorMessage;
    this.mobileGroup = mobileGroup;
    this.requiredTerms = requiredTerms;
    this.sendSignup = sendSignup;
    this.termsUpdateDescription = termsUpdateDescription;
  }

  /**
   * The setters are abstract because only the subclass knows which dirty bit and property id each
   * variable maps to.
   */
  public abstract void setIsGuest(@Nullable Boolean isGuest);

  @Nullable
  public Boolean getIsGuest() {
    return mIsGuest;
  }

  public abstract void setIsMobile(@Nullable Boolean isMobile);

  @Nullable
  public Boolean getIsMobile() {
    return mIsMobile;
  }

  public abstract void setTermUserModel(@Nullable TermUseViewModel termUserModel);

  @Nullable
  public TermUseViewModel getTermUserModel() {
    return mTermUserModel;
  }

  public abstract void setTermsKindsVisibility(@Nullable TermsKindsVisibility termsKindsVisibility);

  @Nullable
  public TermsKindsVisibility getTermsKindsVisibility() {
    return mTermsKindsVisibility;
  }

  public abstract void setViewModel(@Nullable EditTextViewModel viewModel);

  @Nullable
  public EditTextViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component and attaches the result to no parent.
   */
  @NonNull
  public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a caller supply its own DataBindingComponent; the overloads
   * without it pass the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAcceptTermsBinding>inflateInternal(inflater, R.layout.fragment_accept_terms, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns the layout's own root view, detached.
    return ViewDataBinding.<FragmentAcceptTermsBinding>inflateInternal(inflater, R.layout.fragment_accept_terms, null, false, component);
  }

  /**
   * Binds a view hierarchy already inflated from fragment_accept_terms, using the default
   * component.
   */
  public static FragmentAcceptTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcceptTermsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAcceptTermsBinding)bind(component, view, R.layout.fragment_accept_terms);
  }
}
