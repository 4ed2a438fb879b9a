/*
 * Binds an email entry screen to an EditTextViewModel, keeping the email field, an error message,
 * its layout and a send button in step with three LiveData values from the view model.
 * Construction maps the inflated views into an array, clears their binding tags and marks
 * everything dirty. Later changes arrive through setViewModel or onFieldChange, which only set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * re-reads just the values whose bits are set, re-registers the LiveData observers and writes the
 * results into the views. Text typed into the email field flows back into inputText through an
 * inverse listener, so the field and the LiveData form a loop.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class FragmentRegisterEmailBindingImpl extends FragmentRegisterEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so only the id-mapped views below need extra slots.
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots in the bindings array.
        // Slots 0 to 4 hold the root and the views this binding writes to, so these ids start at
        // 5, and the highest slot, 10, is why mapBindings asks for 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerLine, 5);
        sViewsWithIds.put(R.id.mobile_description, 6);
        sViewsWithIds.put(R.id.signup_password_description, 7);
        sViewsWithIds.put(R.id.signup_err_description, 8);
        sViewsWithIds.put(R.id.signup_err_individual_login, 9);
        sViewsWithIds.put(R.id.signup_err_over_seas_login, 10);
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
            // The view model is read when the edit happens, so text typed before setViewModel, or
            // while inputText is null, is dropped rather than stored.
            io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = viewModel.getInputText();
                if (viewModelInputText != null) {
                    // Setting the value notifies the observer registered in slot 0, which raises
                    // flag 0x1 and schedules a rebind that writes the same text back into the
                    // field.
                    viewModelInputText.setValue(emailText);
                }
            }
        }
    };

    public FragmentRegisterEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every view into an 11-slot array before delegating; the root layout sits in
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one for each LiveData registered in slots
        // 0 to 2 and dispatched by onFieldChange. Slot 5 is wrapped with
        // ComponentAppbarBinding.bind only when a view was found there, otherwise the app bar
        // binding is null.
        super(bindingComponent, root, 3
            , (bindings[5] != null) ? io.drasavia.databinding.ComponentAppbarBinding.bind((android.view.View) bindings[5]) : null
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[6]
            );
        // Once mapBindings has placed these views their binding tags have served their purpose, so
        // each bound view and the root layout get a null tag.
        this.email.setTag(null);
        this.findPasswordErrorMessage.setTag(null);
        this.mailSendButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signupErrorMessageLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Comes last so the first rebind is requested only after every view field above has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs: 0x10 alone is enough because every mask tested in
        // executeBindings includes it, so the next pass re-reads all values and also installs the
        // inverse text listener, which no other flag does.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including bits raised after a rebind was requested but
        // before it ran.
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
        // 29 is the only variable id this binding accepts and the same id setViewModel announces;
        // any other id returns false so the caller knows nothing was applied. An object of another
        // type under id 29 makes the cast throw.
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
            // Flag 0x8 lies in the 0x19, 0x1a, 0x18 and 0x1c masks, so a new view model, or null,
            // refreshes the text, button, watcher and error views on the next pass, but not the
            // inverse listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for inputText, 1 for
        // isInputText, 2 for errorText. Any other slot reports no change.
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
        // Only a whole-object change marks the field dirty; returning true tells the caller a
        // rebind is needed, while false leaves the flags untouched.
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
                    // Flag 0x2 feeds only the send button block.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<String> ViewModelErrorText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x4 feeds only the error message block.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that lands during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
        // Reading the view model once into a local keeps this whole pass on a single instance even
        // if setViewModel runs meanwhile.
        io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsInputTextG = false;
        boolean viewModelErrorTextGetLength13 = false;

        // 0x1f covers flags 0 to 4; if none is set the read phase is skipped, and every write
        // below is skipped as well because each write mask falls inside it.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.inputText
                        viewModelInputText1 = viewModel.getInputText();
                    }
                    // Registering on every read moves the observer from a previous view model's
                    // LiveData to the current one; with no view model, null is passed and slot 0
                    // is no longer observed.
                    updateLiveDataRegistration(0, viewModelInputText1);


                    if (viewModelInputText1 != null) {
                        // read ViewModel.inputText.get()
                        viewModelInputTextGet = viewModelInputText1.getValue();
                    }
            }
            // Mask 0x1a is flag 1 (isInputText), flag 3 (view model) and flag 4 (full
            // invalidation).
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
                    // safeUnbox turns a null Boolean into false, so with no view model or no value
                    // in isInputText the button takes the false branch: the second colour and
                    // drawable, and it is not clickable.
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
            // The watcher is not LiveData, so only a new view model (0x8) or a full invalidation
            // (0x10) reads it again.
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
                    updateLiveDataRegistration(2, viewModelErrorText);


                    // Feeds the visibility flag: a null or zero-length error gives false, while a
                    // message such as "Invalid" gives true because its length is 7.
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

            // Runs for flags 0x1, 0x8 or 0x10; the text adapter compares against the field's
            // current text and skips equal values, which keeps the round trip through the inverse
            // listener from rewriting the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs again whenever 0x8 or 0x10 is set; addTextChangedListener adds to the field's
            // listener list rather than replacing an earlier watcher.
            this.email.addTextChangedListener(viewModelEditTextWatcher);
        }
        // Only flag 0x10 installs the inverse listener, so it is set on construction and on each
        // invalidateAll, not on view model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The message text, its visibility and the visibility of the surrounding error layout
            // all follow the same length check, so a nonempty error shows them together.
            io.drasavia.utils.Bindings.visible(this.findPasswordErrorMessage, viewModelErrorTextGetLength13);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.findPasswordErrorMessage, viewModelErrorTextGet);
            io.drasavia.utils.Bindings.visible(this.signupErrorMessageLayout, viewModelErrorTextGetLength13);
        }
        // Background, clickability and text colour all come from the same unboxed flag, so the
        // button's look always agrees with whether it responds.
        if ((dirtyFlags & 0x1aL) != 0) {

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
