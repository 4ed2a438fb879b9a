/*
 * Declares the abstract binding for the My Account member layout. Public final fields expose each
 * view of the inflated layout, and two bindable variables, an IdpProcessListener and an
 * AccountViewModel, carry the data to show. The static bind and inflate overloads all lead to
 * ViewDataBinding.bind or inflateInternal with one fixed layout resource id, using the default
 * binding component when none is given. The setters are abstract: a concrete subclass stores the
 * variable, marks it dirty and schedules a rebind, while the getters here return the protected
 * fields that subclass writes.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.ui.component.IdpComponent;
import io.drasavia.ui.main.account.myaccount.IdpProcessListener;
import io.drasavia.ui.main.account.myaccount.member.ProfileLayout;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel;

/**
 * Layout bindings for the fragment of My Account screen
 */
public abstract class FragmentMemberMyAccountBinding extends ViewDataBinding {
  /**
   * Account delete button
   */
  @NonNull
  public final TextView accountDelete;
  /**
   * Adult authentication text view
   */
  @NonNull
  public final TextView adultCaption;
  /**
   * Adult authentication arrow image view
   */
  @NonNull
  public final ImageView adultMoreArrow;
  /**
   * Adult authentication under bar
   */
  @NonNull
  public final View adultUnderBar;
  /**
   * Adult authentication value
   */
  @NonNull
  public final TextView adultValue;
  /**
   * Layout binding for the appbar component
   */
  @NonNull
  public final ComponentAppbarBinding componentAppbar;
  /**
   * Email text view
   */
  @NonNull
  public final TextView emailCaption;
  /**
   * Email arrow image view
   */
  @NonNull
  public final ImageView emailMoreArrow;
  /**
   * Email under bar
   */
  @NonNull
  public final View emailUnderBar;
  /**
   * Email value
   */
  @NonNull
  public final TextView emailValue;
  /**
   * Image view from the layout that no binding expression writes, so any change to it comes from
   * calling code.
   */
  @NonNull
  public final ImageView imageView2;
  /**
   * Identification provider external account component
   */
  @NonNull
  public final IdpComponent includeIdpComponent;
  /**
   * Mobile text view
   */
  @NonNull
  public final TextView mobileCaption;
  /**
   * Mobile arrow image view
   */
  @NonNull
  public final ImageView mobileMoreArrow;
  /**
   * Mobile under bar
   */
  @NonNull
  public final View mobileUnderBar;
  /**
   * Mobile value
   */
  @NonNull
  public final TextView mobileValue;
  /**
   * Nickname text view
   */
  @NonNull
  public final TextView nicknameCaption;
  /**
   * Nickname value
   */
  @NonNull
  public final TextView nicknameValue;
  /**
   * Password text view
   */
  @NonNull
  public final TextView passwordCaption;
  /**
   * Password value
   */
  @NonNull
  public final TextView passwordValue;
  /**
   * Sign out button
   */
  @NonNull
  public final TextView signOut;
  /**
   * Adult authentication layout
   */
  @NonNull
  public final ConstraintLayout userAdultLayout;
  /**
   * Email layout
   */
  @NonNull
  public final ConstraintLayout userEmailLayout;
  /**
   * Mobile layout
   */
  @NonNull
  public final ConstraintLayout userMobileLayout;
  /**
   * Nickname layout
   */
  @NonNull
  public final ConstraintLayout userNicknameLayout;
  /**
   * User no text view
   */
  @NonNull
  public final TextView userNoCaption;
  /**
   * User no value
   */
  @NonNull
  public final TextView userNoValue;
  /**
   * User no layout
   */
  @NonNull
  public final LinearLayout userNumberLayout;
  /**
   * Password layout
   */
  @NonNull
  public final ConstraintLayout userPasswordLayout;
  /**
   * View profile component
   */
  @NonNull
  public final ProfileLayout viewProfileInclude;
  /**
   * Identification provider process listener
   */
  @Bindable
  protected IdpProcessListener mIdpListener;
  /**
   * MyAccount screen view model
   */
  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * Only stores views that were already located, in the fixed parameter order; a subclass must
   * pass them in exactly this order, or a field is silently wired to a different view of the same
   * type.
   */
  public FragmentMemberMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountDelete, TextView adultCaption, ImageView adultMoreArrow, View adultUnderBar,
      TextView adultValue,
      ComponentAppbarBinding componentAppbar, TextView emailCaption, ImageView emailMoreArrow, View emailUnderBar,
      TextView emailValue, ImageView imageView2, IdpComponent includeIdpComponent, TextView mobileCaption,
      ImageView mobileMoreArrow, View mobileUnderBar, TextView mobileValue, TextView nicknameCaption,
      TextView nicknameValue, TextView passwordCaption, TextView passwordValue, TextView signOut,
      ConstraintLayout userAdultLayout, ConstraintLayout userEmailLayout, ConstraintLayout userMobileLayout,
      ConstraintLayout userNicknameLayout, TextView userNoCaption, TextView userNoValue, LinearLayout userNumberLayout,
      ConstraintLayout userPasswordLayout, ProfileLayout viewProfileInclude) {
    // The base class keeps the binding component and root view, and uses the local field count to
    // size its observer slots, one for each observable value the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDelete = accountDelete;
    this.adultCaption = adultCaption;
    this.adultMoreArrow = adultMoreArrow;
    this.adultUnderBar = adultUnderBar;
    this.adultValue = adultValue;
    this.componentAppbar = componentAppbar;
    this.emailCaption = emailCaption;
    this.emailMoreArrow = emailMoreArrow;
    this.emailUnderBar = emailUnderBar;
    this.emailValue = emailValue;
    this.imageView2 = imageView2;
    this.includeIdpComponent = includeIdpComponent;
    this.mobileCaption = mobileCaption;
    this.mobileMoreArrow = mobileMoreArrow;
    this.mobileUnderBar = mobileUnderBar;
    this.mobileValue = mobileValue;
    this.nicknameCaption = nicknameCaption;
    this.nicknameValue = nicknameValue;
    this.passwordCaption = passwordCaption;
    this.passwordValue = passwordValue;
    this.signOut = signOut;
    this.userAdultLayout = userAdultLayout;
    this.userEmailLayout = userEmailLayout;
    this.userMobileLayout = userMobileLayout;
    this.userNicknameLayout = userNicknameLayout;
    this.userNoCaption = userNoCaption;
    this.userNoValue = userNoValue;
    this.userNumberLayout = userNumberLayout;
    this.userPasswordLayout = userPasswordLayout;
    this.viewProfileInclude = viewProfileInclude;
  }

  /**
   * Binds a view tree already inflated from this layout, using the application's default binding
   * component.
   */
  public static FragmentMemberMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and creates its binding in one step; attachToRoot decides whether the new
   * tree is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations store the listener and schedule a rebind, so the external account component
   * receives it on the next binding pass.
   */
  public abstract void setIdpListener(@Nullable IdpProcessListener idpListener);

  /**
   * Returns what the last setIdpListener call stored, or null before any call.
   */
  @Nullable
  public IdpProcessListener getIdpListener() {
    return mIdpListener;
  }

  /**
   * Implementations store the view model and mark every view driven by it as dirty, so all its
   * values are read again on the next pass.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  /**
   * Returns the view model last set, or null until setViewModel has been called.
   */
  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Creates the binding by looking up the generated binder registered for the layout id, passing
   * component on to it.
   */
  @Deprecated
  public static FragmentMemberMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The same layout id constant appears in every bind and inflate path here; all of them must
    // stay identical, or the lookup yields a binding of another type and this cast fails.
    return (FragmentMemberMyAccountBinding)ViewDataBinding.bind(component, view, 2131558527);
  }

  /**
   * Inflates without a parent, so the returned root gets no layout parameters from a container
   * until it is added to one.
   */
  @NonNull
  public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads that take a parent reach this one with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and then binds the resulting tree, so the cast relies
    // on the binder registered for this id producing this type.
    return (FragmentMemberMyAccountBinding)ViewDataBinding.inflateInternal(inflater, 2131558527, root, attachToRoot, component);
  }

  /**
   * Behaves like the four-argument overload with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentMemberMyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMemberMyAccountBinding)ViewDataBinding.inflateInternal(inflater, 2131558527, null, false, component);
  }
}
