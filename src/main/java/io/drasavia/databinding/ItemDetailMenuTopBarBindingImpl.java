/*
 * Maps the views of item_detail_menu_top_bar into fields, tracks pending work in a bit mask, and
 * writes the ChapterItem name into the chapter title. setData stores the item, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2 and does the same. executeBindings takes and
 * clears the mask under the lock, then writes the name into the title when either bit is set. When
 * the item is null, it writes null.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.R;
import io.drasavia.model.item.ChapterItem;

public class ItemDetailMenuTopBarBindingImpl extends ItemDetailMenuTopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array: back to slot 2, subscribed to slot 3; the
        // layout and title fill slots 0 and 1 through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewer_menu_top_back, 2);
        sViewsWithIds.put(R.id.viewer_menu_top_subscribed, 3);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ItemDetailMenuTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, one slot per mapped view, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDetailMenuTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        // The title and layout were found through their tags, which are cleared once mapping is
        // done.
        this.viewerMenuTopChapterTitle.setTag(null);
        this.viewerMenuTopLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the title is written (possibly with null) even if setData
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits; 0x2 lies within the 0x3
                // mask tested in executeBindings, so the title is rewritten.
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
        // 6 is the variable ID of data. Any other ID returns false, so the caller knows it was not
        // taken, and a non-ChapterItem value throws ClassCastException at the cast.
        if (6 == variableId) {
            setData((ChapterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ChapterItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of bindable property 6 that data changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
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
            // Copying and clearing under the lock means a setData made during this pass sets a
            // fresh bit and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataName = null;
        ChapterItem data = mData;

        // Example: after only setData, the flags are 0x1, and 0x1 & 0x3 = 1, so the name is read;
        // with a null item, dataName stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.viewerMenuTopChapterTitle, dataName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
