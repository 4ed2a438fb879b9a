/*
 * Gives typed access to the four views of the dark mode selection layout, and creates that access
 * either by inflating the layout or by binding a view that is already inflated. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_darkmode_select. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views through the
 * constructor.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public abstract class FragmentDarkmodeSelectBinding extends ViewDataBinding {
  @NonNull
  public final View borderView;

  @NonNull
  public final LinearLayout darkModeLayout;

  @NonNull
  public final LinearLayout lightModeLayout;

  @NonNull
  public final LinearLayout systemModeLayout;

  /**
   * Stores the views that a subclass hands over, and passes _localFieldCount straight to
   * ViewDataBinding.
   */
  public FragmentDarkmodeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View borderView, LinearLayout darkModeLayout, LinearLayout lightModeLayout,
      LinearLayout systemModeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderView = borderView;
    this.darkModeLayout = darkModeLayout;
    this.lightModeLayout = lightModeLayout;
    this.systemModeLayout = systemModeLayout;
  }

  /**
   * Inflates with the default component, and when attachToRoot is true the inflated layout is
   * added to root.
   */
  @NonNull
  public static FragmentDarkmodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDarkmodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDarkmodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result type comes from the generic parameter, so the binding that inflateInternal
    // creates for this layout id must be a FragmentDarkmodeSelectBinding.
    return ViewDataBinding.<FragmentDarkmodeSelectBinding>inflateInternal(inflater, R.layout.fragment_darkmode_select, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDarkmodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDarkmodeSelectBinding>inflateInternal(inflater, R.layout.fragment_darkmode_select, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_darkmode_select, because the cast below
   * relies on the binding that is chosen for that layout id.
   */
  public static FragmentDarkmodeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDarkmodeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDarkmodeSelectBinding)bind(component, view, R.layout.fragment_darkmode_select);
  }
}
