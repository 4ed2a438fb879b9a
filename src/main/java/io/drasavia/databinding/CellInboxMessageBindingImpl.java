/*
 * Fills one message row from a MessageItem: image, title, description, distribution time and
 * whether the row reacts to clicks. setData stores the item, raises bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags and, when the data bit or the full-refresh bit 0x2 is
 * set, rereads every value from the item and pushes it to all five views. The click callback hands
 * the root view's Context to whichever item is current when the click happens.
 */
package io.drasavia.databinding;

import J2.OnClickCallback;
import J2.CallbackClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.MessageItem;

public class CellInboxMessageBindingImpl extends CellInboxMessageBinding implements OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all six views of this layout are located through their tags, which the
        // constructor clears afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CellInboxMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root LinearLayout kept privately here, and slots 1 to 5 are the
        // views exposed by the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellInboxMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (io.drasavia.library.view.image.RoundImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.inboxDate.setTag(null);
        this.inboxGiftDescription.setTag(null);
        this.inboxImageview.setTag(null);
        this.inboxMessageLayout.setTag(null);
        this.inboxTitle.setTag(null);
        // The root layout has no handle in the base class, so it is stored here and its tag
        // cleared like the others before the root gets the binding tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 still matches mask 0x3, so a full refresh updates every view
                // whether or not data changed.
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
            // 7 is the only variable id this row accepts; any other id returns false.
            if (7 == variableId) {
                setData((MessageItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setData(@Nullable MessageItem Data) {
        this.mData = Data;
        synchronized(this) {
            // The item is stored before the bit is raised so the next pass reads it; since 0x1 &
            // 0x3 = 1, one setData refreshes all five views even if only one value differs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a MessageItem reach the views only
        // after setData or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataImageUrl = null;
        java.lang.String dataDescription = null;
        boolean dataClickableGetRootContext = false;
        java.lang.String dataTitle = null;
        io.drasavia.model.MessageItem data = mData;
        java.lang.String dataDistributedAtTime = null;
        android.content.Context getRootContext = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data every value keeps its default: null strings and clickable false,
                // so each view is given null and the layout is passed clickable false.
                if (data != null) {
                    // read data.imageUrl
                    dataImageUrl = data.getImageUrl();
                    // read data.distributedAtTime
                    dataDistributedAtTime = data.distributedAtTime();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.clickable(getRoot().getContext())
                    getRootContext = getRoot().getContext();
                    // clickable needs a Context, taken from the root view; its result decides per
                    // item whether the layout reacts to clicks.
                    dataClickableGetRootContext = data.clickable(getRootContext);
                    // read data.title
                    dataTitle = data.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            io.drasavia.utils.Bindings.setHtmlText(this.inboxDate, dataDistributedAtTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inboxGiftDescription, dataDescription);
            io.drasavia.utils.Bindings.loadImage(this.inboxImageview, dataImageUrl);
            // The same listener is passed on every refresh; only the clickable flag varies with
            // the item.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.inboxMessageLayout, mCallback16, dataClickableGetRootContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inboxTitle, dataTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data
        io.drasavia.model.MessageItem data = mData;

        // The item is read at click time, so a row rebound to another item forwards clicks to the
        // new one; with no item the click does nothing, and sourceId is not used.
        if (data != null) {
            android.content.Context getRootContext = getRoot().getContext();
            data.onClick(getRootContext);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
