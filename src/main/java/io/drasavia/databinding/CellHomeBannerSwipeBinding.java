/*
 * Declares the base binding for the cell_home_banner_swipe layout, which holds only the
 * ElementItem to show and has no public view fields. Each inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout resource, and the
 * short forms supply the default binding component. The subclass's setData stores the item and
 * schedules a rebind.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeBannerSwipeBinding extends ViewDataBinding {
  /**
   * Null until setData runs; getData returns it unchanged.
   */
  @Bindable
  protected ElementItem mData;

  public CellHomeBannerSwipeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerSwipeBinding>inflateInternal(inflater, R.layout.cell_home_banner_swipe, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached, for the caller
    // to add.
    return ViewDataBinding.<CellHomeBannerSwipeBinding>inflateInternal(inflater, R.layout.cell_home_banner_swipe, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, passing the default binding component.
   */
  public static CellHomeBannerSwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeBannerSwipeBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomeBannerSwipeBinding)bind(component, view, R.layout.cell_home_banner_swipe);
  }
}
