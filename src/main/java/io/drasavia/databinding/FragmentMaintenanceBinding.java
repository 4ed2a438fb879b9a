/*
 * Declares the binding type for the fragment_maintenance layout and exposes its EmptyView as a
 * public field. Its factories either inflate the layout or attach to an existing view. Each
 * overload without a component argument forwards to the deprecated overload, passing
 * DataBindingUtil's default component. That overload calls ViewDataBinding's inflateInternal or
 * bind with the layout id, and the object returned is the concrete subclass created for that
 * layout.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.component.EmptyView;

public abstract class FragmentMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyview;

  /**
   * The EmptyView arrives already cast from the implementation's bindings array, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyview = emptyview;
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the returned
    // binding's root is left detached.
    return ViewDataBinding.<FragmentMaintenanceBinding>inflateInternal(inflater, R.layout.fragment_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root gets no parent layout
    // parameters and stays detached.
    return ViewDataBinding.<FragmentMaintenanceBinding>inflateInternal(inflater, R.layout.fragment_maintenance, null, false, component);
  }

  public static FragmentMaintenanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding chosen by the layout id, so the result is
    // cast to this type.
    return (FragmentMaintenanceBinding)bind(component, view, R.layout.fragment_maintenance);
  }
}
