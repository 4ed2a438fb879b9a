/*
 * Binds fragment_verify_email in the same way as FragmentVerifyEmailBindingImpl: the view model's
 * errorText LiveData drives the text and visibility of findPasswordErrorMessage. Writes to the
 * view model and changes to errorText set bits in mDirtyFlags and request a rebind.
 * executeBindings consumes those bits in one locked read-and-clear before it reads the data and
 * updates the view.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public class FragmentVerifyEmailBindingSw600dpImpl extends FragmentVerifyEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here index the array that mapBindings fills. The root LinearLayout takes
        // slot 0 and findPasswordErrorMessage takes slot 1, and neither is listed in this map.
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

    public FragmentVerifyEmailBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the array size, one more than the highest slot in use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVerifyEmailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The appbar slot becomes a ComponentAppbarBinding only when a view was mapped there, and
        // null otherwise. The count of one reserves local field id 0 for errorText.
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
        // The constructor ends by flagging everything dirty, so the first binding pass runs with
        // whatever view model is present, possibly none.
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
            // With no included bindings, any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29, the one setViewModel passes to notifyPropertyChanged, is accepted. The cast
        // throws ClassCastException for a value of another type, and other ids return false.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        switch (fieldId) {
            // A whole-object change on errorText sets flag 0x1 and returns true; other field ids
            // return false.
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
        // Read and reset happen together under the lock, so bits that another thread sets during
        // the pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel viewModel = mViewModel;
        java.lang.String viewModelErrorTextGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTextGetValueInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorText = null;

        // Masking with 0x7 tests all three flags at once, and each of them leads to the same
        // re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    // Registering on every pass, null included, keeps the observer on the LiveData
                    // the view model now holds, or drops it when there is none.
                    updateLiveDataRegistration(0, viewModelErrorText);


                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.getValue()
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }


                    // read (viewModel.errorText.getValue()).length()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTextGetValueInt0 = viewModelErrorTextGetValue != null ? ((viewModelErrorTextGetValue).length()) : 0;
        }
        // Example: an errorText value of "" gives length 0, so visible gets false and setText gets
        // "". A value of "Expired" gives length 7, so visible gets true.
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
