/*
 * Declares the data-binding class for the view_viewer_horizontal layout, exposing two TextViews,
 * an ImageView, a RecyclerView and the background LinearLayout as final fields. It declares no
 * bindable variables, so it carries only view references that a subclass fills through the
 * constructor. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the base
 * bind with this layout's ID. When the caller passes no component, DataBindingUtil's default
 * component is used.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasavia.R;

public abstract class ViewViewerHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeHorizontalAdditional;

  @NonNull
  public final LinearLayout homeHorizontalBg;

  @NonNull
  public final ImageView homeHorizontalMore;

  @NonNull
  public final RecyclerView homeHorizontalRecyclerview;

  @NonNull
  public final TextView homeHorizontalTitle;

  /**
   * Views are assigned in parameter order, so the subclass must cast its mapped views to match.
   * _localFieldCount sets how many observable fields the base class tracks.
   */
  public ViewViewerHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeHorizontalAdditional, LinearLayout homeHorizontalBg,
      ImageView homeHorizontalMore, RecyclerView homeHorizontalRecyclerview,
      TextView homeHorizontalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeHorizontalAdditional = homeHorizontalAdditional;
    this.homeHorizontalBg = homeHorizontalBg;
    this.homeHorizontalMore = homeHorizontalMore;
    this.homeHorizontalRecyclerview = homeHorizontalRecyclerview;
    this.homeHorizontalTitle = homeHorizontalTitle;
  }

  @NonNull
  public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attachment to parent is handled inside the library call rather than by a separate addView.
    return ViewDataBinding.<ViewViewerHorizontalBinding>inflateInternal(inflater, R.layout.view_viewer_horizontal, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewViewerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return ViewDataBinding.<ViewViewerHorizontalBinding>inflateInternal(inflater, R.layout.view_viewer_horizontal, null, false, component);
  }

  public static ViewViewerHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewViewerHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_viewer_horizontal. The layout ID lets the
    // library pick the matching concrete binding.
    return (ViewViewerHorizontalBinding)bind(component, view, R.layout.view_viewer_horizontal);
  }
}
