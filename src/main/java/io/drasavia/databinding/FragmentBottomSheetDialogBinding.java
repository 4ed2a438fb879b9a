/*
 * Abstract data-binding holder for the fragment_bottom_sheet_dialog layout. It exposes four views:
 * a FrameLayout for custom content, a divider-like lineView, a RecyclerView and the
 * ConstraintLayout root named parent. Inflation goes through ViewDataBinding.inflateInternal with
 * this layout id, and bind wraps a tree that is already inflated. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes
 * them to the constructor.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasavia.R;

public abstract class FragmentBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout customLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The argument order must match the order in which the subclass passes its slots. The mapping is
   * slot 3, 1, 0, 2.
   */
  public FragmentBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout customLayout, View lineView, ConstraintLayout parent,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customLayout = customLayout;
    this.lineView = lineView;
    this.parent = parent;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root's XML layout params are not applied.
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, null, false, component);
  }

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. The tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, root, attachToRoot, component);
  }

  public static FragmentBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_bottom_sheet_dialog tree.
    return (FragmentBottomSheetDialogBinding)bind(component, view, R.layout.fragment_bottom_sheet_dialog);
  }
}
