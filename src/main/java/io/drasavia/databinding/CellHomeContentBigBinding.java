/*
 * Declares the base binding for the cell_home_content_big layout, exposing the round image view by
 * its id and holding the ElementItem being shown. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout resource, and the short
 * forms add the default binding component. The subclass implements setData to store the item and
 * schedule a rebind.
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
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeContentBigBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView homeContentBigRoundimage;

  /**
   * Null before the first setData; getData returns it as stored.
   */
  @Bindable
  protected ElementItem mData;

  /**
   * The subclass passes the round image it found in the inflated view tree.
   */
  public CellHomeContentBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView homeContentBigRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentBigRoundimage = homeContentBigRoundimage;
  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeContentBigBinding>inflateInternal(inflater, R.layout.cell_home_content_big, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeContentBigBinding>inflateInternal(inflater, R.layout.cell_home_content_big, null, false, component);
  }

  public static CellHomeContentBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeContentBigBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomeContentBigBinding)bind(component, view, R.layout.cell_home_content_big);
  }
}
