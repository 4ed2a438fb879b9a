/*
 * Keeps a mobile-number form in sync with an EditTextViewModel. The view model's inputText
 * LiveData fills the EditText named mobile, and user edits flow back into it through an inverse
 * listener. errorText sets both the text and the visibility of mobileErrorMessage. Setting the
 * view model, a change in either LiveData, or invalidateAll each records a bit in mDirtyFlags
 * under the instance lock and asks for a rebind. executeBindings then takes and clears those bits
 * in one step and refreshes only the views whose bits are set. The constructor's invalidateAll
 * must run first, because only that pass attaches the inverse listener.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;
import io.drasavia.utils.Bindings;
import io.drasavia.utils.SimpleTextWatcher;

public class FragmentRegisterMobileBindingImpl extends FragmentRegisterMobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lets mapBindings place two views that have IDs but no binding tag into slots 4 and 5 of
        // the 6-slot array. The private constructor passes slot 5 as the first view argument and
        // slot 4 as the first TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362744, 4);
        sViewsWithIds.put(2131362145, 5);
    }

    /**
     * Binding for the view in slot 3. It is null when mapBindings left that slot empty.
     */
    @Nullable
    private final ComponentAppbarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * Attached to mobile only when executeBindings processes the 0x8 bit. If the view model or its
     * inputText is null when the text changes, the edit is not stored anywhere.
     */
    private InverseBindingListener mobileandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.inputText
            String inverseMobileandroidTextGet = TextViewBindingAdapter.getTextString(mobile);
            EditTextViewModel viewModel = mViewModel;
            MutableLiveData<String> viewModelInputText = null;
            if (viewModel != null) {
                viewModelInputText = viewModel.getInputText();

                if (viewModelInputText != null) {
                    // setValue is the MutableLiveData call that must run on the main thread. The
                    // observer it wakes sets bit 0x1 through onFieldChange, so the next pass
                    // writes this same string back into mobile.
                    viewModelInputText.setValue(((java.lang.String) inverseMobileandroidTextGet));
                }
            }
        }
    };

    public FragmentRegisterMobileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 6-slot array, filled from
        // layout tags and from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterMobileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes, matching local field ids 0
        // and 1 in onFieldChange. Slots 5, 1, 4 and 2 become the superclass view fields in that
        // order.
        super(bindingComponent, root, 2
            , (View) bindings[5]
            , (EditText) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (bindings[3] != null) ? ComponentAppbarBinding.bind((View) bindings[3]) : null;
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mobile.setTag(null);
        this.mobileErrorMessage.setTag(null);
        // Clears the tags on the root layout, mobile and mobileErrorMessage. setRootTag then tags
        // root with this binding.
        setRootTag(root);
        // Schedules the first pass with every branch of executeBindings enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is part of every mask tested in
                // executeBindings (0xd, 0xc, 0xe, 0x8) and so already forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that every writer of mDirtyFlags holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 29 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. A value of a type other than EditTextViewModel fails the cast
        // with ClassCastException. Any other id returns false and changes nothing.
        if (29 == variableId) {
            setViewModel((EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 lies in masks 0xd, 0xc and 0xe, so the next pass re-reads inputText, the
            // watcher and errorText from the new view model. Because 0x8 is not set, it does not
            // reinstall the inverse listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration: 0 for inputText, 1
        // for errorText. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(MutableLiveData<String> ViewModelInputText, int fieldId) {
        // Only fieldId 0 marks a value change. Any other field id leaves the flags untouched and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(MutableLiveData<String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting in one locked step means a change that arrives while views are
            // being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputTextGetValue = null;
        SimpleTextWatcher viewModelEditTextWatcher = null;
        boolean viewModelErrorTextGetValueLengthInt0 = false;
        LiveData<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelErrorTextGetValue = null;
        // Read once, so the whole pass works with one view model reference.
        EditTextViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelInputText = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers inputText, viewModel and the full-invalidate bit. For example, a change
            // to errorText alone gives 0x2 & 0xd = 0 and leaves mobile untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelInputText = viewModel.getInputText();
                }

                // Registering even a null LiveData replaces the previous observation at slot 0, so
                // an earlier view model's inputText stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelInputText);

                if((viewModelInputText) != null) {
                    viewModelInputTextGetValue = viewModelInputText.getValue();
                }
            }
            // 0xc holds only the viewModel and full-invalidate bits, so the watcher is fetched
            // again only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelEditTextWatcher = viewModel.getEditTextWatcher();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelErrorText = viewModel.getErrorText();
                }

                // Same replacement rule as slot 0: a null errorText ends observation of the
                // previously registered one.
                updateLiveDataRegistration(1, viewModelErrorText);

                if((viewModelErrorText) != null) {
                    viewModelErrorTextGetValue = viewModelErrorText.getValue();
                }
                // The error message is visible only when the error text is not empty
                viewModelErrorTextGetValueLengthInt0 = (viewModelErrorTextGetValue != null ? viewModelErrorTextGetValue.length() : 0) > 0;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mobile, viewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on every pass where 0x4 or 0x8 is set.
            this.mobile.addTextChangedListener(viewModelEditTextWatcher);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the 0x8 bit installs the inverse listener. It is attached on the constructor's
            // first pass and on later invalidateAll calls, never from setViewModel.
            TextViewBindingAdapter.setTextWatcher(this.mobile, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mobileandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Visibility and text both come from the one errorText value read above, so they
            // cannot disagree within a pass.
            Bindings.visible(this.mobileErrorMessage, viewModelErrorTextGetValueLengthInt0);
            TextViewBindingAdapter.setText(this.mobileErrorMessage, viewModelErrorTextGetValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8. The
     * mapping below gives the meaning of each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputText
        flag 1 (0x2L): viewModel.errorText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
