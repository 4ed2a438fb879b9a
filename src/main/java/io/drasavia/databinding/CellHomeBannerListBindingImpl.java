/*
 * Connects an ElementItem to a RoundImageView that is the layout root. Through Bindings.loadImage
 * it loads the item's image URL with its rate, and when its click callback runs it calls the
 * item's onClick with the root's context. mDirtyFlags holds the state: bit 0x1 marks new data and
 * bit 0x2 marks a full invalidation. Setters set bits and request a rebind, and executeBindings
 * reads and clears the bits under the lock before touching any view.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickCallback;
import callback.BindingClickListener;
import io.drasavia.BR;

public class CellHomeBannerListBindingImpl extends CellHomeBannerListBinding implements BindingClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final io.drasavia.library.view.image.RoundImageView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public CellHomeBannerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view for this layout, so bindings[0] is the root image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CellHomeBannerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (io.drasavia.library.view.image.RoundImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listener is created once, with this binding as the callback and 1 as the source id.
        // executeBindings attaches it only on a full invalidation.
        mCallback25 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the initial all-ones value so the first
                // pass both attaches the listener and loads the image.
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
    @SuppressWarnings("unchecked")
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
            // This marks only the data bit. executeBindings then reruns the image load but does
            // not reattach the click listener.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ElementItem data = mData;
        float dataGetImageRate = 0.0f;
        java.lang.String dataGetImageUrl = null;

        // Mask 0x3 covers both bits, so the image values are reread after setData (0x1) or
        // invalidateAll (0x2). When data is null they stay at a null URL and a rate of 0.0f, and
        // loadImage still runs with those values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.getImageRate
                    dataGetImageRate = data.getGetImageRate();
                    // read data.getImageUrl
                    dataGetImageUrl = data.getGetImageUrl();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.loadImage(this.mboundView0, dataGetImageUrl, dataGetImageRate);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        io.drasavia.model.item.ElementItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {


            // mData is read when the click happens, so a later setData changes what a click acts
            // on without rebinding the listener. When mData is null, a click does nothing.
            data.onClick(getRoot().getContext());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
