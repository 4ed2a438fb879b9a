/*
 * Binds the swipe banner cell, whose single ImageView root loads the item's image URL and forwards
 * clicks to the item. setData sets dirty bit 0x1 and invalidateAll sets bit 0x2, and each requests
 * a rebind. executeBindings swaps the bits out under the lock, reloads the image when either bit
 * is set, and attaches the click listener only for 0x2. Here clicks call onClick with the context
 * alone, without the clicked view.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BindingClickCallback;
import callback.BindingClickListener;

import io.drasavia.BR;

public class CellHomeBannerSwipeBindingImpl extends CellHomeBannerSwipeBinding implements BindingClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public CellHomeBannerSwipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one tagged view, so bindings[0] is the root ImageView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellHomeBannerSwipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback8 = new BindingClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2, so the first pass loads the image and
        // sets the listener.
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
        if (BR.data == variableId) {
            setData((io.drasavia.model.item.ElementItem) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ElementItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        io.drasavia.model.item.ElementItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // mData was read once, so the check and the call see the same item; with no item the click
        // is dropped.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            data.onClick(getRoot().getContext());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setData made during binding raise a new bit for
            // another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data.getImageUrl
        java.lang.String dataGetImageUrl = null;
        // data
        io.drasavia.model.item.ElementItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;

        // Either bit triggers the image load; with a null item the URL passed is null.
        if ((dirtyFlags & 0x3L) != 0) {

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                dataGetImageUrl = data.getGetImageUrl();
            }
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.loadImage(this.mboundView0, dataGetImageUrl);
        }
        // This runs only after invalidateAll (0x2), so repeated setData calls do not replace the
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
