/*
 * Binds a terms-agreement layout of checkboxes and two image views to a TermUseViewModel, a
 * Boolean sign-up flag and a SwitchChanged handler. The setters and onFieldChange record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits, reads the static TermsKindsVisibility entries and the model's LiveData values, and passes
 * a visible flag for each view to Bindings.visible. Checkbox toggles come back through
 * _internalCallbackOnCheckedChanged to the SwitchChanged handler, and image clicks come back
 * through _internalCallbackOnClick to the model's openWebview.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.core.TermsKindsVisibility;
import io.drasavia.utils.Bindings;

import callback.CheckedChangeCallback;
import callback.CheckedChangeListener;
import callback.ClickCallback;
import callback.ClickListener;

/**
 * Implements both callback interfaces so that this one instance is the target of all six listener
 * objects, each of which passes back the numeric source id it was built with.
 */
public class ComponentTermsAgreeBindingImpl extends ComponentTermsAgreeBinding implements CheckedChangeCallback, ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // Bits 0x1-0x8: LiveData fields, 0x10: termUserModel, 0x40: switchChanged, 0x80: isSignUp, 0x100: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each listener object holds the source id given in the constructor; executeBindings decides
     * which view each one is attached to.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback30;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback28;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public ComponentTermsAgreeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views from the inflated tree into the array; with sIncludes and
        // sViewsWithIds null there are no included layouts or id-only views to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComponentTermsAgreeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            );
        // Tags are cleared once the views have been mapped into the array.
        this.ageLimitCheck.setTag(null);
        this.allAgreeCheck.setTag(null);
        this.goPrivacy.setTag(null);
        this.goTerms.setTag(null);
        this.marketingAgreeCheck.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyCheck.setTag(null);
        this.termsOfServiceCheck.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new CheckedChangeListener(this, 3);
        // Source ids: 1 termsOfServiceCheck, 3 privacyCheck, 5 ageLimitCheck and 6
        // marketingAgreeCheck for toggles; 2 goTerms and 4 goPrivacy for clicks, matching where
        // executeBindings attaches each listener; allAgreeCheck gets none.
        mCallback28 = new CheckedChangeListener(this, 1);
        mCallback32 = new CheckedChangeListener(this, 5);
        mCallback31 = new ClickListener(this, 4);
        mCallback33 = new CheckedChangeListener(this, 6);
        mCallback29 = new ClickListener(this, 2);
        // Runs after the listeners exist, so the first pass, which carries the full-rebind bit,
        // can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; 0x100 is in every mask that
                // executeBindings tests, so this one bit recomputes every view and also attaches
                // the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit from invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its setter and returns false for any other id; 27, 26 and 18 are
        // also the ids the matching setters pass to notifyPropertyChanged.
        if (27 == variableId) {
            setTermUserModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel) variable);
        }
        else if (28 == variableId) {
            setTermsKindsVisibility((io.drasavia.core.TermsKindsVisibility) variable);
        }
        else if (26 == variableId) {
            setSwitchChanged((io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment.SwitchChanged) variable);
        }
        else if (18 == variableId) {
            setIsSignUp((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTermUserModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel TermUserModel) {
        this.mTermUserModel = TermUserModel;
        synchronized(this) {
            // Bit 0x10 is in every section mask, so a new model re-reads and re-registers all four
            // LiveData values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTermsKindsVisibility(@Nullable io.drasavia.core.TermsKindsVisibility TermsKindsVisibility) {
        this.mTermsKindsVisibility = TermsKindsVisibility;
    }
    @Override
    public void setSwitchChanged(@Nullable io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment.SwitchChanged SwitchChanged) {
        this.mSwitchChanged = SwitchChanged;
        synchronized(this) {
            // Bit 0x40 is in none of the masks tested by executeBindings, so a new handler redraws
            // nothing; the checked-change callback reads mSwitchChanged each time a toggle fires.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setIsSignUp(@Nullable java.lang.Boolean IsSignUp) {
        this.mIsSignUp = IsSignUp;
        synchronized(this) {
            // Bit 0x80 is in all five section masks, because every view's visibility falls back to
            // the sign-up flag.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // legal age, 1 terms, 2 privacy, 3 marketing. Returning true makes the binding rebind; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTermUserModelLegalAgeAccepted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTermUserModelCheckTerm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTermUserModelCheckPrivacyPolicy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTermUserModelAllowedMarketingNotificationAccepted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTermUserModelLegalAgeAccepted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TermUserModelLegalAgeAccepted, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; the bit then brings only the
        // age-limit section into the next pass, through mask 0x191.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermUserModelCheckTerm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TermUserModelCheckTerm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0x192, so just the terms views are recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermUserModelCheckPrivacyPolicy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TermUserModelCheckPrivacyPolicy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermUserModelAllowedMarketingNotificationAccepted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TermUserModelAllowedMarketingNotificationAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel termUserModel = mTermUserModel;
        java.lang.Boolean isSignUp = mIsSignUp;
        // Every value starts false, and stays false for a skipped section or a null model or
        // LiveData value.
        boolean termsKindsVisibilityTermsUseIsVisibility = false;
        boolean termsKindsVisibilityReceiveMarketingIsVisibility = false;
        boolean termsKindsVisibilityPrivacyPolicyIsVisibility = false;
        boolean termsKindsVisibilityAge14YearsIsVisibility = false;
        boolean termUserModelLegalAgeAccepted = false;
        boolean termUserModelCheckTerm = false;
        boolean termUserModelCheckSelectAll = false;
        boolean termUserModelCheckPrivacyPolicy = false;
        boolean termUserModelAllowedMarketingNotificationAccepted = false;
        boolean isSignUpValue = false;

        // Each mask is the full-rebind, sign-up and model bits plus one LiveData bit: 0x192 =
        // 0x100 | 0x80 | 0x10 | 0x2 for the terms section. The result is recorded as a higher bit,
        // here 0x40000 when visible and 0x20000 when hidden, so later steps test bits instead of
        // recomputing.
        if ((dirtyFlags & 0x192L) != 0) {
            termsKindsVisibilityTermsUseIsVisibility = TermsKindsVisibility.TermsUse.isVisibility();
            if (termsKindsVisibilityTermsUseIsVisibility) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        // Marketing section: mask 0x198 with LiveData bit 0x8; 0x4000 marks it visible.
        if ((dirtyFlags & 0x198L) != 0) {
            termsKindsVisibilityReceiveMarketingIsVisibility = TermsKindsVisibility.ReceiveMarketing.isVisibility();
            if (termsKindsVisibilityReceiveMarketingIsVisibility) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        // Privacy section: mask 0x194 with LiveData bit 0x4; 0x100000 marks it visible.
        if ((dirtyFlags & 0x194L) != 0) {
            termsKindsVisibilityPrivacyPolicyIsVisibility = TermsKindsVisibility.PrivacyPolicy.isVisibility();
            if (termsKindsVisibilityPrivacyPolicyIsVisibility) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        // Age14Years gates two views: the all-agree check under 0x190, which has no LiveData bit,
        // and the age-limit check under 0x191. Example: with only 0x1 dirty, the inner 0x190 test
        // fails, so only 0x10000 or 0x8000 is set and the all-agree state is not re-read.
        if ((dirtyFlags & 0x191L) != 0) {
            termsKindsVisibilityAge14YearsIsVisibility = TermsKindsVisibility.Age14Years.isVisibility();
            if ((dirtyFlags & 0x190L) != 0) {
                if (termsKindsVisibilityAge14YearsIsVisibility) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x191L) != 0) {
                if (termsKindsVisibilityAge14YearsIsVisibility) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        // 0x154400 gathers the five visible bits (0x100000, 0x40000, 0x10000, 0x4000, 0x400), so
        // model values are read only for sections that are shown; a null model leaves each value
        // false.
        if ((dirtyFlags & 0x154400L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> legalAgeAccepted = null;
                if (termUserModel != null) {
                    legalAgeAccepted = termUserModel.getLegalAgeAccepted();
                }
                // Registering under slot 0 routes this LiveData's changes to onFieldChange case 0;
                // safeUnbox turns a null value into false.
                updateLiveDataRegistration(0, legalAgeAccepted);
                termUserModelLegalAgeAccepted = ViewDataBinding.safeUnbox(legalAgeAccepted != null ? legalAgeAccepted.getValue() : null);
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> checkTerm = null;
                if (termUserModel != null) {
                    checkTerm = termUserModel.checkTerm();
                }
                updateLiveDataRegistration(1, checkTerm);
                termUserModelCheckTerm = ViewDataBinding.safeUnbox(checkTerm != null ? checkTerm.getValue() : null);
            }
            // checkSelectAll is read directly with no LiveData registration, so it is refreshed
            // only on model, sign-up or full-rebind changes.
            if ((dirtyFlags & 0x400L) != 0 && termUserModel != null) {
                termUserModelCheckSelectAll = termUserModel.checkSelectAll();
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> checkPrivacyPolicy = null;
                if (termUserModel != null) {
                    checkPrivacyPolicy = termUserModel.checkPrivacyPolicy();
                }
                updateLiveDataRegistration(2, checkPrivacyPolicy);
                termUserModelCheckPrivacyPolicy = ViewDataBinding.safeUnbox(checkPrivacyPolicy != null ? checkPrivacyPolicy.getValue() : null);
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> allowedMarketingNotificationAccepted = null;
                if (termUserModel != null) {
                    allowedMarketingNotificationAccepted = termUserModel.getAllowedMarketingNotificationAccepted();
                }
                updateLiveDataRegistration(3, allowedMarketingNotificationAccepted);
                termUserModelAllowedMarketingNotificationAccepted = ViewDataBinding.safeUnbox(allowedMarketingNotificationAccepted != null ? allowedMarketingNotificationAccepted.getValue() : null);
            }
        }

        // A hidden section forces its value to false, and a section outside this pass is false as
        // well; the result goes into a pair of bits, here 0x4000000 for true and 0x2000000 for
        // false.
        if ((dirtyFlags & 0x190L) != 0) {
            if (!termsKindsVisibilityAge14YearsIsVisibility) {
                    termUserModelCheckSelectAll = false;
            }
            dirtyFlags |= termUserModelCheckSelectAll ? 0x4000000L : 0x2000000L;
        }
        else {
            termUserModelCheckSelectAll = false;
        }
        if ((dirtyFlags & 0x198L) != 0) {
            if (!termsKindsVisibilityReceiveMarketingIsVisibility) {
                    termUserModelAllowedMarketingNotificationAccepted = false;
            }
            dirtyFlags |= termUserModelAllowedMarketingNotificationAccepted ? 0x10000000L : 0x8000000L;
        }
        else {
            termUserModelAllowedMarketingNotificationAccepted = false;
        }
        if ((dirtyFlags & 0x191L) != 0) {
            if (!termsKindsVisibilityAge14YearsIsVisibility) {
                    termUserModelLegalAgeAccepted = false;
            }
            dirtyFlags |= termUserModelLegalAgeAccepted ? 0x1000L : 0x800L;
        }
        else {
            termUserModelLegalAgeAccepted = false;
        }
        if ((dirtyFlags & 0x192L) != 0) {
            if (!termsKindsVisibilityTermsUseIsVisibility) {
                    termUserModelCheckTerm = false;
            }
            dirtyFlags |= termUserModelCheckTerm ? 0x1000000L : 0x800000L;
        }
        else {
            termUserModelCheckTerm = false;
        }
        if ((dirtyFlags & 0x194L) != 0) {
            if (!termsKindsVisibilityPrivacyPolicyIsVisibility) {
                    termUserModelCheckPrivacyPolicy = false;
            }
            dirtyFlags |= termUserModelCheckPrivacyPolicy ? 0x400000L : 0x200000L;
        }
        else {
            termUserModelCheckPrivacyPolicy = false;
        }

        // 0xaa00800 is the union of the five false-result bits (0x8000000, 0x2000000, 0x800000,
        // 0x200000, 0x800), so the sign-up flag is unboxed only when some value is false and the
        // fallback can matter; a null flag becomes false.
        if ((dirtyFlags & 0xaa00800L) != 0) {
            isSignUpValue = ViewDataBinding.safeUnbox(isSignUp);
        }

        // A view is shown when its section is in this pass and either its value or the sign-up
        // flag is true. Example: with isSignUp false and PrivacyPolicy hidden, checkPrivacyPolicy
        // is forced false and privacyVisible is false.
        boolean ageLimitVisible = (dirtyFlags & 0x191L) != 0 && (termUserModelLegalAgeAccepted || isSignUpValue);
        boolean privacyVisible = (dirtyFlags & 0x194L) != 0 && (termUserModelCheckPrivacyPolicy || isSignUpValue);
        boolean termsVisible = (dirtyFlags & 0x192L) != 0 && (termUserModelCheckTerm || isSignUpValue);
        boolean allAgreeVisible = (dirtyFlags & 0x190L) != 0 && (termUserModelCheckSelectAll || isSignUpValue);
        boolean marketingVisible = (dirtyFlags & 0x198L) != 0 && (termUserModelAllowedMarketingNotificationAccepted || isSignUpValue);

        // Views are touched only when their section mask matched, so a pass for one LiveData
        // change leaves the other views alone.
        if ((dirtyFlags & 0x191L) != 0) {
            Bindings.visible(this.ageLimitCheck, ageLimitVisible);
        }
        // Listeners are attached only on the full-rebind pass; each one dispatches back through
        // this object, so later setter calls need no reattachment. The null InverseBindingListener
        // means the checked state is not written back to any variable.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ageLimitCheck, mCallback32, (androidx.databinding.InverseBindingListener) null);
            this.goPrivacy.setOnClickListener(mCallback31);
            this.goTerms.setOnClickListener(mCallback29);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.marketingAgreeCheck, mCallback33, (androidx.databinding.InverseBindingListener) null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.privacyCheck, mCallback30, (androidx.databinding.InverseBindingListener) null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsOfServiceCheck, mCallback28, (androidx.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            Bindings.visible(this.allAgreeCheck, allAgreeVisible);
        }
        if ((dirtyFlags & 0x194L) != 0) {
            Bindings.visible(this.goPrivacy, privacyVisible);
            Bindings.visible(this.privacyCheck, privacyVisible);
        }
        if ((dirtyFlags & 0x192L) != 0) {
            Bindings.visible(this.goTerms, termsVisible);
            Bindings.visible(this.termsOfServiceCheck, termsVisible);
        }
        if ((dirtyFlags & 0x198L) != 0) {
            Bindings.visible(this.marketingAgreeCheck, marketingVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The handler is read when the toggle fires, so setSwitchChanged takes effect without a
        // rebind; with no handler the toggle is ignored. Ids 1, 3, 5 and 6 all forward the same
        // button and checked state.
        io.drasavia.ui.main.account.myaccount.member.MemberRegisterMobileFragment.SwitchChanged switchChanged = mSwitchChanged;

        switch(sourceId) {
            case 1:
                if (switchChanged != null) {
                    switchChanged.switchChanged(callbackArg_0, callbackArg_1);
                }
                break;
            case 3:
                if (switchChanged != null) {
                    switchChanged.switchChanged(callbackArg_0, callbackArg_1);
                }
                break;
            case 5:
                if (switchChanged != null) {
                    switchChanged.switchChanged(callbackArg_0, callbackArg_1);
                }
                break;
            case 6:
                if (switchChanged != null) {
                    switchChanged.switchChanged(callbackArg_0, callbackArg_1);
                }
                break;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        java.lang.Boolean isSignUp = mIsSignUp;
        io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel termUserModel = mTermUserModel;

        // Id 2 (goTerms) passes 1 and id 4 (goPrivacy) passes 2 to openWebview, together with the
        // current sign-up flag, which may be null; nothing happens when no model is set.
        switch(sourceId) {
            case 2:
                if (termUserModel != null) {
                    termUserModel.openWebview(1, isSignUp);
                }
                break;
            case 4:
                if (termUserModel != null) {
                    termUserModel.openWebview(2, isSignUp);
                }
                break;
        }
    }

}
