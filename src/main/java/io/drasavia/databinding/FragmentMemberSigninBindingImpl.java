/*
 * Implements the sign-in binding. It maps the layout's views into a fixed-size array, puts one
 * click listener on the email sign-in button, and forwards clicks to the bound fragment. Changes
 * are tracked in mDirtyFlags, a bit set guarded by synchronizing on the binding. The setters and
 * invalidateAll mark bits and request a rebind; executeBindings later takes the bits and clears
 * them. Only bit 0x4, which invalidateAll sets, causes any view work, so the listener is applied
 * on the first pass after construction.
 */
package io.drasavia.databinding;

import R2.CallbackListener;
import R2.CallbackOnClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;
import io.drasavia.ui.main.account.myaccount.sign.PkcSignInFragment;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

public class FragmentMemberSigninBindingImpl extends FragmentMemberSigninBinding implements CallbackListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor with source id 1 and reused on every pass, so repeated
     * passes allocate no new listener.
     */
    @Nullable
    private final View.OnClickListener mCallback30;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until invalidateAll in the
     * constructor replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the bindings array. Slots 0 and 1, the root
        // LinearLayout and loginEmailButton, have no entry here; they are the views whose tags are
        // cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.component_appbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.login_email, 4);
        sViewsWithIds.put(R.id.divider01, 5);
        sViewsWithIds.put(R.id.login_password, 6);
        sViewsWithIds.put(R.id.divider02, 7);
        sViewsWithIds.put(R.id.find_password_button, 8);
        sViewsWithIds.put(R.id.error_message, 9);
        sViewsWithIds.put(R.id.with_email_layout, 10);
        sViewsWithIds.put(R.id.with_email_or, 11);
        sViewsWithIds.put(R.id.with_email, 12);
        sViewsWithIds.put(R.id.with_or, 13);
        sViewsWithIds.put(R.id.idp_icon_include, 14);
        sViewsWithIds.put(R.id.description_compose_view, 15);
        sViewsWithIds.put(R.id.with_email_description, 16);
    }

    public FragmentMemberSigninBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, one slot for each index from 0 to 16 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentMemberSigninBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the root of an included layout, which gets its own binding, or null when
        // that slot is empty.
        super(bindingComponent, root, 0, bindings[2] != null ? ComponentAppbarBinding.bind((View) bindings[2]) : null, (ConstraintLayout) bindings[3], (ComposeView) bindings[15], (View) bindings[5], (View) bindings[7], (TextView) bindings[9], (TextView) bindings[8], (IdpIconComponentLayout) bindings[14], (EditText) bindings[4], (TextView) bindings[1], (EditText) bindings[6], (TextView) bindings[12], (TextView) bindings[16], (LinearLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[13]
                );
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags on the two tagged views once they have been mapped.
        mboundView0.setTag(null);
        loginEmailButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new CallbackOnClickListener(this, 1);
        // Marks bit 0x4 and schedules the first pass, which attaches the click listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set while this pass runs are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: invalidateAll leaves 0x4, and a later setFragment ORs in 0x1, giving 0x5. This
        // test sees 0x4 and sets the listener. After setFragment alone on a clean binding, the
        // flags are 0x1 and nothing here runs; the callback still reads mFragment at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginEmailButton.setOnClickListener(mCallback30);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads mFragment when the click arrives, so a fragment set after binding is still
        // reached. sourceId and the view are ignored, and with no fragment the click is dropped.
        PkcSignInFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onClickEmailSignIn();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including 0x1 from setFragment, even though
            // executeBindings acts only on 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 routes to setFragment and id 31 to setViewModel. Any other id returns false, so
        // callers know this binding has no such variable.
        if (7 == variableId) {
            setFragment((PkcSignInFragment) variable);
        }
        else if (31 == variableId) {
            setViewModel((IdpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable PkcSignInFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 7, the same id that setVariable uses for the fragment,
        // and then requests a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable IdpViewModel ViewModel) {
        // Only stores the value; no dirty bit, notification or rebind follows, so setting it
        // starts no pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, matching the local field count of 0 given to the superclass.
        return false;
    }

}
