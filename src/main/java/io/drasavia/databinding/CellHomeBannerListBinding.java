/*
 * Declares the data binding type for the cell_home_banner_list layout, with one bindable variable:
 * an ElementItem held in mData. The static inflate and bind methods delegate to ViewDataBinding
 * and DataBindingUtil, which produce the concrete subclass for this layout. setData is left
 * abstract so that subclass can store the item and schedule a rebind.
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

public abstract class CellHomeBannerListBinding extends ViewDataBinding {
  @Bindable
  protected ElementItem mData;

  @NonNull
  public static CellHomeBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default DataBindingComponent, which is
    // null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerListBinding>inflateInternal(inflater, R.layout.cell_home_banner_list, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomeBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellHomeBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerListBinding>inflateInternal(inflater, R.layout.cell_home_banner_list, null, false, component);
  }

  public static CellHomeBannerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeBannerListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from cell_home_banner_list. The layout id is passed
    // so the lookup can match the view to that layout.
    return (CellHomeBannerListBinding)bind(component, view, R.layout.cell_home_banner_list);
  }

  public CellHomeBannerListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }
}
