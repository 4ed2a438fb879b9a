/*
 * Generated binding for the purchase cell: it maps the layout's views into an array, keeps a
 * dirty-flag bitmask, and in executeBindings copies fields of the current PurchaseItem into four
 * views. Bit 0x1 marks a new data item and bit 0x2 a full invalidate. setData and invalidateAll
 * set bits and request a rebind, and executeBindings takes and clears the mask under the object
 * lock before it reads mData. The bonus and recommended views are shown or hidden through
 * Bindings.visible, while the coin count and the price are set as text.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CellPuchaseListBindingImpl extends CellPuchaseListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only purchase_coins_layout is located by id, in slot 5; the other views are found through
    // their binding tags, which is why the constructor clears those tags.
    sViewsWithIds.put(jp.drasavia.R.id.purchase_coins_layout, 5);
  }

  @NonNull
  private final TextView mboundView2;

  /**
   * Starting with every bit set makes hasPendingBindings report true before the first binding
   * pass, even before invalidateAll narrows the mask.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  public CellPuchaseListBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root)  {
    // 6 is the size of the bindings array, covering slots 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CellPuchaseListBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // Zero observed local fields are passed, so onFieldChange never has a case to handle.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.bonusCoins.setTag(null);
    // Slot 2 holds a view with no id; it stays private and only its visibility is driven, by
    // data.recommended.
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.purchaseCoins.setTag(null);
    this.purchasePrice.setTag(null);
    this.purchasedCoinsItemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask rather than ORing into it; 0x2 alone still passes the 0x3 check in
        // executeBindings, so a full invalidate redraws every bound view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the generated id of the data variable; any other id returns false, which tells the
    // caller this layout has no such variable.
    if (10 == variableId) {
      setData((io.drasavia.model.PurchaseItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable io.drasavia.model.PurchaseItem Data) {
    this.mData = Data;
    synchronized(this) {
      // Example: after invalidateAll leaves 0x2, a setData call makes the mask 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    // requestRebind schedules executeBindings instead of running it right away, so several setters
    // can be merged into one binding pass.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
            return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the mask under the lock means a setData that races this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    io.drasavia.model.PurchaseItem data = mData;
    java.lang.Boolean dataRecommended = null;
    java.lang.String dataPriceValueJavaLangStringDataPurchaseCoinsMContextInt = null;
    java.lang.String dataPriceValue = null;

    int androidxDatabindingViewDataBindingSafeUnboxDataBonusAmount0 = 0;
    boolean dataBonusAmountGt0 = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxDataRecommended = false;
    int dataPurchaseCoinsInt = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item every value keeps its default: bonus 0 gives false, a null recommended
      // unboxes to false, coins 0 become "0", and price stays null, so both extra views are hidden
      // and the coin text reads "0".
      if (data != null) {
        // read data.bonusAmount
        androidxDatabindingViewDataBindingSafeUnboxDataBonusAmount0 = data.getBonusAmount();
        // read data.recommended
        dataRecommended = data.getRecommended();
        // read data.priceValue
        dataPriceValue = data.getPriceValue();
        // read data.getPurchaseCoins(getRoot().getContext())
        dataPurchaseCoinsInt = data.getPurchaseCoins(getRoot().getContext());
      }


      // read data.bonusAmount > 0
      dataBonusAmountGt0 = (androidxDatabindingViewDataBindingSafeUnboxDataBonusAmount0) > (0);
      // read androidx.databinding.ViewDataBinding.safeUnbox(data.recommended)
      androidxDatabindingViewDataBindingSafeUnboxDataRecommended = androidx.databinding.ViewDataBinding.safeUnbox(dataRecommended);
      // read Integer.toString(data.getPurchaseCoins(getRoot().getContext()))
      dataPriceValueJavaLangStringDataPurchaseCoinsMContextInt = java.lang.Integer.toString(dataPurchaseCoinsInt);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      io.drasavia.utils.Bindings.visible(this.bonusCoins, dataBonusAmountGt0);
      io.drasavia.utils.Bindings.visible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxDataRecommended);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaseCoins, dataPriceValueJavaLangStringDataPurchaseCoinsMContextInt);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchasePrice, dataPriceValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
