/*
 * Concrete binding for the expire-coin cell. setData stores a CoinExpireItem and marks bit 0x1,
 * and invalidateAll marks 0x2. Whenever either bit is set, executeBindings copies the item's coin
 * amount and expiry date into two text views. Flags are snapshotted and cleared under the object's
 * lock before the views are touched.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CellExpireCoinBindingImpl extends CellExpireCoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Second text view, which receives the expiry date.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public CellExpireCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: index 0 is the root ConstraintLayout, 1 the coin amount view and 2
        // the date view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CellExpireCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        this.expireCoin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass fills both texts even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the data variable; the cast throws ClassCastException if a different type is
        // passed.
        if (7 == variableId) {
            setData((io.drasavia.model.CoinExpireItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable io.drasavia.model.CoinExpireItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 7 are told the item changed before the views are rebound.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.CoinExpireItem data = mData;
        java.lang.String dataExpireDate = null;
        java.lang.String dataCoinAmount = null;

        // For example, a setData call leaves 0x1, and 0x1 & 0x3 = 1, so both texts refresh; a null
        // item sets both views to null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.expireDate
                    dataExpireDate = data.getExpireDate();
                    // read data.coinAmount
                    dataCoinAmount = data.getCoinAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.expireCoin, dataCoinAmount);
            TextViewBindingAdapter.setText(this.mboundView2, dataExpireDate);
        }
    }
}
