/*
 * Binds an IdpItem to the idp list row and reports clicks on its state label to an
 * IdpProcessListener. Dirty bits are 0x1 for the listener, 0x4 for data and 0x8 for full
 * invalidation. setData and setListener OR in their bit and request a rebind; executeBindings
 * reads and clears all bits under the lock. The data drives the icon, the name and a state label
 * shown in one of two text views, chosen by the item's unselectable flag. A click on the first of
 * those views calls the listener's onClick with the current data, which may be null.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellIdpListBindingImpl extends CellIdpListBinding implements BindingClickCallback {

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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners

    // update flag
    private long mDirtyFlags = -1L;
    public CellIdpListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views: index 0 is the root ConstraintLayout, 1 is the icon and 2 to 4 are text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CellIdpListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.appleIconImageview.setTag(null);
        this.idpAppleLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone triggers both masks used in executeBindings (0xc and 0x8), so
                // every view is refreshed and the listener is attached.
                mDirtyFlags = 0x8L;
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
        // Handles ids 22 (listener), 29 (view model) and 6 (data); any other id returns false.
        if (22 == variableId) {
            setListener((io.drasavia.ui.main.account.myaccount.IdpProcessListener) variable);
        }
        else if (29 == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel) variable);
        }
        else if (6 == variableId) {
            setData((io.drasavia.ui.component.IdpItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setData(@Nullable io.drasavia.ui.component.IdpItem Data) {
            this.mData = Data;
            synchronized(this) {
                // Bit 0x4 is the data bit, and it is part of the 0xc mask.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        @Override
        public void setListener(@Nullable io.drasavia.ui.main.account.myaccount.IdpProcessListener Listener) {
            this.mListener = Listener;
            synchronized(this) {
                // No mask in executeBindings tests 0x1. A new listener therefore refreshes no
                // views; it only changes which listener the next click reads.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            super.requestRebind();
        }
        @Override
        public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel ViewModel) {
            // Only stores the value: it sets no dirty bit, sends no notification and schedules no
            // rebind.
            this.mViewModel = ViewModel;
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
            // listener
            io.drasavia.ui.main.account.myaccount.IdpProcessListener mListener = this.mListener;
            // data
            io.drasavia.ui.component.IdpItem mData = this.mData;
            // listener != null
            boolean listenerJavaLangObjectNull = false;



            listenerJavaLangObjectNull = (mListener) != (null);
            // A click is dropped when no listener is set. The data is passed even when it is null.
            if (listenerJavaLangObjectNull) {



                mListener.onClick(mData);
            }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data.icon
        java.lang.Integer dataIcon = null;
        // data.activeStateName
        java.lang.String dataActiveStateName = null;
        // data.idpName
        java.lang.String dataIdpName = null;
        // safeUnbox(data.icon)
        int dataIconUnbox = 0;
        // data
        io.drasavia.ui.component.IdpItem mData = this.mData;
        // data.unselectableLabel
        boolean dataUnselectableLabel = false;
        // !data.unselectableLabel
        boolean dataUnselectableLabel1 = false;
        // data != null
        boolean dataJavaLangObjectNull = false;


        // Mask 0xc matches a data change or a full invalidation. Example: with null data the icon
        // unboxes to 0 and unselectable stays false, so its inverse is true. mboundView3 then gets
        // true, mboundView4 gets false, and both texts are null.
        if ((dirtyFlags & 0xcL) != 0) {
            dataJavaLangObjectNull = (mData) != (null);
            if (dataJavaLangObjectNull) {


                dataUnselectableLabel = mData.getUnselectableLabel();
                dataIcon = mData.getIdpIcon();
                dataIdpName = mData.getIdpName();
                dataActiveStateName = mData.getActiveStateName();
            }

            // Unboxing happens outside the null check, so both null data and a null icon give 0.
            dataIconUnbox = androidx.databinding.ViewDataBinding.safeUnbox(dataIcon);
            // The two state label views receive opposite visibility flags.
            if(dataUnselectableLabel) {
                    dataUnselectableLabel1 = false;
            } else {
                    dataUnselectableLabel1 = true;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only mboundView3 is clickable; mboundView4 shows the same text with no listener.
            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // setSrcCompat receives 0 when there is no icon.
                io.drasavia.utils.Bindings.setSrcCompat(this.appleIconImageview, dataIconUnbox);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataIdpName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataActiveStateName);
                io.drasavia.utils.Bindings.visible(this.mboundView3, dataUnselectableLabel1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataActiveStateName);
                io.drasavia.utils.Bindings.visible(this.mboundView4, dataUnselectableLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 2 (0x4L): data
        flag 3 (0x8L): listener.onClick(data)
    flag mapping end*/
}
