/*
 * Shows a search-history string in a row. setData records the string, raises dirty bit 1 and asks
 * for a rebind. executeBindings swaps the flags out under the lock and sets the header text when
 * either the data bit or the full-refresh bit 2 is set. The remove button is found through
 * sViewsWithIds rather than through a binding expression, so nothing here writes to it.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.R;

public class CellSearchHistoryBindingImpl extends CellSearchHistoryBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Overwritten with 2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public CellSearchHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)); }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String data = mData;
        // Example: after construction the flags are 2, and 2 & 3 = 2, so the text is set from the
        // still-null data. A later setData gives 1, and 1 & 3 = 1, so the text is updated.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(searchHeaderText, data);
        }
    }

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
    public void setData(@Nullable String string) {
        mData = string;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 6 is the same variable id that setVariable accepts.
        super.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object object) {
        if (6 != variableId) return false;
        setData((String) object);
        return true;
    }

    static {
        // Maps the remove button's view id to slot 2 of the bindings array, where the constructor
        // reads it. mapBindings is asked for 3 slots to make room for it.
        sIncludes = null;
        SparseIntArray view = new SparseIntArray();
        sViewsWithIds = view;
        view.put(R.id.search_remove_btn, 2);
    }

    /**
     * Slot 0 is the root and slot 1 the header text. Only those two views have their binding tags
     * cleared; searchRemoveBtn is found by id and is not re-tagged.
     */
    private CellSearchHistoryBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) { super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        searchHeaderText.setTag(null);
        View view = root;
        setRootTag(view);
        invalidateAll();
    }
}
