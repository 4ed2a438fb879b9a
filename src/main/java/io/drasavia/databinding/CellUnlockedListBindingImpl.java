/*
 * Fills the unlocked-chapter cell from a ChapterItem. setData stores the item, sets a dirty bit
 * and requests a rebind, and executeBindings later reads the item's fields and pushes them into
 * the views. mDirtyFlags, guarded by synchronizing on this object, is the state shared between the
 * setter and the binding pass: bit 0x1 means the item changed and bit 0x2 means everything must be
 * rebound. The constructor runs invalidateAll, so the first pass fills every view even if setData
 * is never called.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ChapterItem;

public class CellUnlockedListBindingImpl extends CellUnlockedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unlocked_cell_status, 5);
    }

    public CellUnlockedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellUnlockedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the views that receive values; the status view, found through its id
        // and given no value, is not reset.
        this.unlockedCellCheckbox.setTag(null);
        this.unlockedCellImageview.setTag(null);
        this.unlockedCellLayout.setTag(null);
        this.unlockedCellRental.setTag(null);
        this.unlockedCellTitle.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings pass writes every view even while mData is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 6 is the only variable accepted, the same id setData reports; any other id leaves the
        // item unchanged and returns false.
        if (6 == variableId) {
            setData((io.drasavia.model.item.ChapterItem) variable);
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
        // Copies and clears the flags in one locked step, so a setData that arrives while the
        // views are being written sets its bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ChapterItem data = mData;
        java.lang.String dataActivityRentedTime = null;
        io.drasavia.model.item.Thumbnail dataThumbnail = null;
        boolean dataEnableUnlocked = false;
        boolean dataActivityRented = false;
        io.drasavia.model.item.ActivityChapter dataActivity = null;
        java.lang.String dataName = null;
        java.lang.String dataThumbnailUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default, so the checkbox and rental
                // visibility receive false and the texts and image URL receive null.
                if (data != null) {
                    // read data.rentedTime
                    dataActivityRentedTime = data.getRentedTime();
                    // read data.thumbnail
                    dataThumbnail = data.getThumbnail();
                    // read data.enableUnlocked
                    dataEnableUnlocked = data.getEnableUnlocked();
                    // read data.activity
                    dataActivity = data.getActivity();
                    // read data.name
                    dataName = data.getName();
                }


                // Nested reads are guarded separately: an item with a thumbnail but no activity
                // yields the thumbnail URL while dataActivityRented stays false.
                if (dataThumbnail != null) {
                    // read data.thumbnail.url
                    dataThumbnailUrl = dataThumbnail.getUrl();
                }
                if (dataActivity != null) {
                    // read data.activity.rented
                    dataActivityRented = dataActivity.getRented();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.visible(this.unlockedCellCheckbox, dataEnableUnlocked);
            io.drasavia.utils.Bindings.loadImage(this.unlockedCellImageview, dataThumbnailUrl);
            io.drasavia.utils.Bindings.visible(this.unlockedCellRental, dataActivityRented);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockedCellRental, dataActivityRentedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockedCellTitle, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
