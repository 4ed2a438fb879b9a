/*
 * Declares the abstract data binding type for the fragment_magazine_ad layout, exposing one typed
 * field for the native layout container. The inflate overloads resolve a binding component, using
 * DataBindingUtil's default when none is given, and pass the layout id to
 * ViewDataBinding.inflateInternal. The bind overloads map an existing view through
 * ViewDataBinding.bind. Every path returns an instance of a concrete subclass such as
 * FragmentMagazineAdBindingImpl, because this class cannot be instantiated.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

@SuppressWarnings("unchecked")
public abstract class FragmentMagazineAdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout magazineAdNativeLayout;

  public FragmentMagazineAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout magazineAdNativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magazineAdNativeLayout = magazineAdNativeLayout;
  }

  @NonNull
  public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The no-parent path passes null and false, so the inflated view is returned unattached.
    return ViewDataBinding.<FragmentMagazineAdBinding>inflateInternal(inflater, R.layout.fragment_magazine_ad, null, false, component);
  }

  @NonNull
  public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMagazineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, the parent and attach flag are handed straight to the
    // library call, which inflates and attaches in one step.
    return ViewDataBinding.<FragmentMagazineAdBinding>inflateInternal(inflater, R.layout.fragment_magazine_ad, parent, attachToParent, component);
  }

  public static FragmentMagazineAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMagazineAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_magazine_ad; the layout id lets the
    // library choose the matching binding class.
    return (FragmentMagazineAdBinding)bind(component, view, R.layout.fragment_magazine_ad);
  }
}
