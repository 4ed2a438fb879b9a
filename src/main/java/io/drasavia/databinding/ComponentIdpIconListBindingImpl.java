/*
 * Binds a row of four identity-provider icons (Google, Apple, Facebook, Twitter) and turns taps on
 * them into onClickIdpService calls on the current IdpProcessListener. The constructor locates the
 * root layout and the icons, creates one BindingClickListener per icon with ids 1 to 4, and
 * schedules a full rebind. executeBindings then sets each icon's visibility from IdpIconVisibility
 * and attaches its click listener. A click comes back through _internalCallbackOnClick, which maps
 * the id to an IdpService and reads mIdpListener at that moment, so the listener can be set or
 * replaced at any time without touching the views.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.core.IdpIconVisibility;
import io.drasavia.core.IdpService;
import io.drasavia.ui.main.account.myaccount.IdpProcessListener;
import io.drasavia.utils.Bindings;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class ComponentIdpIconListBindingImpl extends ComponentIdpIconListBinding implements BindingClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    // State field: bit 0 (0x1L) idpListener changed, bit 1 (0x2L) full rebind.
    private long mDirtyFlags = -1L;

    public ComponentIdpIconListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views from the layout: slot 0 is the ConstraintLayout root,
        // and slots 1 to 4 are the icon ImageViews, which are passed to the superclass in the
        // order it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComponentIdpIconListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );
        // Each view's tag is reset to null once mapBindings has located it.
        this.appleIcon.setTag(null);
        this.facebookIcon.setTag(null);
        this.googleIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.twitterIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new BindingClickListener(this, 2);
        mCallback17 = new BindingClickListener(this, 3);
        mCallback15 = new BindingClickListener(this, 1);
        mCallback18 = new BindingClickListener(this, 4);
        // Without this call the icons would keep their layout defaults, because visibility and
        // click listeners are applied only when the 0x2 flag is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR because a full rebind covers the
            // listener flag too, so any pending 0x1 is dropped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means executeBindings has not yet
            // consumed the pending changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the only variable this layout accepts; any other id leaves the binding unchanged
        // and returns false.
        if (7 == variableId) {
            setIdpListener((IdpProcessListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIdpListener(@Nullable IdpProcessListener IdpListener) {
        this.mIdpListener = IdpListener;
        synchronized (this) {
            // This only marks the binding dirty. The new listener takes effect on the next click
            // because _internalCallbackOnClick reads mIdpListener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so no change notification ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a change made while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean idpIconVisibilityAppleIdVisibilityGetJavaLangObjectJavaLangBooleanTrue = false;
        boolean idpIconVisibilityGoogleVisibilityGetJavaLangObjectJavaLangBooleanTrue = false;
        boolean idpIconVisibilityFacebookVisibilityGetJavaLangObjectJavaLangBooleanTrue = false;
        boolean idpIconVisibilityTwitterVisibilityGetJavaLangObjectJavaLangBooleanTrue = false;

        // Visibility is read only on a full rebind. For example, after setIdpListener alone
        // dirtyFlags is 0x1, 0x1 & 0x2 is 0, both blocks are skipped, and the icons stay as they
        // were.
        if ((dirtyFlags & 0x2L) != 0) {
            idpIconVisibilityAppleIdVisibilityGetJavaLangObjectJavaLangBooleanTrue = IdpIconVisibility.AppleId.isVisibility();
            idpIconVisibilityGoogleVisibilityGetJavaLangObjectJavaLangBooleanTrue = IdpIconVisibility.Google.isVisibility();
            idpIconVisibilityFacebookVisibilityGetJavaLangObjectJavaLangBooleanTrue = IdpIconVisibility.Facebook.isVisibility();
            idpIconVisibilityTwitterVisibilityGetJavaLangObjectJavaLangBooleanTrue = IdpIconVisibility.Twitter.isVisibility();
        }
        if ((dirtyFlags & 0x2L) != 0) {

            Bindings.visible(this.appleIcon, idpIconVisibilityAppleIdVisibilityGetJavaLangObjectJavaLangBooleanTrue);
            this.appleIcon.setOnClickListener(mCallback16);
            Bindings.visible(this.facebookIcon, idpIconVisibilityFacebookVisibilityGetJavaLangObjectJavaLangBooleanTrue);
            this.facebookIcon.setOnClickListener(mCallback17);
            Bindings.visible(this.googleIcon, idpIconVisibilityGoogleVisibilityGetJavaLangObjectJavaLangBooleanTrue);
            this.googleIcon.setOnClickListener(mCallback15);
            Bindings.visible(this.twitterIcon, idpIconVisibilityTwitterVisibilityGetJavaLangObjectJavaLangBooleanTrue);
            this.twitterIcon.setOnClickListener(mCallback18);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        IdpProcessListener iconListener = mIdpListener;
        // iconListener != null
        boolean iconListenerJavaLangObjectNull = false;

        // An unknown sourceId matches no case, and a null listener makes the tap do nothing.
        switch (sourceId) {
            case 1: {

                iconListenerJavaLangObjectNull = (iconListener) != (null);
                if (iconListenerJavaLangObjectNull) {


                    iconListener.onClickIdpService(IdpService.Google);
                }
                break;
            }
            case 2: {

                iconListenerJavaLangObjectNull = (iconListener) != (null);
                if (iconListenerJavaLangObjectNull) {


                    iconListener.onClickIdpService(IdpService.AppleId);
                }
                break;
            }
            case 3: {

                iconListenerJavaLangObjectNull = (iconListener) != (null);
                if (iconListenerJavaLangObjectNull) {


                    iconListener.onClickIdpService(IdpService.Facebook);
                }
                break;
            }
            case 4: {

                iconListenerJavaLangObjectNull = (iconListener) != (null);
                if (iconListenerJavaLangObjectNull) {


                    iconListener.onClickIdpService(IdpService.Twitter);
                }
                break;
            }
        }
    }
}
