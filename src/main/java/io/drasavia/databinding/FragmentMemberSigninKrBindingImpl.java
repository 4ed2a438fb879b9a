/*
 * Implements the sign-in binding: the constructor collects the layout's views into an array,
 * passes them to the abstract base, and creates two click listeners, whose clicks are handled by
 * the switch in _internalCallbackOnClick and forwarded to the bound listener or fragment. State
 * lives in mDirtyFlags, guarded by synchronizing on this. Setters set bits and request a rebind,
 * and executeBindings takes and clears the bits, attaching the listeners only when bit 0x8 (set by
 * invalidateAll) is on. Clicks read mIdpListener and mFragment when they happen.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

import q.a.b.a.b_2;

public class FragmentMemberSigninKrBindingImpl extends FragmentMemberSigninKrBinding implements q.a.b.a.b_2.a_2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the 13-slot bindings array; slots 0 to 2 are not in this map
        // and hold the root LinearLayout, paycoLoginLayout (slot 1) and emailLoginLayout (slot 2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.component_appbar_include, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.top_guideline, 5);
        sViewsWithIds.put(R.id.drasavia_log, 6);
        sViewsWithIds.put(R.id.payco_log_text, 7);
        sViewsWithIds.put(R.id.payco_warring, 8);
        sViewsWithIds.put(R.id.or_text, 9);
        sViewsWithIds.put(R.id.idp_icon_include, 10);
        sViewsWithIds.put(R.id.find_password_button, 11);
        sViewsWithIds.put(R.id.signin_warring, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public FragmentMemberSigninKrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMemberSigninKrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type; slot 3 is wrapped in its own binding, or passed as
        // null when nothing was found there. A local field count of 0 means no observable values
        // are tracked, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (bindings[3] != null) ? ComponentAppbarBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.emailLoginLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paycoLoginLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the cases _internalCallbackOnClick switches on: 1 for the Payco
        // layout and 2 for email sign-in, matching the assignments in executeBindings.
        mCallback21 = new b_2(this, 1);
        mCallback22 = new b_2(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any other pending bits are dropped; only 0x8 drives
                // view work.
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
        if (8 == variableId) {
            setFragment((io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment) variable);
        }
        else if (9 == variableId) {
            setIdpListener((io.drasavia.ui.main.account.myaccount.IdpProcessListener) variable);
        }
        else if (34 == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setIdpListener(@Nullable io.drasavia.ui.main.account.myaccount.IdpProcessListener IdpListener) {
        this.mIdpListener = IdpListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel ViewModel) {
        // Only stores the model: no dirty bit, notification or rebind follows, and executeBindings
        // does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen together under the lock, so a concurrent setter's bit
            // either lands in this pass or stays set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x1 and 0x2 alone change nothing here. Example: setFragment after the first pass
        // makes mDirtyFlags 0x1, this test fails, and the existing listener reads the new fragment
        // on the next click.
        if ((dirtyFlags & 0x8L) != 0) {
            this.emailLoginLayout.setOnClickListener(mCallback22);
            this.paycoLoginLayout.setOnClickListener(mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                boolean idpListenerJavaLangObjectNull = false;
                io.drasavia.ui.main.account.myaccount.IdpProcessListener idpListener = mIdpListener;

                // A null listener makes the click a no-op; a non-null one is asked to start the
                // PAYCO identity provider.
                idpListenerJavaLangObjectNull = (idpListener) != (null);
                if (idpListenerJavaLangObjectNull) {
                    idpListener.onClickIdpService(io.drasavia.core.IdpService.PAYCO);
                }
                break;
            }
            case 2: {
                boolean fragmentJavaLangObjectNull = false;
                io.drasavia.ui.main.account.myaccount.sign.MainLoginFragment fragment = mFragment;

                // Same pattern: the click does nothing until a fragment has been set.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.goToSignInFragment();
                }
                break;
            }
        }
    }
    /* dirty flags
        0x1L: fragment
        0x2L: idpListener
        0x8L: click listeners need binding
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
