/*
 * Shows the CommentSortViewModel's sortText on the sortChange view and routes clicks on that view
 * to the listener's onSort. Setting the view model or a change in sortText sets a dirty bit and
 * requests a rebind, and executeBindings reads sortText again only when one of those bits or the
 * full-rebind bit is set. The listener is read only when a click arrives, so changing it needs no
 * view update.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.CallbackClickListener;
import callback.OnClickCallback;

public class ItemCommentListAppbarBindingImpl extends ItemCommentListAppbarBinding implements OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts; the title and count TextViews are found by view id and go into
        // slots 2 and 3, while slots 0 and 1 come from layout tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362071, 2);
        sViewsWithIds.put(2131362070, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bits: 0x1 for the sortText LiveData, 0x2 for the listener, 0x4 for the view model and 0x8
     * for a full rebind. The start value of -1 marks everything pending until invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback8;

    /**
     * mapBindings fills a four-slot array with the root, sortChange and the two TextViews found by
     * id.
     */
    public ItemCommentListAppbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCommentListAppbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observer slot, slot 0, which executeBindings points at sortText.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sortChange.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x8, which every mask in executeBindings includes, so one bit redoes
     * the text and the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    /**
     * Id 22 goes to setListener and 30 to setViewModel; any other id returns false without
     * changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setListener((io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener) variable);
        } else if (30 == variableId) {
            setViewModel((io.drasavia.model.CommentSortViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 lies outside mask 0xd, so a new listener causes a pass that changes no view.
     */
    @Override
    public void setListener(@Nullable io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable io.drasavia.model.CommentSortViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSortText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole LiveData, marks sortText dirty.
     */
    private boolean onChangeViewModelSortText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSortText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so changes made during the pass wait for the next
     * one. Mask 0xd covers sortText, the view model and a full rebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSortTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSortText = null;
        io.drasavia.model.CommentSortViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.sortText
                    viewModelSortText = viewModel.getSortText();
                }
                // Points observer slot 0 at the current view model's sortText. With no view model
                // the slot is cleared and sortChange gets null text.
                updateLiveDataRegistration(0, viewModelSortText);


                if (viewModelSortText != null) {
                    // read viewModel.sortText.getValue()
                    viewModelSortTextGet = viewModelSortText.getValue();
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortChange, viewModelSortTextGet);
        }
        // The click listener is set only on a full rebind, because it reads mListener when the
        // click arrives.
        if ((dirtyFlags & 0x8L) != 0) {
                this.sortChange.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // listener
        io.drasavia.ui.comment.fragment.CommentListFragment.OnCommentListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Every click, whatever its source id, goes to onSort if a listener is set; this binding
        // creates only one callback, with id 1.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onSort(getRoot().getContext());
        }
    }
}
