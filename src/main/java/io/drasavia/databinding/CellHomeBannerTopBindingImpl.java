/*
 * Concrete binding for the home banner cell: setData stores an ElementItem, and executeBindings
 * loads its image URL into the banner image and its title and additional text into two text views.
 * The whole cell gets one click listener built with this object and source id 1. When
 * _internalCallbackOnClick runs, it forwards the click to the current item's onClick with the root
 * view's context. Dirty bit 0x1 tracks the item and 0x2 tracks invalidateAll, and the listener is
 * attached only on a pass where 0x2 is set.
 */
package io.drasavia.databinding;

import J2.OnClickCallback;
import J2.CallbackClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CellHomeBannerTopBindingImpl extends CellHomeBannerTopBinding implements OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views located by resource id rather than by tag take slots 4 and 5, past the tagged
        // views in slots 0 to 3; the array sized 6 in the constructor covers both.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasavia.R.id.home_banner_top_image_layout, 4);
        sViewsWithIds.put(io.drasavia.R.id.home_banner_top_badge_layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Created once in the constructor and reused for every rebind, so repeated passes don't
     * allocate listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    private long mDirtyFlags = -1L;

    public CellHomeBannerTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CellHomeBannerTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
        );
        // Only the views at tagged slots have their tags cleared; slots 4 and 5 are left alone.
        this.homeBannerTopImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setData((io.drasavia.model.item.ElementItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable io.drasavia.model.item.ElementItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        java.lang.String dataTitle = null;
        java.lang.String dataGetImageUrl = null;
        java.lang.String dataAdditionalText = null;

        // Either bit refreshes the image and texts; a null item passes a null URL to
        // Bindings.loadImage and null text to both views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.getImageUrl
                    dataGetImageUrl = data.getGetImageUrl();
                    // read data.additionalText
                    dataAdditionalText = data.getAdditionalText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            io.drasavia.utils.Bindings.loadImage(this.homeBannerTopImage, dataGetImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataAdditionalText);
        }
        // Only a full invalidation attaches the listener. After construction the flags are 0x2, so
        // it is set; a later setData leaves 0x1, and 0x1 & 0x2 = 0 skips this step while the same
        // listener stays on the view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }

    /**
     * sourceId is not checked, as this binding creates a single listener, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.drasavia.model.item.ElementItem data = mData;
        boolean dataNull = false;
        // data != null
        boolean dataAvailable = false;
        io.drasavia.model.item.ElementItem data1;

        dataNull = (data) != (null);
        if (dataNull) {
            dataAvailable = true;
        }
        // With no item set, the click is dropped without calling anything.
        if (dataAvailable) {
            // data.onClick(context, callbackArg_0)
            data1 = data;
            (data1).onClick((getRoot().getContext()), callbackArg_0);
        }
    }
}
