/*
 * Binds the big content cell from one ElementItem: it loads the round image, toggles the original
 * marker and sets the ranking text. It also hands status, title, badge, ranking flag, additional
 * text and view count to Bindings helpers for the title and subtext. setData sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock, recomputes
 * every value when either is set, and attaches the root click listener only for 0x2. Clicks reach
 * the item's onClick with the root's context and the clicked view.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BindingClickCallback;
import callback.BindingClickListener;

import io.drasavia.BR;

public class CellHomeContentBigBindingImpl extends CellHomeContentBigBinding implements BindingClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public CellHomeContentBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views fill slots 0 to 5: slot 1 is the public round image, slot 0 the
        // LinearLayout root, and slots 2 to 5 the private marker and texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellHomeContentBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        this.homeContentBigRoundimage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        mCallback9 = new BindingClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings fills every
        // view and sets the listener.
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



        // One read of mData keeps the null check and the call on the same item; without an item
        // the click does nothing.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets a setData made while binding raise a new bit for another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data.isRanking
        boolean dataIsRanking = false;
        // data.status
        java.lang.String dataStatus = null;
        // data
        io.drasavia.model.item.ElementItem data = mData;
        // data.ranking
        java.lang.String dataRanking = null;
        // data.getViewCount
        java.lang.String dataGetViewCount = null;
        // data.imageUrl
        java.lang.String dataImageUrl = null;
        // data.original
        java.lang.Boolean dataOriginal = null;
        // data.original, null read as false
        boolean dataOriginalUnboxed = false;
        // data.title
        java.lang.String dataTitle = null;
        // data.badge
        io.drasavia.model.item.BadgeItem dataBadge = null;
        // data.additionalText
        java.lang.String dataAdditionalText = null;
        // data != null
        boolean dataJavaLangObjectNull = false;

        // Example: setData on a bound cell leaves the flags at 0x1; 0x1 & 0x3 = 1 runs this block,
        // while 0x1 & 0x2 = 0 skips reattaching the listener below.
        if ((dirtyFlags & 0x3L) != 0) {

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                dataIsRanking = data.isRanking();
                dataStatus = data.getStatus();
                dataRanking = data.getRanking();
                dataGetViewCount = data.getGetViewCount();
                dataImageUrl = data.getImageUrl();
                dataOriginal = data.getOriginal();
                dataTitle = data.getTitle();
                dataBadge = data.getBadge();
                dataAdditionalText = data.getAdditionalText();
            }
            // With no item or a null original, safeUnbox yields false rather than failing to
            // unbox.
            dataOriginalUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dataOriginal);
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.loadImage(this.homeContentBigRoundimage, dataImageUrl);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginalUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataRanking);
            io.drasavia.utils.Bindings.setContentTitle(this.mboundView4, dataStatus, dataTitle, false);
            // Badge, ranking flag, additional text and view count go to one helper call; all are
            // null or false when there is no item.
            io.drasavia.utils.Bindings.setContentSubText(this.mboundView5, dataBadge, dataIsRanking, dataAdditionalText, dataGetViewCount);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
