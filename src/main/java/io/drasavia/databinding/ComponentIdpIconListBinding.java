/*
 * Data-binding class for the component_idp_icon_list layout, exposing four icon views and one
 * bindable listener variable. It extends ViewDataBinding and never constructs itself: every
 * inflate and bind overload delegates to ViewDataBinding with this layout ID and a binding
 * component. That component is DataBindingUtil's default unless one is passed in, and the result
 * is cast to this type. Setting the listener is abstract here, so the concrete instance returned
 * by those calls decides how the value reaches the views.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.IdpProcessListener;

public abstract class ComponentIdpIconListBinding extends ViewDataBinding {
  @Bindable
  protected IdpProcessListener mIdpListener;

  @NonNull
  public final ImageView appleIcon;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Public so a concrete subclass can call it; _localFieldCount is passed unchanged to
   * ViewDataBinding, which sizes its per-field observer tracking from it.
   */
  public ComponentIdpIconListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appleIcon, ImageView facebookIcon, ImageView googleIcon, ImageView twitterIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appleIcon = appleIcon;
    this.facebookIcon = facebookIcon;
    this.googleIcon = googleIcon;
    this.twitterIcon = twitterIcon;
  }

  /**
   * Abstract because how the listener is stored and pushed into the bound views is left to the
   * concrete subclass.
   */
  public abstract void setIdpListener(@Nullable IdpProcessListener idpListener);

  @Nullable
  public IdpProcessListener getIdpListener() {
    return mIdpListener;
  }

  @NonNull
  public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both non-deprecated inflate overloads end here or in the next method, with the default
    // component; inflateInternal passes attachToRoot on to the inflater, so no manual addView is
    // needed.
    return ViewDataBinding.<ComponentIdpIconListBinding>inflateInternal(inflater, R.layout.component_idp_icon_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentIdpIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentIdpIconListBinding>inflateInternal(inflater, R.layout.component_idp_icon_list, null, false, component);
  }

  public static ComponentIdpIconListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentIdpIconListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so ViewDataBinding can resolve the binding class matching this view;
    // the result is then cast to this type.
    return (ComponentIdpIconListBinding)bind(component, view, R.layout.component_idp_icon_list);
  }
}
