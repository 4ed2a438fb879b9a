/*
 * Inflates or attaches the cell_mission_content_big layout, exposes its rounded image view and
 * holds one ElementItem in mData for a subclass to display. Instances come from an inflate or bind
 * overload. Those without a component fetch the default binding component and delegate to the
 * deprecated ones, which call the library with this layout id. setData is abstract, and getData
 * returns the stored item, or null before the first setData.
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

public abstract class CellMissionContentBigBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView homeContentBigRoundimage;

  /**
   * Set by the subclass's setData and returned by getData; null until the first setData.
   */
  @Bindable
  protected ElementItem mData;

  /**
   * The image view arrives already cast by the subclass, so the constructor only stores it and
   * forwards the other arguments.
   */
  public CellMissionContentBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static CellMissionContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellMissionContentBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMissionContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root. With false, root at most supplies
    // layout parameters, and root may be null.
    return ViewDataBinding.<CellMissionContentBigBinding>inflateInternal(inflater, R.layout.cell_mission_content_big, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellMissionContentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellMissionContentBigBinding>inflateInternal(inflater, R.layout.cell_mission_content_big, null, false, component);
  }

  public static CellMissionContentBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMissionContentBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_mission_content_big, the layout id handed
    // to the base bind call.
    return (CellMissionContentBigBinding)bind(component, view, R.layout.cell_mission_content_big);
  }
}
