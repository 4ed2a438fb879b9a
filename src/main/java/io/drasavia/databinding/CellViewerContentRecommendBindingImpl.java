/*
 * Fills the recommended-content cell from an ElementItem and forwards clicks on the cell's root to
 * that item. setData stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then reads the item's fields once and writes text, color, image and visibility to the views, but
 * it attaches the root click listener only on a full invalidation (bit 0x2). mDirtyFlags, guarded
 * by synchronizing on this object, is the state shared between setters and the binding pass. The
 * constructor's invalidateAll call makes sure the first pass attaches the listener.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ElementItem;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellViewerContentRecommendBindingImpl extends CellViewerContentRecommendBinding implements BindingClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 hold the read-later views, which are located by id; the bindings array has
        // nine slots, 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.read_later_button, 6);
        sViewsWithIds.put(R.id.read_later_button_icon, 7);
        sViewsWithIds.put(R.id.read_later_button_text, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView2 gets its visibility from data.original and mboundView3 shows data.ranking; these
     * two views and the root are private because the base class exposes no field for them.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public CellViewerContentRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CellViewerContentRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags of the views that receive values; the read-later views, located by id,
        // are not reset.
        this.homeContentAdditionalText.setTag(null);
        this.homeContentBigRoundimage.setTag(null);
        this.homeContentViewCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new BindingClickListener(this, 1);
        // Runs after mCallback10 is built, because the pass it schedules puts that listener on the
        // root; flag 0x2 makes this first pass write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 alone; besides passing the 0x3 mask, that bit is the
                // only one that re-attaches the click listener.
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
        // Id 6 routes to setData; any other id returns false without touching the item.
        if (6 == variableId) {
            setData((io.drasavia.model.item.ElementItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ElementItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so that updates arriving during the pass set
        // new bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataIsMagazineContentsTextColor = 0;
        java.lang.Boolean dataOriginal = null;
        boolean dataOriginalSafeUnbox = false;
        io.drasavia.model.item.BadgeItem dataBadge = null;
        java.lang.String dataImageUrl = null;
        io.drasavia.model.item.ElementItem data = mData;
        boolean dataIsRanking = false;
        java.lang.String dataAdditionalText = null;
        boolean dataIsMagazineContents = false;
        java.lang.String dataRanking = null;
        java.lang.String dataStatus = null;
        java.lang.String dataGetViewCount = null;
        java.lang.String dataTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every local at its default: null strings and badge, false
                // flags, and a null dataOriginal.
                if (data != null) {
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.isRanking
                    dataIsRanking = data.isRanking();
                    // read data.additionalText
                    dataAdditionalText = data.getAdditionalText();
                    // read data.isMagazineContents
                    dataIsMagazineContents = data.isMagazineContents();
                    // read data.badge
                    dataBadge = data.getBadge();
                    // read data.ranking
                    dataRanking = data.getRanking();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.getViewCount
                    dataGetViewCount = data.getGetViewCount();
                    // read data.imageUrl
                    dataImageUrl = data.getImageUrl();
                    // read data.title
                    dataTitle = data.getTitle();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if (dataIsMagazineContents) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                // read safeUnbox(data.original)
                dataOriginalSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(dataOriginal);
                // text color depends on whether the element is magazine content
                dataIsMagazineContentsTextColor = (dataIsMagazineContents) ? androidx.databinding.ViewDataBinding.getColorFromResource(this.homeContentAdditionalText, 2131099830) : androidx.databinding.ViewDataBinding.getColorFromResource(this.homeContentAdditionalText, 2131099829);

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The color is set before setContentSubText runs; for a null item
            // dataIsMagazineContents is false, so the color comes from the second resource.
            this.homeContentAdditionalText.setTextColor(dataIsMagazineContentsTextColor);
            io.drasavia.utils.Bindings.setContentSubText(this.homeContentAdditionalText, dataBadge, dataIsRanking, dataAdditionalText, dataGetViewCount);
            io.drasavia.utils.Bindings.loadImage(this.homeContentBigRoundimage, dataImageUrl);
            // The view held as homeContentViewCount receives the item's status and title through
            // setContentTitle, with false as the last argument.
            io.drasavia.utils.Bindings.setContentTitle(this.homeContentViewCount, dataStatus, dataTitle, false);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginalSafeUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataRanking);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when 0x2 is set, that is after invalidateAll. A setData alone (0x1) keeps
            // the listener already attached, and that listener reads mData at click time.
            this.mboundView0.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        io.drasavia.model.item.ElementItem data = mData;



        // sourceId is not consulted, and with a null item the click does nothing.
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {



            // Passes the root view's context and the clicked view, which is the root layout that
            // carries mCallback10.
            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): !data.isMagazineContents
        flag 3 (0x8L): data.isMagazineContents
    flag mapping end*/
}
