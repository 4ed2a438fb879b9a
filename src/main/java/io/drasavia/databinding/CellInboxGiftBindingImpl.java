/*
 * Keeps one gift row of the inbox in step with a GiftItem, an optional item position and an
 * optional GiftFragment.OnActiveListener. Each setter stores its value, raises one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and only
 * touches views whose inputs changed. Only the data bit and the full-refresh bit lead to view
 * updates: the description text and the expiry text built with the root view's Context. The click
 * listener on the active view is attached on a full refresh, and position, listener and data are
 * read only when a click arrives.
 */
package io.drasavia.databinding;

import J2.OnClickCallback;
import J2.CallbackClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.GiftItem;
import io.drasavia.ui.main.inbox.GiftFragment;

public class CellInboxGiftBindingImpl extends CellInboxGiftBinding implements OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with a slot of the 11-entry bindings array that mapBindings
        // fills, here slots 4 to 10; slots 0 to 3 are not listed, and the constructor clears the
        // tags of those four views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362074, 4);
        sViewsWithIds.put(2131362079, 5);
        sViewsWithIds.put(2131362078, 6);
        sViewsWithIds.put(2131362082, 7);
        sViewsWithIds.put(2131362081, 8);
        sViewsWithIds.put(2131362083, 9);
        sViewsWithIds.put(2131362075, 10);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CellInboxGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 must exceed the largest slot index used by the private constructor and
        // by sViewsWithIds, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CellInboxGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (io.drasavia.library.view.image.RoundImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // The tags on these four views are cleared, and the root then receives the binding's own
        // tag so the binding can be found again from the view.
        this.cellInboxGiftActive.setTag(null);
        this.cellInboxGiftDate.setTag(null);
        this.cellInboxGiftDescription.setTag(null);
        this.cellInboxGiftLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new CallbackClickListener(this, 1);
        // Starts from the full-refresh bit alone, so the first pass both sets the texts and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 matches both masks in executeBindings (0x8 & 0xc
                // and 0x8 & 0x8 are non-zero), so every view is refreshed whatever was pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids other than 24, 25 and 7 return false; a value of the wrong type for a known id
            // fails at the cast with ClassCastException.
            if (24 == variableId) {
                setItemPosition((Integer) variable);
            }
            else if (25 == variableId) {
                setListener((GiftFragment.OnActiveListener) variable);
            }
            else if (7 == variableId) {
                setData((GiftItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItemPosition(@Nullable Integer ItemPosition) {
        // The field is written before the bit is raised, so the next pass or click sees the new
        // value. Bit 0x1 is in neither mask of executeBindings, so a new position changes no view
        // and is only read when a click arrives.
        this.mItemPosition = ItemPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable GiftFragment.OnActiveListener Listener) {
        // Bit 0x2 also triggers no view update; the listener is read at click time, so replacing
        // it takes effect on the next click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable GiftItem Data) {
        // Bit 0x4 falls in mask 0xc: flags 0x4 give 0x4 & 0xc = 0x4, so both texts are refreshed,
        // while 0x4 & 0x8 = 0 leaves the click listener as it is.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter running during this pass
        // raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDescription = null;
        io.drasavia.model.GiftItem data = mData;
        java.lang.String dataExpireTimeContextGetItemData = null;
        android.content.Context getRootContext = null;

        if ((dirtyFlags & 0xcL) != 0) {

                // With null data both strings stay null and the two text views below are given
                // null.
                if (data != null) {
                    // read data.description
                    dataDescription = data.getDescription();
                }

                if (data != null) {
                    // read data.expireTime(getRoot().getContext())
                    getRootContext = getRoot().getContext();
                    dataExpireTimeContextGetItemData = data.expireTime(getRootContext);
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh (bit
            // 0x8), not on each data change.
            this.cellInboxGiftActive.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            io.drasavia.utils.Bindings.setHtmlText(this.cellInboxGiftDate, dataExpireTimeContextGetItemData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cellInboxGiftDescription, dataDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // itemPosition
        java.lang.Integer itemPosition = mItemPosition;
        // listener
        io.drasavia.ui.main.inbox.GiftFragment.OnActiveListener listener = mListener;
        // data
        io.drasavia.model.GiftItem data = mData;

        // With no listener the click does nothing; data and itemPosition may be null and are
        // passed through unchanged, and sourceId is not used.
        if (listener != null) {
            listener.onActive(getRoot().getContext(), data, itemPosition);
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemPosition
        flag 1 (0x2L): listener
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
