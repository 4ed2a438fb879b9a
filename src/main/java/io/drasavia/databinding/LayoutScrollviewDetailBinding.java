/*
 * Declares the typed view fields and the bindable isFloatingMessage value for the
 * layout_scrollview_detail layout, leaving the setter abstract so a subclass reacts to changes.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the inherited bind,
 * each keyed to the same layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the @Deprecated forms that take one.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.chapter.contentviewer.item.ComicViewTailLayout;

public abstract class LayoutScrollviewDetailBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView detailScrollHorizonview;

  @NonNull
  public final ComicViewTailLayout tailViewLayout;

  @NonNull
  public final LinearLayout viewerLayout;

  /**
   * Backing value for getIsFloatingMessage; it is null until a setter runs, and only subclasses
   * write it.
   */
  @Bindable
  protected Boolean mIsFloatingMessage;

  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observable fields; the
   * implementation in this package passes 0.
   */
  public LayoutScrollviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView detailScrollHorizonview, ComicViewTailLayout tailViewLayout,
      LinearLayout viewerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailScrollHorizonview = detailScrollHorizonview;
    this.tailViewLayout = tailViewLayout;
    this.viewerLayout = viewerLayout;
  }

  /**
   * The implementation in this package stores the value in mIsFloatingMessage and schedules a
   * rebind; this class only reads it back.
   */
  public abstract void setIsFloatingMessage(@Nullable Boolean value);

  @Nullable
  public Boolean getIsFloatingMessage() {
    return mIsFloatingMessage;
  }

  @NonNull
  public static LayoutScrollviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutScrollviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutScrollviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; the component is passed through
    // so binding adapters can be supplied per call.
    return ViewDataBinding.<LayoutScrollviewDetailBinding>inflateInternal(inflater, R.layout.layout_scrollview_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutScrollviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<LayoutScrollviewDetailBinding>inflateInternal(inflater, R.layout.layout_scrollview_detail, null, false, component);
  }

  public static LayoutScrollviewDetailBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutScrollviewDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutScrollviewDetailBinding)bind(component, view, R.layout.layout_scrollview_detail);
  }
}
