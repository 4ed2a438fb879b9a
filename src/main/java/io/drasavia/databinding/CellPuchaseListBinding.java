/*
 * Abstract data-binding base for one purchase-list cell. It holds the five views the layout
 * exposes and a bindable PurchaseItem, and leaves setData to the generated subclass, which marks
 * the item dirty and schedules a rebind. Each inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the cell_puchase_list layout, and
 * the overloads without a component pass DataBindingUtil's default one. Callers inflate or bind a
 * cell first, then call setData to push an item into its views.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.PurchaseItem;

import jp.drasavia.R;

public abstract class CellPuchaseListBinding extends ViewDataBinding {
  @NonNull
  public final TextView bonusCoins;

  @NonNull
  public final TextView purchaseCoins;

  @NonNull
  public final LinearLayout purchaseCoinsLayout;

  @NonNull
  public final TextView purchasePrice;

  @NonNull
  public final ConstraintLayout purchasedCoinsItemLayout;

  /**
   * The subclass's executeBindings reads this field, but assigning it directly skips the dirty
   * flag and rebind that setData performs, so the views would not refresh.
   */
  @Bindable
  public PurchaseItem mData;

  /**
   * The subclass constructor passes these views after pulling them out of the array built by
   * mapBindings; _localFieldCount is the number of observed local fields.
   */
  public CellPuchaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bonusCoins, TextView purchaseCoins, LinearLayout purchaseCoinsLayout,
      TextView purchasePrice, ConstraintLayout purchasedCoinsItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusCoins = bonusCoins;
    this.purchaseCoins = purchaseCoins;
    this.purchaseCoinsLayout = purchaseCoinsLayout;
    this.purchasePrice = purchasePrice;
    this.purchasedCoinsItemLayout = purchasedCoinsItemLayout;
  }

  public abstract void setData(@Nullable PurchaseItem data);

  @Nullable
  public PurchaseItem getData() {
    return mData;
  }

  @NonNull
  public static CellPuchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so the deprecated four-argument overload does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPuchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellPuchaseListBinding>inflateInternal(inflater, R.layout.cell_puchase_list, root, attachToRoot, component);
  }

  @NonNull
  public static CellPuchaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellPuchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<CellPuchaseListBinding>inflateInternal(inflater, R.layout.cell_puchase_list, null, false, component);
  }

  public static CellPuchaseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellPuchaseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from cell_puchase_list, the layout id passed to bind.
    return (CellPuchaseListBinding)bind(component, view, R.layout.cell_puchase_list);
  }
}
