/*
 * Declares the binding type for the fragment_member_legacy_guest_signin layout. It holds thirteen
 * public view references, covering the two containers, the main image, the IdpIconComponentLayout
 * and the text views for titles, links, policy, terms, email sign-in and skip. It also holds two
 * bindable variables: an IdpViewModel and a listener for the legacy user's choices. Subclasses
 * implement both setters and so decide how a new value reaches the views, while the getters here
 * return the stored fields. Each static inflate and bind overload ends in a ViewDataBinding call
 * keyed by this layout id, and the overloads without a component pass DataBindingUtil's default
 * one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInActivity;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

public abstract class FragmentMemberLegacyGuestSigninBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView guestLoginDescription;

  @NonNull
  public final TextView guestLoginLink;

  @NonNull
  public final TextView guestLoginTitle;

  @NonNull
  public final IdpIconComponentLayout idpIconInclude;

  @NonNull
  public final TextView loginEmailButton;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView skipSignin;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView testUserInfo;

  @NonNull
  public final TextView withOr;

  /**
   * Written only through the subclass's setViewModel; it may be null, and getViewModel returns the
   * last value stored.
   */
  @Bindable
  protected IdpViewModel mViewModel;

  /**
   * The implementation calls this listener when the email sign-in or skip views are clicked; while
   * it is null, those clicks do nothing.
   */
  @Bindable
  protected LegacyMemberSingInActivity.OnLegacyUserReactionListener mOnLegacyUserReactionListener;

  /**
   * The views arrive already cast from the implementation's bindings array, in the order of this
   * parameter list. _localFieldCount is the number of observable fields the binding watches, and
   * it goes straight to ViewDataBinding.
   */
  public FragmentMemberLegacyGuestSigninBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView guestLoginDescription,
      TextView guestLoginLink, TextView guestLoginTitle, IdpIconComponentLayout idpIconInclude,
      TextView loginEmailButton, ConstraintLayout mainContainer, ImageView mainImg,
      TextView privacyPolicy, TextView skipSignin, TextView termsOfUse, TextView testUserInfo,
      TextView withOr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.guestLoginDescription = guestLoginDescription;
    this.guestLoginLink = guestLoginLink;
    this.guestLoginTitle = guestLoginTitle;
    this.idpIconInclude = idpIconInclude;
    this.loginEmailButton = loginEmailButton;
    this.mainContainer = mainContainer;
    this.mainImg = mainImg;
    this.privacyPolicy = privacyPolicy;
    this.skipSignin = skipSignin;
    this.termsOfUse = termsOfUse;
    this.testUserInfo = testUserInfo;
    this.withOr = withOr;
  }

  /**
   * Abstract so that the implementation decides whether storing the model also marks bindings
   * dirty or requests a rebind.
   */
  public abstract void setViewModel(@Nullable IdpViewModel viewModel);

  @Nullable
  public IdpViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the listener, marks it dirty and requests a rebind; clicks read the
   * field when they happen.
   */
  public abstract void setOnLegacyUserReactionListener(@Nullable LegacyMemberSingInActivity.OnLegacyUserReactionListener onLegacyUserReactionListener);

  @Nullable
  public LegacyMemberSingInActivity.OnLegacyUserReactionListener getOnLegacyUserReactionListener(
      ) {
    return mOnLegacyUserReactionListener;
  }

  @NonNull
  public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<FragmentMemberLegacyGuestSigninBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMemberLegacyGuestSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root is created detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentMemberLegacyGuestSigninBinding>inflateInternal(inflater, R.layout.fragment_member_legacy_guest_signin, null, false, component);
  }

  public static FragmentMemberLegacyGuestSigninBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberLegacyGuestSigninBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from this layout, because
    // ViewDataBinding.bind picks the binding class from the layout id.
    return (FragmentMemberLegacyGuestSigninBinding)bind(component, view, R.layout.fragment_member_legacy_guest_signin);
  }
}
