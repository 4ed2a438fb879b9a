/*
 * Fills the big banner-list cell from one ElementItem: image, badge, ranking text, original
 * marker, view count or additional title, the additional layout's visibility and a root click
 * handler. setData stores the item and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings then takes the bits under the lock, reads each item property
 * once and pushes the values to the views. _internalCallbackOnClick forwards clicks to the item's
 * onClick with the root's context and the clicked view.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BindingClickCallback;
import callback.BindingClickListener;

import io.drasavia.BR;

public class CellHomeBannerListContentBigBindingImpl extends CellHomeBannerListContentBigBinding implements BindingClickCallback {

    /**
     * Null for both: mapBindings gets no included layouts and no id-only views to record.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Built once in the constructor and attached to the root only when bit 0x2 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills an 8-slot array with the layout's tagged views, which the private
     * constructor unpacks.
     */
    public CellHomeBannerListContentBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CellHomeBannerListContentBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 7 and 1 go to the public id-named views; slot 0 is the root, and slots 2, 3, 5
        // and 6 stay private. The local field count is 0 because no observable object is watched.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        this.homeContentAdditional.setTag(null);
        this.homeContentBadge.setTag(null);
        this.homeContentBigRoundimage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        mCallback3 = new BindingClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x2, so the first pass binds every view and
        // attaches the listener.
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
        // There are no local observable fields, so there is no change to react to.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        io.drasavia.model.item.ElementItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;



        // mData was read once into a local, so the check and the call see the same item even if
        // setData runs meanwhile. With no item the click is dropped, and sourceId is not
        // consulted.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {




            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock lets a setData made during binding raise a
        // new bit for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        io.drasavia.model.item.ElementItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.visibleViewCount
        boolean dataVisibleViewCount = false;
        // !data.visibleViewCount
        boolean dataVisibleViewCountInverted = false;
        // data.ranking
        java.lang.String dataRanking = null;
        // data.imageUrl
        java.lang.String dataImageUrl = null;
        // data.visibleAdditionalLayout
        boolean dataVisibleAdditionalLayout = false;
        // data.status
        java.lang.String dataStatus = null;
        // data.badge.type
        java.lang.String dataBadgeType = null;
        // data.badge.label
        java.lang.String dataBadgeLabel = null;
        // data.original
        java.lang.Boolean dataOriginal = null;
        // data.original, null read as false
        boolean dataOriginalUnboxed = false;
        // data.getViewCount
        java.lang.String dataGetViewCount = null;
        // data.additionalTitle
        java.lang.String dataAdditionalTitle = null;
        // data.badge
        io.drasavia.model.item.BadgeItem dataBadge = null;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so all values are
        // read; after setData they are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                dataVisibleViewCount = data.getVisibleViewCount();
                dataRanking = data.getRanking();
                dataImageUrl = data.getImageUrl();
                dataVisibleAdditionalLayout = data.getVisibleAdditionalLayout();
                dataStatus = data.getStatus();
                dataOriginal = data.getOriginal();
                dataGetViewCount = data.getGetViewCount();
                dataAdditionalTitle = data.getAdditionalTitle();
                dataBadge = data.getBadge();


                // Badge type and label stay null when the item has no badge.
                if (dataBadge != null) {
                    // read data.badge.type
                    dataBadgeType = dataBadge.getType();
                    // read data.badge.label
                    dataBadgeLabel = dataBadge.getLabel();
                }
            }
            // This sits outside the null check: with no item, visibleViewCount is false, so
            // mboundView6 receives true.
            dataVisibleViewCountInverted = !dataVisibleViewCount;
            // safeUnbox turns a null original into false instead of throwing.
            dataOriginalUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(dataOriginal);
        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {

            io.drasavia.utils.Bindings.visible(this.homeContentAdditional, dataVisibleAdditionalLayout);
            io.drasavia.utils.Bindings.setContentBadge(this.homeContentBadge, dataStatus, dataBadgeType, dataBadgeLabel, false);
            io.drasavia.utils.Bindings.loadImage(this.homeContentBigRoundimage, dataImageUrl);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginalUnboxed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataRanking);
            // mboundView5 and mboundView6 receive opposite visibility flags, driving the view
            // count and the additional title as a pair.
            io.drasavia.utils.Bindings.visible(this.mboundView5, dataVisibleViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataGetViewCount);
            io.drasavia.utils.Bindings.visible(this.mboundView6, dataVisibleViewCountInverted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataAdditionalTitle);
        }
        // Only invalidateAll sets 0x2, so setData alone (0x1 & 0x2 = 0) refreshes the views
        // without reattaching the listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
