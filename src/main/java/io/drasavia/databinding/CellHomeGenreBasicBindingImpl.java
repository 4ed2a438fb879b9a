/*
 * Binds an ElementItem to the genre cell: its image url is loaded into an AppCompatImageView and
 * its title fills a TextView. It uses the same dirty-flag cycle as the other bindings: setData ORs
 * in 0x1 and asks for a rebind, invalidateAll sets 0x2, and executeBindings takes and clears the
 * flags under the lock. Unlike the content cell, the click listener goes on the image rather than
 * the root, and it calls the item's onClick with only the root's context.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellHomeGenreBasicBindingImpl extends CellHomeGenreBasicBinding implements BindingClickCallback {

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
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners

    // update flag
    private long mDirtyFlags = -1L;
    public CellHomeGenreBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views at indexes 0 to 2. All of them are held here, since the base class
        // declares no view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CellHomeGenreBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable fields, so onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 1);
        // Sets the flags to 0x2, so the first pass attaches the listener before any data arrives.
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
        // Only id 6 (data) is handled; other ids return false.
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
            this.mData = Data;
            synchronized(this) {
                // The OR preserves a pending 0x2 from invalidateAll.
                mDirtyFlags |= 0x1L;
            }
            // The views are not touched here; they update on the next executeBindings pass.
            notifyPropertyChanged(6);
            super.requestRebind();
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because this binding observes no fields.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            io.drasavia.model.item.ElementItem mData = this.mData;



            dataJavaLangObjectNull = (mData) != (null);
            // A click that comes before any data is set, or after setData(null), does nothing.
            if (dataJavaLangObjectNull) {


                mData.onClick(getRoot().getContext());
            }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data.getImageUrl()
        java.lang.String dataImageUrl = null;
        // data
        io.drasavia.model.item.ElementItem mData = this.mData;
        // data.getTitle()
        java.lang.String dataGetTitle = null;

        // Example: a fresh binding given data has flags 0x3, so values are read, the listener is
        // set and the views are filled. A later setData(null) gives 0x1, so the title and image
        // url stay null and are pushed as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mData != null) {
                    // read data.getTitle()
                    dataGetTitle = mData.getTitle();
                    // read data.getImageUrl()
                    dataImageUrl = mData.getImageUrl();
                }
        }
        // The listener is attached only on a full invalidation, not on every data change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                io.drasavia.utils.Bindings.loadImage(this.mboundView1, dataImageUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataGetTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.onClick(getRoot().getContext())
    flag mapping end*/
}
