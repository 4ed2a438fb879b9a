/*
 * Keeps findPasswordErrorMessage in step with the view model's errorText LiveData for
 * fragment_verify_email. Setting the view model, or a change in errorText, raises a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * object lock and re-reads viewModel.errorText. It moves the observer registration to the current
 * LiveData and pushes the text and its visibility to the view.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public class FragmentVerifyEmailBindingImpl extends FragmentVerifyEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each looked-up view id to its slot in the array that mapBindings returns. Slots 0
        // and 1 have no entry here, and the constructor clears the tags of those two views after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.component_appbar, 2);
        sViewsWithIds.put(R.id.step_image, 3);
        sViewsWithIds.put(R.id.register_email_caption, 4);
        sViewsWithIds.put(R.id.register_email_description, 5);
        sViewsWithIds.put(R.id.otpView, 6);
        sViewsWithIds.put(R.id.verify_description, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVerifyEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the errorText LiveData at id 0. The appbar slot is wrapped
        // through ComponentAppbarBinding.bind only when mapBindings found a view for it; otherwise
        // null is passed.
        super(bindingComponent, root, 1
            , bindings[2] != null ? ComponentAppbarBinding.bind((View) bindings[2]) : null
            , (android.widget.TextView) bindings[1]
            , (io.drasavia.utils.otpview.OtpView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.findPasswordErrorMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the invalidate-all flag here makes the first executeBindings pass fill the error
        // view even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 29 is the id that setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException from the cast.
        if (29 == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, and executeBindings registers it through
        // updateLiveDataRegistration. A change on any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        switch (fieldId) {
            case io.drasavia.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel viewModel = mViewModel;
        java.lang.String viewModelErrorTextGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTextGetValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorText = null;

        // The 0x7 mask covers all three flags, so any change re-reads the whole
        // viewModel.errorText chain.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    // Runs even when viewModelErrorText is null, so the observer moves off a
                    // LiveData that is no longer current.
                    updateLiveDataRegistration(0, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.getValue()
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }


                    // read (viewModel.errorText.getValue()).length()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTextGetValueInt0 = viewModelErrorTextGetValue != null ? ((viewModelErrorTextGetValue).length()) : 0;
        }
        // Example: an errorText value of "Wrong code" has length 10, so visible gets true and the
        // text is shown. A null view model, LiveData or value gives length 0, so visible gets
        // false and setText receives null.
        if ((dirtyFlags & 0x7L) != 0) {

            io.drasavia.utils.Bindings.visible(this.findPasswordErrorMessage, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTextGetValueInt0>0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.findPasswordErrorMessage, viewModelErrorTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
