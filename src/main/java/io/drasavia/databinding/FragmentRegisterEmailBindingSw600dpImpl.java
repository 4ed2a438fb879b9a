/*
 * Binds the email entry screen of the layout variant used here to an EditTextViewModel, keeping
 * the email field, an error message and a send button in step with three LiveData values. Views
 * are mapped into nine slots; two view fields of the base binding are passed as null, so the error
 * block only updates the message itself. setViewModel and onFieldChange merely raise bits in
 * mDirtyFlags and request a rebind, and executeBindings later consumes those bits, re-reads the
 * matching values, re-registers observers and writes the views. An inverse listener copies typed
 * text back into inputText, closing a loop between field and LiveData.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class FragmentRegisterEmailBindingSw600dpImpl extends FragmentRegisterEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This variant includes no layouts, so the bindings array holds only tagged views and the
        // id-mapped ones below.
        sIncludes = null;
        // Slots 0 to 3 hold the root and the views written by this binding, so id-mapped views
        // start at 4; the highest slot is 8, hence nine entries in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerLine, 4);
        sViewsWithIds.put(R.id.mobile_description, 5);
        sViewsWithIds.put(R.id.signup_password_description, 6);
        sViewsWithIds.put(R.id.signup_err_description, 7);
        sViewsWithIds.put(R.id.signup_err_over_seas_login, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into viewModel.inputText
            java.lang.String emailText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // Taken at event time, so edits made while no view model or no inputText is present
            // are not kept anywhere.
            io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = viewModel.getInputText();
                if (viewModelInputText != null) {
                    // This update reaches the slot 0 observer, raising flag 0x1 and scheduling a
                    // rebind that pushes the same text back to the field.
                    viewModelInputText.setValue(emailText);
                }
            }
        }
    };

    public FragmentRegisterEmailBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Every view is resolved into a nine-slot array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterEmailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed LiveData slots. The app bar binding is built from slot 4 only
        // when a view exists there, and the two nulls mean this layout has no error layout view or
        // matching extra view for the base class to hold.
        super(bindingComponent, root, 3
            , (bindings[4] != null) ? io.drasavia.databinding.ComponentAppbarBinding.bind((android.view.View) bindings[4]) : null
            , (android.view.View) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , null
            , null
            , (android.widget.ImageView) bindings[5]
            );
        // After mapping, the tags on the bound views and the root are no longer needed, so each is
        // reset to null.
        this.email.setTag(null);
        this.findPasswordErrorMessage.setTag(null);
        this.mailSendButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from it.
        setRootTag(root);
        // Placed after all view fields are set so the first rebind never sees an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 outright; since every mask in executeBindings contains 0x10, one
                // bit forces a full refresh, and it is the only bit that installs the inverse
                // listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is waiting, even one raised after the rebind was
            // scheduled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 29 is handled, matching the id setViewModel notifies; other ids yield false. A
        // wrong type under id 29 fails at the cast.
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
            // 0x8 belongs to the 0x19, 0x1a, 0x18 and 0x1c masks, so replacing the view model
            // refreshes text, button, watcher and error message but leaves the inverse listener
            // alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 inputText, 1 isInputText,
        // 2 errorText; anything else is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsInputText((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<String> ViewModelInputText, int fieldId) {
        // A change is only recorded for the whole-object id; true signals that a rebind should
        // follow.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsInputText(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 is checked only by the send button mask.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<String> ViewModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 is checked only by the error message mask.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so updates during the pass land
            // in the next one rather than being cleared.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInputTextGet = null;
        int viewModelIsInputTextBooleanColor13 = 0x0;
        android.graphics.drawable.Drawable viewModelIsInputTextBooleanMailSendButtonAndroi = null;
        java.lang.Boolean viewModelIsInputTextGet = null;
        io.drasavia.utils.SimpleTextWatcher viewModelEditTextWatcher = null;
        java.lang.String viewModelErrorTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsInputText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelErrorText = null;
        // One local copy of the view model serves the whole pass, even if it is swapped meanwhile.
        io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputTextG = false;
        boolean viewModelErrorTextGetLength13 = false;

        // With none of flags 0 to 4 set there is nothing to read, and no write mask below can
        // match either.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.inputText
                        viewModelInputText1 = viewModel.getInputText();
                    }
                    // Moves slot 0's observer to the current inputText, or releases it when the
                    // view model is null.
                    updateLiveDataRegistration(0, viewModelInputText1);


                    if (viewModelInputText1 != null) {
                        // read ViewModel.inputText.get()
                        viewModelInputTextGet = viewModelInputText1.getValue();
                    }
            }
            // 0x1a combines isInputText, view model and full invalidation bits.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isInputText
                        viewModelIsInputText = viewModel.isInputText();
                    }
                    updateLiveDataRegistration(1, viewModelIsInputText);


                    if (viewModelIsInputText != null) {
                        // read ViewModel.isInputText.get()
                        viewModelIsInputTextGet = viewModelIsInputText.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isInputText.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputTextG = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsInputTextGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    // A null isInputText value unboxes to false, giving the unclickable state with
                    // the second colour and drawable.
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputTextG) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // send button text colour depends on whether text has been entered
                    viewModelIsInputTextBooleanColor13 = androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputTextG ? getColorFromResource(mailSendButton, 2131100480) : getColorFromResource(mailSendButton, 2131099831);
                    // send button background depends on whether text has been entered
                    viewModelIsInputTextBooleanMailSendButtonAndroi = androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputTextG ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mailSendButton.getContext(), 2131231735) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mailSendButton.getContext(), 2131231702);
            }
            // Read only when the view model changes or everything is invalidated, since the
            // watcher itself is never observed.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.editTextWatcher
                        viewModelEditTextWatcher = viewModel.getEditTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    // Slot 2 follows the current errorText; a null view model clears the
                    // observation.
                    updateLiveDataRegistration(2, viewModelErrorText);


                    // The visibility flag derived below is false for a null or zero-length
                    // message, for example, and true for any text with length above 0.
                    if (viewModelErrorText != null) {
                        // read ViewModel.errorText.get()
                        viewModelErrorTextGet = viewModelErrorText.getValue();
                    }


                    // read (ViewModel.errorText.get()).length()
                    viewModelErrorTextGetLength13 = (viewModelErrorTextGet!=null) ? (viewModelErrorTextGet.length())>0 : false;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x19L) != 0) {

            // The text adapter ignores a value equal to the field's current text, so the echo from
            // the inverse listener does not rewrite what was just typed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Each run for 0x8 or 0x10 calls addTextChangedListener, which appends to the field's
            // listeners instead of replacing a prior watcher.
            this.email.addTextChangedListener(viewModelEditTextWatcher);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Gated on 0x10 alone, so the inverse listener is installed at construction and on
            // each invalidateAll only.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Only the message view is toggled here, as this variant passes no error layout view
            // to the base binding.
            io.drasavia.utils.Bindings.visible(this.findPasswordErrorMessage, viewModelErrorTextGetLength13);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.findPasswordErrorMessage, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // All three button properties come from one unboxed value, keeping appearance and
            // clickability consistent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mailSendButton, viewModelIsInputTextBooleanMailSendButtonAndroi);
            this.mailSendButton.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputTextG);
            this.mailSendButton.setTextColor(viewModelIsInputTextBooleanColor13);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.inputText
        flag 1 (0x2L): viewModel.isInputText
        flag 2 (0x4L): viewModel.errorText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
