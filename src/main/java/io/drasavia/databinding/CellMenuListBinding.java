/*
 * Inflates or attaches the cell_menu_list layout and exposes its root ConstraintLayout and rounded
 * cover image. It also holds one ContentItem in mData for a subclass to display. Callers obtain an
 * instance through an inflate or bind overload, then hand an item to the abstract setData. The
 * overloads without a component fetch the default binding component and delegate to the deprecated
 * ones, which pass this layout id to the library. getData returns the stored item, or null before
 * any setData.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ContentItem;

public abstract class CellMenuListBinding extends ViewDataBinding {
  /**
   * The subclass fills this from index 0 of its mapped views, the layout root, and attaches its
   * click listener to it.
   */
  @NonNull
  public final ConstraintLayout comicLayout;

  @NonNull
  public final RoundImageView comicRoundimage;

  /**
   * Written by the subclass's setData and read by getData and the subclass's binding pass; null
   * until the first setData.
   */
  @Bindable
  protected ContentItem mData;

  /**
   * Both views arrive already cast by the subclass; _localFieldCount is passed to the base class
   * unchanged.
   */
  public CellMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout comicLayout, RoundImageView comicRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comicLayout = comicLayout;
    this.comicRoundimage = comicRoundimage;
  }

  public abstract void setData(@Nullable ContentItem data);

  @Nullable
  public ContentItem getData() {
    return mData;
  }

  @NonNull
  public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root. With false, root at most provides
    // layout parameters.
    return ViewDataBinding.<CellMenuListBinding>inflateInternal(inflater, R.layout.cell_menu_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellMenuListBinding>inflateInternal(inflater, R.layout.cell_menu_list, null, false, component);
  }

  public static CellMenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMenuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind call resolving the cell_menu_list layout id, so the view
    // must come from that layout.
    return (CellMenuListBinding)bind(component, view, R.layout.cell_menu_list);
  }
}
