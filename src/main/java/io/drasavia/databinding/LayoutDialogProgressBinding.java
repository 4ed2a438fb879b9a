/*
 * Declares the data-binding holder for layout_dialog_progress, exposing its progress bar and close
 * image; the layout declares no bound variables. The inflate and bind overloads route to
 * ViewDataBinding with either a component the caller gives or DataBindingUtil's default. The
 * result is cast to this type for that layout ID.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public abstract class LayoutDialogProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBarConstraint;

  @NonNull
  public final ImageView progressClose;

  /**
   * Stores the two views the subclass passes in, which it reads from slots 2 and 1 of its mapped
   * array.
   */
  public LayoutDialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarConstraint, ImageView progressClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarConstraint = progressBarConstraint;
    this.progressClose = progressClose;
  }

  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes parent and attachToParent straight through to the inflation of
    // R.layout.layout_dialog_progress.
    return ViewDataBinding.<LayoutDialogProgressBinding>inflateInternal(inflater, R.layout.layout_dialog_progress, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogProgressBinding>inflateInternal(inflater, R.layout.layout_dialog_progress, null, false, component);
  }

  public static LayoutDialogProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if this layout ID maps to a LayoutDialogProgressBinding subclass.
    return (LayoutDialogProgressBinding)bind(component, view, R.layout.layout_dialog_progress);
  }
}
