/*
 * Declares the base binding for the cell_home_banner_list_content_big layout, exposing the three
 * id-named views a caller may touch directly and storing the ElementItem being shown. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that one layout resource, and
 * every bind overload ends in ViewDataBinding.bind with it; the shorter forms fill in the default
 * binding component. The subclass supplies setData, which stores the item and schedules the views
 * to be refreshed, and getData reads the stored value back.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeBannerListContentBigBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeContentAdditional;

  @NonNull
  public final TextView homeContentBadge;

  @NonNull
  public final RoundImageView homeContentBigRoundimage;

  /**
   * Item shown by this cell; it stays null until setData is called, and getData returns it as
   * stored.
   */
  @Bindable
  protected ElementItem mData;

  /**
   * The three views come from the subclass, which pulls them out of the inflated view tree before
   * calling this constructor.
   */
  public CellHomeBannerListContentBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout homeContentAdditional, TextView homeContentBadge,
      RoundImageView homeContentBigRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentAdditional = homeContentAdditional;
    this.homeContentBadge = homeContentBadge;
    this.homeContentBigRoundimage = homeContentBigRoundimage;
  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerListContentBigBinding>inflateInternal(inflater, R.layout.cell_home_banner_list_content_big, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeBannerListContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeBannerListContentBigBinding>inflateInternal(inflater, R.layout.cell_home_banner_list_content_big, null, false, component);
  }

  public static CellHomeBannerListContentBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeBannerListContentBigBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellHomeBannerListContentBigBinding)bind(component, view, R.layout.cell_home_banner_list_content_big);
  }
}
