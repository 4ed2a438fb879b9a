/*
 * Inflates or attaches the cell_menu_event layout and exposes its rounded banner image and banner
 * text views. It also holds one EventItem in mData for a subclass to display. Callers get an
 * instance from an inflate or bind overload and then pass an item to setData, whose body lives in
 * the subclass. getData returns the last stored item, or null before the first setData. The
 * overloads without a component argument fetch the default binding component and delegate to the
 * deprecated overloads, so both routes end in the same library call with this layout id.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.EventItem;

public abstract class CellMenuEventBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView eventBannerImage;

  @NonNull
  public final TextView eventBannerText;

  /**
   * Written by the subclass's setData and read back by getData and by the subclass when it binds
   * views; null until the first setData.
   */
  @Bindable
  protected EventItem mData;

  /**
   * The subclass casts the views out of its mapped array before calling this, so the constructor
   * only stores them. _localFieldCount goes to the base class unchanged.
   */
  public CellMenuEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView eventBannerImage, TextView eventBannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventBannerImage = eventBannerImage;
    this.eventBannerText = eventBannerText;
  }

  public abstract void setData(@Nullable EventItem data);

  @Nullable
  public EventItem getData() {
    return mData;
  }

  @NonNull
  public static CellMenuEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellMenuEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMenuEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root at most supplies
    // layout parameters, and a null root is allowed.
    return ViewDataBinding.<CellMenuEventBinding>inflateInternal(inflater, R.layout.cell_menu_event, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellMenuEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellMenuEventBinding>inflateInternal(inflater, R.layout.cell_menu_event, null, false, component);
  }

  public static CellMenuEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMenuEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a binding chosen by layout id, and this cast narrows it. The view
    // must therefore come from cell_menu_event.
    return (CellMenuEventBinding)bind(component, view, R.layout.cell_menu_event);
  }
}
