/*
 * Implements the row binding: setNaviData stores the entry, sets bit 0x1 and schedules a rebind,
 * and executeBindings then writes the entry's page into the page TextView. Bit 0x2 is the
 * full-refresh bit set by invalidateAll. The row's other views are captured for access, but no
 * expression writes to them.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.epub.BaseEpubDatas;

public class ItemNovelSheetDialogBindingImpl extends ItemNovelSheetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These ids fill slots 2 to 4, the views that no expression writes to; the page text sits
        // in slot 1 and the root in slot 0.
        sViewsWithIds.put(2131362417, 2);
        sViewsWithIds.put(2131363123, 3);
        sViewsWithIds.put(2131363119, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemNovelSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNovelSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the page text get their lookup tags cleared, as these are the views in
        // slots 0 and 1 that mapBindings finds by tag.
        this.mboundView0.setTag(null);
        this.tocPage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask checked in executeBindings, so a full refresh
                // rewrites the page text.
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
        // Any other id returns false, and a value that is not a Navi throws ClassCastException at
        // the cast.
        if (BR.naviData == variableId) {
            setNaviData((BaseEpubDatas.Navi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNaviData(@Nullable BaseEpubDatas.Navi NaviData) {
        this.mNaviData = NaviData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.naviData);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together means a setNaviData call made during this pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.epub.BaseEpubDatas.Navi naviData = mNaviData;
        int naviDataPage = 0;
        java.lang.String naviDataPageToString = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null entry leaves the page at 0, so the text becomes "1"; an entry with
                    // page 4 shows "5".
                    if(naviData != null) {
                        naviDataPage = naviData.getPage();
                    }
                    // the page is shown one-based
                    naviDataPageToString = java.lang.Integer.toString(naviDataPage + 1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tocPage, naviDataPageToString);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
