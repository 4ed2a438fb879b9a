/*
 * Binds an ElementItem to a home content cell: a round image, an ImageView shown or hidden by the
 * item's original flag, and three text views for ranking, title with status, and sub text.
 * setData, or setVariable with id 6, stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock and pushes the
 * item's values into the views. invalidateAll sets bit 0x2, which attaches the root click
 * listener; clicks then go through _internalCallbackOnClick to the item's onClick with the root's
 * context and the clicked view.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellHomeContentBindingImpl extends CellHomeContentBinding implements BindingClickCallback {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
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
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // listeners

    // update flag
    private long mDirtyFlags = -1L;
    /**
     * mapBindings collects 6 views into an array indexed 0 to 5: index 1 goes to the base class as
     * homeContentRoundimage and the rest go to the mboundView fields.
     */
    public CellHomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellHomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        // Each mapped view's tag is cleared once the view is held in a field.
        this.homeContentRoundimage.setTag(null);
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
        // listeners
        mCallback11 = new BindingClickListener(this, 1);
        // Replaces the initial -1 flags with 0x2 and schedules the first pass, so the click
        // listener is attached even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under this object's lock, so a setter's bit is not lost
        // between executeBindings reading them and resetting them.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the 0x2 left by invalidateAll before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 (data) is accepted; any other id returns false. A non-ElementItem
        // value for id 6 fails the cast.
        if (6 == variableId) {
            setData((io.drasavia.model.item.ElementItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setData(@Nullable io.drasavia.model.item.ElementItem Data) {
            // Null is allowed; executeBindings then pushes null strings and false flags to the
            // views.
            this.mData = Data;
            synchronized(this) {
                // The OR keeps a pending 0x2, so calling setData before the first pass does not
                // drop the listener install.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // data
            io.drasavia.model.item.ElementItem mData = this.mData;
            // data != null
            boolean dataJavaLangObjectNull1 = false;
            // data
            dataJavaLangObjectNull1 = (mData) != (null);



            // Clicks that arrive while no data is set are ignored.
            if (dataJavaLangObjectNull1) {



                mData.onClick(getRoot().getContext(), callbackArg_0);
            }
    }

    @Override
    public void executeBindings() {
        // Example: after construction and one setData call the flags are 0x3, so all three blocks
        // below run. A later setData leaves only 0x1, so the views refresh but the listener is not
        // set again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data.getTitle()
        java.lang.String dataGetTitle = null;
        // data.isRanking()
        boolean dataIsRanking = false;
        // data.getOriginal()
        java.lang.Boolean dataGetOriginal = null;
        // data.getRanking()
        java.lang.String dataGetRanking = null;
        // data.getAdditionalText()
        java.lang.String dataAdditionalText = null;
        // data.getImageUrl()
        java.lang.String dataImageUrl = null;
        // safeUnbox(data.getOriginal())
        boolean dataGetOriginalBooleanUnbox = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.getStatus()
        java.lang.String dataGetStatus = null;
        // data.getGetViewCount()
        java.lang.String dataGetGetViewCount = null;
        // data.getBadge()
        io.drasavia.model.item.BadgeItem dataBadge = null;
        // data
        io.drasavia.model.item.ElementItem mData = this.mData;


        // Mask 0x3 matches either a data change or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            dataJavaLangObjectNull = (mData) != (null);
            if (dataJavaLangObjectNull) {


                dataGetTitle = mData.getTitle();
                dataGetRanking = mData.getRanking();
                dataImageUrl = mData.getImageUrl();
                dataGetStatus = mData.getStatus();
                dataGetOriginal = mData.getOriginal();
                dataIsRanking = mData.isRanking();
                dataGetGetViewCount = mData.getGetViewCount();
                dataBadge = mData.getBadge();
                dataAdditionalText = mData.getAdditionalText();

                // safeUnbox turns a null original flag into false.
                dataGetOriginalBooleanUnbox = androidx.databinding.ViewDataBinding.safeUnbox(dataGetOriginal);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, every value passed here is still null or false from the
                // declarations above.
                io.drasavia.utils.Bindings.loadImage(this.homeContentRoundimage, dataImageUrl);
                io.drasavia.utils.Bindings.visible(this.mboundView2, dataGetOriginalBooleanUnbox);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataGetRanking);
                io.drasavia.utils.Bindings.setContentTitle(this.mboundView4, dataGetStatus, dataGetTitle, false);
                io.drasavia.utils.Bindings.setContentSubText(this.mboundView5, dataBadge, dataIsRanking, dataAdditionalText, dataGetGetViewCount);
        }
        // The listener never changes, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.onClick(getRoot().getContext(), view)
    flag mapping end*/
}
