/*
 * Holds typed references to the six views of the cell_unlocked_list layout, together with the
 * ChapterItem they display. Its static factories either inflate that layout or wrap a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.cell_unlocked_list, and that call returns the concrete subclass that fills the
 * fields and implements setData. Callers hand over the item through setData and read it back with
 * getData.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ChapterItem;

public abstract class CellUnlockedListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox unlockedCellCheckbox;

  @NonNull
  public final RoundImageView unlockedCellImageview;

  @NonNull
  public final ConstraintLayout unlockedCellLayout;

  @NonNull
  public final TextView unlockedCellRental;

  @NonNull
  public final TextView unlockedCellStatus;

  @NonNull
  public final TextView unlockedCellTitle;

  /**
   * Current item, null until setData is called; getData returns it exactly as stored.
   */
  @Bindable
  protected ChapterItem mData;

  /**
   * Receives the views already located in the layout, in the order checkbox, image, root layout,
   * rental, status, title; the subclass passes 0 as the local field count.
   */
  public CellUnlockedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox unlockedCellCheckbox, RoundImageView unlockedCellImageview,
      ConstraintLayout unlockedCellLayout, TextView unlockedCellRental, TextView unlockedCellStatus,
      TextView unlockedCellTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unlockedCellCheckbox = unlockedCellCheckbox;
    this.unlockedCellImageview = unlockedCellImageview;
    this.unlockedCellLayout = unlockedCellLayout;
    this.unlockedCellRental = unlockedCellRental;
    this.unlockedCellStatus = unlockedCellStatus;
    this.unlockedCellTitle = unlockedCellTitle;
  }

  public abstract void setData(@Nullable ChapterItem data);

  @Nullable
  public ChapterItem getData() {
    return mData;
  }

  /**
   * Inflates under an optional parent with the default binding component, which only the
   * deprecated overload lets a caller replace.
   */
  @NonNull
  public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CellUnlockedListBinding>inflateInternal(inflater, R.layout.cell_unlocked_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellUnlockedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellUnlockedListBinding>inflateInternal(inflater, R.layout.cell_unlocked_list, null, false, component);
  }

  /**
   * Wraps a view that already holds the cell_unlocked_list hierarchy instead of inflating a new
   * one.
   */
  public static CellUnlockedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellUnlockedListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellUnlockedListBinding)bind(component, view, R.layout.cell_unlocked_list);
  }
}
