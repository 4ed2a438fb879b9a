/*
 * Implements the accept-terms binding by tracking pending work in a bit mask. Each variable setter
 * and each observed LiveData sets its own dirty bit and requests a rebind; executeBindings then
 * takes and clears the mask and refreshes only the views whose inputs changed. Four LiveData
 * sources are watched through slots 0 to 3 and are registered again whenever their owner is read,
 * so the binding follows a replaced view model. The mobile EditText is two-way: a text watcher
 * pushes typed text into the view model's inputText, and changes to inputText are written back
 * into the field. The send button follows isActiveButton, and the mobile group's visibility
 * combines the guest, mobile and accepted-terms state.
 */
package io.drasavia.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.drasavia.R;
import io.drasavia.core.TermsKindsVisibility;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel;
import io.drasavia.utils.Bindings;
import io.drasavia.utils.SimpleTextWatcher;

public class FragmentAcceptTermsBindingImpl extends FragmentAcceptTermsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 5 to 9 in the array
        // filled by mapBindings; slots 0 to 4 hold the root and the four views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.component_appbar_include, 5);
        sViewsWithIds.put(R.id.mobile_description, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.terms_update_description, 8);
        sViewsWithIds.put(R.id.required_terms, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener mobileandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputText.value
            java.lang.String mobileText = TextViewBindingAdapter.getTextString(mobile);
            EditTextViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelInputText = viewModel.getInputText();
                if (viewModelInputText != null) {
                    viewModelInputText.setValue(mobileText);
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public FragmentAcceptTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy and returns ten views, indexed as in sViewsWithIds and
        // the slots described above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAcceptTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots used by updateLiveDataRegistration;
        // bindings[5] is the root of the included app bar, which gets wrapped in its own binding
        // when it is present.
        super(bindingComponent, root, 4
            , bindings[5] != null ? io.drasavia.databinding.ComponentAppbarBinding.bind((android.view.View) bindings[5]) : null
            , (android.view.View) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (io.drasavia.ui.main.account.myaccount.sign.RequiredTermsComponentLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags that mapBindings used to locate the expression-bearing views.
        this.mboundView0.setTag(null);
        this.mobile.setTag(null);
        this.mobileErrorMessage.setTag(null);
        this.mobileGroup.setTag(null);
        this.sendSignup.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is set, but every mask tested in executeBindings includes that bit,
                // so this single bit forces a full recomputation.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the first-pass 0x200, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false, so the caller learns the variable is not part of this layout; a value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (16 == variableId) {
            setIsMobile((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setTermUserModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel) variable);
        }
        else if (28 == variableId) {
            setTermsKindsVisibility((io.drasavia.core.TermsKindsVisibility) variable);
        }
        else if (13 == variableId) {
            setIsGuest((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsGuest(@Nullable java.lang.Boolean IsGuest) {
        // Stores the value first, then sets the dirty bit under the lock, notifies property
        // observers and schedules a rebind; the other observed setters follow the same order.
        this.mIsGuest = IsGuest;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsMobile(@Nullable java.lang.Boolean IsMobile) {
        this.mIsMobile = IsMobile;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setTermUserModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.TermUseViewModel TermUserModel) {
        this.mTermUserModel = TermUserModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTermsKindsVisibility(@Nullable io.drasavia.core.TermsKindsVisibility TermsKindsVisibility) {
        this.mTermsKindsVisibility = TermsKindsVisibility;
    }
    @Override
    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is errorText, 1 is
        // cellPhoneAccepted, 2 is inputText and 3 is isActiveButton. Returning true tells the base
        // class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTermUserModelCellPhoneAccepted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsActiveButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        // Only field id 0, the LiveData value itself, marks errorText dirty; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermUserModelCellPhoneAccepted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TermUserModelCellPhoneAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsActiveButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsActiveButton, int fieldId) {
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
        // Copies and clears the mask under the lock, so a change that arrives while views are
        // updating sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isMobile = mIsMobile;
        TermUseViewModel termUserModel = mTermUserModel;
        java.lang.Boolean isGuest = mIsGuest;
        EditTextViewModel viewModel = mViewModel;

        // Bits from 0x400 upwards record which branch of each bound expression was taken.
        boolean mobileTermsVisible;
        // 0x2b2 covers full refresh, isGuest, termUserModel, isMobile and cellPhoneAccepted, which
        // are all the inputs of the mobile group's visibility. Branch bits are OR-ed only into the
        // local copy and never reach mDirtyFlags.
        if ((dirtyFlags & 0x2b2L) != 0) {
            // The visibility of mobile terms comes from TermsKindsVisibility.Mobile; setting 0x800
            // here is what later allows cellPhoneAccepted to be read.
            mobileTermsVisible = TermsKindsVisibility.Mobile.isVisibility();
            if (mobileTermsVisible) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        else {
            mobileTermsVisible = false;
        }

        SimpleTextWatcher viewModelEditTextWatcher = null;
        java.lang.String viewModelErrorTextValue = null;
        java.lang.String viewModelInputTextValue = null;
        boolean viewModelIsActiveButtonValue = false;
        int sendSignupTextColor = 0;
        Drawable sendSignupBackground = null;
        boolean mobileErrorMessageVisible = false;
        // 0x30d covers full refresh, viewModel and its three LiveData fields; each inner block
        // narrows the test to the one input it needs.
        if ((dirtyFlags & 0x30dL) != 0) {
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                viewModelEditTextWatcher = viewModel.getEditTextWatcher();
            }
            if ((dirtyFlags & 0x301L) != 0) {
                // Registering slot 0 again moves the observer to the current view model's
                // errorText, or drops it when the view model is null.
                LiveData<java.lang.String> viewModelErrorText = viewModel != null ? viewModel.getErrorText() : null;
                updateLiveDataRegistration(0, viewModelErrorText);
                if (viewModelErrorText != null) {
                    viewModelErrorTextValue = viewModelErrorText.getValue();
                }
                // The error shows only for non-empty text: null or zero-length text gives length 0
                // and hides it, while "abc" gives 3 and shows it.
                mobileErrorMessageVisible = (viewModelErrorTextValue != null ? viewModelErrorTextValue.length() : 0) > 0;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<java.lang.String> viewModelInputText = viewModel != null ? viewModel.getInputText() : null;
                updateLiveDataRegistration(2, viewModelInputText);
                if (viewModelInputText != null) {
                    viewModelInputTextValue = viewModelInputText.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsActiveButton = viewModel != null ? viewModel.isActiveButton() : null;
                updateLiveDataRegistration(3, viewModelIsActiveButton);
                // safeUnbox turns null into false, so a missing LiveData or an unset value leaves
                // the button inactive.
                viewModelIsActiveButtonValue = ViewDataBinding.safeUnbox(viewModelIsActiveButton != null ? viewModelIsActiveButton.getValue() : null);
                if (viewModelIsActiveButtonValue) {
                    dirtyFlags |= 0x82000L;
                }
                else {
                    dirtyFlags |= 0x41000L;
                }
                // The flag picks both the colour resource and the drawable, and the same value
                // later sets clickability.
                sendSignupTextColor = ViewDataBinding.getColorFromResource(this.sendSignup, viewModelIsActiveButtonValue ? 2131100480 : 2131099831);
                sendSignupBackground = AppCompatResources.getDrawable(this.sendSignup.getContext(), viewModelIsActiveButtonValue ? 2131231735 : 2131231702);
            }
        }

        boolean termUserModelCellPhoneAcceptedValue = false;
        // cellPhoneAccepted is read and observed only when mobile terms are visible; otherwise its
        // value counts as false.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<java.lang.Boolean> termUserModelCellPhoneAccepted = termUserModel != null ? termUserModel.getCellPhoneAccepted() : null;
            updateLiveDataRegistration(1, termUserModelCellPhoneAccepted);
            termUserModelCellPhoneAcceptedValue = ViewDataBinding.safeUnbox(termUserModelCellPhoneAccepted != null ? termUserModelCellPhoneAccepted.getValue() : null);
        }

        boolean mobileTermsAccepted;
        if ((dirtyFlags & 0x2b2L) != 0) {
            mobileTermsAccepted = mobileTermsVisible ? termUserModelCellPhoneAcceptedValue : false;
            if (mobileTermsAccepted) {
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        else {
            mobileTermsAccepted = false;
        }

        boolean mobileGroupVisible;
        if ((dirtyFlags & 0x200000L) != 0) {
            mobileGroupVisible = !ViewDataBinding.safeUnbox(isGuest);
        }
        else {
            mobileGroupVisible = false;
        }

        // Together with the steps below, this yields visible = not guest and (isMobile or mobile
        // terms accepted). For example, with isGuest false, isMobile true and nothing accepted,
        // acceptedByMember is false, so 0x4000 is set; isMobile unboxes to true and sets 0x20000;
        // mobileGroupVisible becomes true and survives the later checks.
        boolean acceptedByMember;
        if ((dirtyFlags & 0x2b2L) != 0) {
            acceptedByMember = mobileTermsAccepted ? mobileGroupVisible : false;
            if (acceptedByMember) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
        }
        else {
            acceptedByMember = false;
        }

        boolean safeUnboxIsMobile;
        if ((dirtyFlags & 0x4000L) != 0) {
            safeUnboxIsMobile = ViewDataBinding.safeUnbox(isMobile);
            if (safeUnboxIsMobile) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        else {
            safeUnboxIsMobile = false;
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            mobileGroupVisible = !ViewDataBinding.safeUnbox(isGuest);
        }
        // Hides the group unless the not-accepted branch ran with isMobile true; an accepted
        // member is made visible again just below.
        if ((dirtyFlags & 0x4000L) == 0 || !safeUnboxIsMobile) {
            mobileGroupVisible = false;
        }
        if ((dirtyFlags & 0x2b2L) != 0) {
            if (acceptedByMember) {
                mobileGroupVisible = true;
            }
        }
        else {
            // When no visibility input changed, this value goes unused, because the group is only
            // updated under the same mask.
            mobileGroupVisible = false;
        }

        if ((dirtyFlags & 0x304L) != 0) {
            // Runs when inputText or viewModel changes, which includes the case where the inverse
            // listener has just pushed the field's own text.
            TextViewBindingAdapter.setText(this.mobile, viewModelInputTextValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Runs on each viewModel change and on a full refresh.
            this.mobile.addTextChangedListener(viewModelEditTextWatcher);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only a full refresh installs this watcher, which hooks mobileandroidTextAttrChanged
            // so that edits flow back into inputText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobile, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The visibility flag and the text both come from the same read of errorText.
            Bindings.visible(this.mobileErrorMessage, mobileErrorMessageVisible);
            TextViewBindingAdapter.setText(this.mobileErrorMessage, viewModelErrorTextValue);
        }
        if ((dirtyFlags & 0x2b2L) != 0) {
            Bindings.visible(this.mobileGroup, mobileGroupVisible);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // Background, clickability and text colour all derive from one read of isActiveButton,
            // so the button's look and its behaviour stay in step.
            ViewBindingAdapter.setBackground(this.sendSignup, sendSignupBackground);
            this.sendSignup.setClickable(viewModelIsActiveButtonValue);
            this.sendSignup.setTextColor(sendSignupTextColor);
        }
    }

}
