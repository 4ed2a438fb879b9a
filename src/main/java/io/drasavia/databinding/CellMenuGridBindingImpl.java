/*
 * Binds one ContentItem to the cell_menu_grid views. These are the cover image, a second image
 * whose visibility input is the original flag, a title built from status and name, a subtext built
 * from badge and view count, and a click handler on the root. Changes arrive as dirty bits, 0x1
 * from setData and 0x2 from invalidateAll. executeBindings swaps the bits out under the lock
 * before touching any view. Each pass reads the item's getters once and hands the values to
 * helpers in io.drasavia.utils.Bindings. Clicks reach _internalCallbackOnClick, which forwards to
 * the current item together with the clicked view.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellMenuGridBindingImpl extends CellMenuGridBinding implements BindingClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null: mapBindings gets no included layouts and no id-only view table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CellMenuGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 5 views under root into an array. Indexes 0 to 4 are cast in the private
        // constructor, so this count must stay one above the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    private CellMenuGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        // Clears the tag of each bound view once it is stored in a field.
        this.comicRoundimage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new BindingClickListener(this, 1);
        // Starts with bit 0x2 so the first pass attaches the click listener and binds the item,
        // even if it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits. Because 0x2 alone passes the 0x3 check, the data
                // views are still rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled, matching notifyPropertyChanged(6) in setData. Other ids
        // return false, and a wrong type with id 6 throws ClassCastException.
        if (6 == variableId) {
            setData((io.drasavia.model.item.ContentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 rebinds only the data views and leaves the click listener as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are tracked (local field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock lets a setData made during this pass
            // schedule a new pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ContentItem data = mData;
        java.lang.String dataThumbnailCover = null;
        java.lang.String dataStatus = null;
        boolean dataOriginal = false;
        java.lang.String dataGetViewCount = null;
        java.lang.String dataName = null;
        io.drasavia.model.item.BadgeItem dataBadge = null;

        // Either bit triggers the data views. With a null item the three strings and the badge
        // stay null and the original flag stays false, so every helper receives those defaults.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.thumbnailCover
                    dataThumbnailCover = data.getThumbnailCover();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.getViewCount
                    dataGetViewCount = data.getGetViewCount();
                    // read data.name
                    dataName = data.getName();
                    // read data.badge
                    dataBadge = data.getBadge();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginal);
            // The title helper gets true here and the subtext helper gets false and an empty
            // string as fixed arguments; only status, name, badge and view count come from the
            // item.
            io.drasavia.utils.Bindings.setContentTitle(this.mboundView3, dataStatus, dataName, true);
            io.drasavia.utils.Bindings.setContentSubText(this.mboundView4, dataBadge, false, "", dataGetViewCount);
        }
        // Attaches the constructor's single listener on full invalidations only; a setData that
        // sets just 0x1 skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback7);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.drasavia.model.item.ContentItem data = mData;
        // Uses the local copy of mData so the null check and the call see the same item. A click
        // with no item does nothing, and the clicked view is passed on.
        if (data != null) {
            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
