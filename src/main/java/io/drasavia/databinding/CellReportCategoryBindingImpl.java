/*
 * Writes a CategoryItem's label onto the radio button of a category row. setData stores the item,
 * sets dirty bit 1 and requests a rebind. executeBindings, run later by the data binding
 * framework, clears the flags under the lock and copies the label when either bit is set. There
 * are no observed fields, so onFieldChange always returns false.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.model.CategoryItem;

public class CellReportCategoryBindingImpl extends CellReportCategoryBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public CellReportCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)); }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CategoryItem data = mData;
        String label = null;
        // Both the item bit (1) and the full-refresh bit (2) lead here. A null item passes a null
        // label, so the old text is still overwritten.
        if ((dirtyFlags & 3L) != 0L) {
            if (data != null) {
                label = data.getLabel();
            }
            TextViewBindingAdapter.setText(categoryCellButton, label);
        }
    }

    /**
     * Stays true until executeBindings resets the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    public void setData(@Nullable CategoryItem item) {
        mData = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Accepts only variable id 6, the same id that setData notifies. Other ids are refused with
     * false, and objects that are not CategoryItem fail the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object object) {
        if (6 != variableId) return false;
        setData((CategoryItem) object);
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private CellReportCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The bindings array has the 2 entries requested from mapBindings: index 1 is the radio
        // button and index 0 is the root layout.
        super(bindingComponent, root, 0, (RadioButton) bindings[1], (ConstraintLayout) bindings[0]);
        categoryCellButton.setTag(null);
        unlockedCellLayout.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }
}
