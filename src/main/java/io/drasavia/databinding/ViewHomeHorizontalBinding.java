/*
 * Abstract data-binding holder for the view_home_horizontal layout, with five public view fields.
 * These are a background LinearLayout, title and additional texts, a more icon and a recycler
 * view. Instances come from the static bind and inflate factories, which pass this layout's id to
 * the base class's bind or inflateInternal and cast the result. Overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class ViewHomeHorizontalBinding extends ViewDataBinding {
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
   * Parameters come in alphabetical name order. The subclass supplies them from its slot array in
   * this order, so both must be changed together.
   */
  public ViewHomeHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeHorizontalAdditional, LinearLayout homeHorizontalBg, ImageView homeHorizontalMore,
      RecyclerView homeHorizontalRecyclerview, TextView homeHorizontalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeHorizontalAdditional = homeHorizontalAdditional;
    this.homeHorizontalBg = homeHorizontalBg;
    this.homeHorizontalMore = homeHorizontalMore;
    this.homeHorizontalRecyclerview = homeHorizontalRecyclerview;
    this.homeHorizontalTitle = homeHorizontalTitle;
  }

  /**
   * Uses the default component; view should be the root of an inflated view_home_horizontal
   * layout.
   */
  public static ViewHomeHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the view is added to root, which must then be non-null.
   */
  @NonNull
  public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHomeHorizontalBinding)bind(component, view, R.layout.view_home_horizontal);
  }

  @Deprecated
  @NonNull
  public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewHomeHorizontalBinding)inflateInternal(inflater, R.layout.view_home_horizontal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through untouched to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewHomeHorizontalBinding)inflateInternal(inflater, R.layout.view_home_horizontal, null, false, component);
  }
}
