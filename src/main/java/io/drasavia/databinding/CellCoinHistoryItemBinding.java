/*
 * Declares a coin history row for data binding: five view references fixed at construction and one
 * bindable CoinHistoryItem whose setter is abstract, left to a concrete subclass the library
 * selects. Every static inflate or bind overload goes through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource. The binding component defaults to
 * DataBindingUtil's when none is given.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.CoinHistoryItem;

public abstract class CellCoinHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView usedCoins;

  @NonNull
  public final TextView usedDate;

  @NonNull
  public final TextView usedDescription;

  @NonNull
  public final ConstraintLayout usedLayout;

  @NonNull
  public final TextView usedTitle;

  /**
   * Held for the subclass's bindings; getData returns whatever setData last stored, null before
   * any call.
   */
  @Bindable
  protected CoinHistoryItem mData;

  /**
   * The five views arrive positionally, already typed; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  public CellCoinHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView usedCoins, TextView usedDate, TextView usedDescription,
      ConstraintLayout usedLayout, TextView usedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usedCoins = usedCoins;
    this.usedDate = usedDate;
    this.usedDescription = usedDescription;
    this.usedLayout = usedLayout;
    this.usedTitle = usedTitle;
  }

  public abstract void setData(@Nullable CoinHistoryItem data);

  @Nullable
  public CoinHistoryItem getData() {
    return mData;
  }

  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellCoinHistoryItemBinding>inflateInternal(inflater, 2131558458, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellCoinHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attach false: the row gets no parent layout params until a caller adds it.
    return ViewDataBinding.<CellCoinHistoryItemBinding>inflateInternal(inflater, 2131558458, null, false, component);
  }

  public static CellCoinHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellCoinHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view of this layout and narrows it to this
    // type.
    return (CellCoinHistoryItemBinding)bind(component, view, 2131558458);
  }
}
