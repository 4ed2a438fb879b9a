/*
 * Binds the purchase result sheet. It maps the inflated views and creates three click listeners
 * that report back through _internalCallbackOnClick with source ids 1 to 3. The first
 * executeBindings pass installs them on the login, register and close views. Each click reads
 * mOnItemClick at that moment and forwards to onSignInClicked, onSignUpClicked or onCloseClicked,
 * but only when the listener is non-null. Flag 0x1 tracks the listener and 0x2 the one-time setup.
 * Only 0x2 causes work, so replacing the listener never needs the views rebound.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickCallback;
import callback.BindingClickListener;

import io.drasavia.R;

public class FragmentPurchaseResultSheetDialogBindingImpl extends FragmentPurchaseResultSheetDialogBinding implements BindingClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two text views get explicit slots (4 and 5); mapBindings fills slots 0 to 3 for
        // the root, login, register and close views.
        sViewsWithIds.put(R.id.stateTitle, 4);
        sViewsWithIds.put(R.id.stateDescription, 5);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback4;

    public FragmentPurchaseResultSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, which cover every view the superclass constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseResultSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-parameter order must match the superclass constructor: 3 close image, 1
        // login, 2 register, 0 root, 5 description, 4 title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the layout tags on the views this binding owns; setRootTag then ties the root to
        // this binding.
        this.closeImage.setTag(null);
        this.goToLogin.setTag(null);
        this.goToRegister.setTag(null);
        this.resultRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new BindingClickListener(this, 2);
        // Source id 3 routes to onCloseClicked.
        mCallback6 = new BindingClickListener(this, 3);
        // Source id 1 routes to onSignInClicked.
        mCallback4 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit 0x2 is set, so executeBindings reinstalls the three click
                // listeners; the listener bit 0x1 is not needed because clicks read mOnItemClick
                // directly.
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
        // 24 is the same variable id that setOnItemClick passes to notifyPropertyChanged; the
        // variable must be an OnItemTypeClickListener or the cast throws.
        if (24 == variableId) {
            setOnItemClick((io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClick(@Nullable io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener OnItemClick) {
        // The field is assigned before the flag and notification, so any rebind or click that
        // follows sees the new listener.
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the same property id that setVariable accepts.
        notifyPropertyChanged(24);
        // A rebind scheduled here finds only bit 0x1 set, so executeBindings just clears the
        // flags.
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
            // The flags are copied and reset under the lock, so a setter that runs during this
            // pass re-marks them for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the listeners are attached. A later
        // setOnItemClick leaves only 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // Close uses source id 3, login id 1 and register id 2, matching the switch in
            // _internalCallbackOnClick.
            this.closeImage.setOnClickListener(mCallback6);
            this.goToLogin.setOnClickListener(mCallback4);
            this.goToRegister.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each BindingClickListener was created with in the constructor;
        // any other value falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onItemClick
                io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener onItemClick = mOnItemClick;
                // onItemClick != null
                boolean onItemClickJavaLangObjectNull = false;



                onItemClickJavaLangObjectNull = (onItemClick) != (null);
                if (onItemClickJavaLangObjectNull) {



                    // Forwards the clicked view so the listener can tell which view fired.
                    onItemClick.onSignInClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onItemClick
                io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener onItemClick = mOnItemClick;
                // onItemClick != null
                boolean onItemClickJavaLangObjectNull = false;



                onItemClickJavaLangObjectNull = (onItemClick) != (null);
                if (onItemClickJavaLangObjectNull) {



                    // Register click, from source id 2.
                    onItemClick.onSignUpClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onItemClick
                io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener onItemClick = mOnItemClick;
                // onItemClick != null
                boolean onItemClickJavaLangObjectNull = false;



                onItemClickJavaLangObjectNull = (onItemClick) != (null);
                if (onItemClickJavaLangObjectNull) {



                    // Close click, from source id 3.
                    onItemClick.onCloseClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemClick
        flag 1 (0x2L): null
    flag mapping end*/
}
