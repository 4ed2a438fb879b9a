package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.drasavia.R;

/**
 * Holds the views of the novel/magazine table-of-contents sheet; the layout binds no variables.
 */
public abstract class FragmentNovelSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final View handle;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final View titleLine;

  /**
   * The views are stored once; these final fields never change after construction.
   */
  public FragmentNovelSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View handle, ConstraintLayout parent, RecyclerView recyclerView,
      TextView sheetTitle, View titleLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.handle = handle;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.sheetTitle = sheetTitle;
    this.titleLine = titleLine;
  }

  @NonNull
  public static FragmentNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<FragmentNovelSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_novel_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNovelSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout params are applied to the inflated root.
    return ViewDataBinding.<FragmentNovelSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_novel_sheet_dialog, null, false, component);
  }

  public static FragmentNovelSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNovelSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of fragment_novel_sheet_dialog; the returned binding is cast to this
    // type.
    return (FragmentNovelSheetDialogBinding)bind(component, view, R.layout.fragment_novel_sheet_dialog);
  }
}
