/*
 * Abstract data binding base for the item_bottom_sheet_dialog layout; it holds the icon ImageView
 * and the textView TextView and declares no bindable variables. The constructor stores views
 * already found by a concrete subclass. The static inflate and bind overloads pass the layout id
 * to the library's inflateInternal and bind, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public abstract class ItemBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  public ItemBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView textView) {
    // _localFieldCount is the number of observable fields the subclass will track, passed straight
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.textView = textView;
  }

  @NonNull
  public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form only fills in the default component; otherwise it does the same as
    // the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSheetDialogBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottomSheetDialogBinding>inflateInternal(inflater, R.layout.item_bottom_sheet_dialog, null, false, component);
  }

  public static ItemBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the given layout id, hence the cast
    // to this type.
    return (ItemBottomSheetDialogBinding)bind(component, view, R.layout.item_bottom_sheet_dialog);
  }
}
