/*
 * Binds one EventItem to the cell_menu_event views: the banner image, the expiry text, an overlay
 * frame and a click handler on the root. Changes are recorded as dirty bits: setData sets 0x1 and
 * invalidateAll sets 0x2, and each then asks for a rebind. executeBindings takes and clears those
 * bits under the lock and reads the item's getters once. It pushes the values into the views,
 * while the click listener is attached only when bit 0x2 is present. Clicks go through
 * _internalCallbackOnClick, which forwards to whichever item is current at that moment.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellMenuEventBindingImpl extends CellMenuEventBinding implements BindingClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings receives no included layouts and no id-only view table for
        // this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView2;

    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CellMenuEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views found under root. Indexes 0 to 3 are cast in the
        // private constructor, so the count must be one more than the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    private CellMenuEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears each bound view's tag once the view is held in a field.
        this.eventBannerImage.setTag(null);
        this.eventBannerText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new BindingClickListener(this, 1);
        // Sets bit 0x2 and schedules the first pass. That pass attaches the click listener and
        // binds the item, which may still be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone already passes the 0x3 test in
                // executeBindings, so a pending 0x1 is still covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the -1L start value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is handled, the same id setData passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing, and a non-EventItem passed with id 6 throws
        // ClassCastException.
        if (6 == variableId) {
            setData((io.drasavia.model.EventItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.EventItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 alone rebinds the data views but skips re-attaching the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observed field can mark this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setData that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.EventItem data = mData;
        java.lang.String dataExpireTimeGetContextString = null;
        boolean dataIsEventOver = false;
        boolean dataPermanent = false;
        boolean dataPermanentInvEventPermanent = false;
        java.lang.String dataImageUrl = null;

        // The 0x3 mask passes for either bit. Example: right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 0x2, so the data views bind even before any item is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default. The URL and the text stay null,
                // the overlay input stays false, and the inverted permanent flag becomes true, so
                // the text view gets true with null text.
                if (data != null) {
                    // read data.expireTime(getRoot().getContext())
                    dataExpireTimeGetContextString = data.expireTime(getRoot().getContext());
                    // read data.imageUrl
                    dataImageUrl = data.getImageUrl();
                    // read data.isEventOver
                    dataIsEventOver = data.isEventOver();
                    // read data.permanent
                    dataPermanent = data.getPermanent();
                }


                // read !data.permanent
                dataPermanentInvEventPermanent = !dataPermanent;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            io.drasavia.utils.Bindings.loadImage(this.eventBannerImage, dataImageUrl);
            // The visibility input is the inverse of the permanent flag. A permanent item passes
            // false here, and a non-permanent one passes true.
            io.drasavia.utils.Bindings.visible(this.eventBannerText, dataPermanentInvEventPermanent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventBannerText, dataExpireTimeGetContextString);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataIsEventOver);
        }
        // Bit 0x2 comes from invalidateAll or from the -1L start value. The one listener built in
        // the constructor is therefore attached on full invalidations, not on every setData.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback19);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.drasavia.model.EventItem data = mData;
        // mData is copied to a local first, so a setData on another thread cannot swap it between
        // the null check and the call. A click with no item does nothing.
        if (data != null) {
            data.onClick(getRoot().getContext());
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
