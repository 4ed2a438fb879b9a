/*
 * Fills one coin-history row: executeBindings reads the CoinHistoryItem given to setData or
 * setVariable into four text views. A long of dirty bits records pending work. Bit 0x1 marks a
 * changed item and 0x2 marks invalidateAll, and each change asks the library for a rebind, which
 * later runs executeBindings. The flags are read and cleared under the object's lock, so a change
 * made during a pass leaves a bit for the next one.
 */
package io.drasavia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.model.CoinHistoryItem;

public class CellCoinHistoryItemBindingImpl extends CellCoinHistoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public CellCoinHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the array that mapBindings fills from the layout, so only indexes 0 to 4 are
        // valid in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CellCoinHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
        );
        // Clears the tags mapBindings used to locate each view; the root's tag is set by
        // setRootTag instead.
        this.usedCoins.setTag(null);
        this.usedDate.setTag(null);
        this.usedDescription.setTag(null);
        this.usedLayout.setTag(null);
        this.usedTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CoinHistoryItem data = this.mData;
        String dataTitle = null;
        String dataHistoryDate = null;
        String dataDescription = null;
        String dataCoinValue = null;

        // The 0x3 mask fires on either bit, after setData alone (0x1) or after invalidateAll
        // (0x2); with a null item all four strings stay null and the views show empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataTitle = data.getTitle();
                dataHistoryDate = data.historyDate();
                dataDescription = data.getDescription();
                dataCoinValue = data.coinValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.usedCoins, dataCoinValue);
            TextViewBindingAdapter.setText(this.usedDate, dataHistoryDate);
            TextViewBindingAdapter.setText(this.usedDescription, dataDescription);
            TextViewBindingAdapter.setText(this.usedTitle, dataTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (7 == variableId) {
            setData((CoinHistoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CoinHistoryItem Data) {
        this.mData = Data;
        synchronized (this) {
            // The bit is set before requestRebind so the scheduled pass sees the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // No observable fields are tracked, matching the 0 local field count given to the base
        // constructor.
        return false;
    }
}
