/*
 * Duplicates FragmentMemberSignupBindingImpl for another subclass of the same base, with the
 * identical view-id table and slot mapping. The value of the view model's isActiveButton LiveData
 * picks the email button's color, background and clickability. A new view model, a LiveData change
 * or invalidateAll ORs a bit into mDirtyFlags and requests a rebind, and executeBindings refreshes
 * only that button. Because the two classes match line for line, an edit to one's slot table or
 * button logic needs the same edit in the other.
 */
package io.drasavia.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.drasavia.ui.main.account.myaccount.member.viewmodel.EditTextViewModel;

public class FragmentMemberSignupBindingSw600dpImpl extends FragmentMemberSignupBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are indexes into the bindings array; mapBindings sizes that
     * array at 30, one more than the highest index, 29.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * A long mask guarded by this object's monitor; any nonzero value makes hasPendingBindings
     * report true.
     */
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(2131362047, 2);
        sViewsWithIds.put(2131362059, 3);
        sViewsWithIds.put(2131363056, 4);
        sViewsWithIds.put(2131363004, 5);
        sViewsWithIds.put(2131363031, 6);
        sViewsWithIds.put(2131363007, 7);
        sViewsWithIds.put(2131363006, 8);
        sViewsWithIds.put(2131362815, 9);
        sViewsWithIds.put(2131362814, 10);
        sViewsWithIds.put(2131362149, 11);
        sViewsWithIds.put(2131362188, 12);
        sViewsWithIds.put(2131362187, 13);
        sViewsWithIds.put(2131362146, 14);
        sViewsWithIds.put(2131362857, 15);
        sViewsWithIds.put(2131362459, 16);
        sViewsWithIds.put(2131362856, 17);
        sViewsWithIds.put(2131362859, 18);
        sViewsWithIds.put(2131362147, 19);
        sViewsWithIds.put(2131362938, 20);
        sViewsWithIds.put(2131362461, 21);
        sViewsWithIds.put(2131362937, 22);
        sViewsWithIds.put(2131362858, 23);
        sViewsWithIds.put(2131362148, 24);
        sViewsWithIds.put(2131362111, 25);
        sViewsWithIds.put(2131363093, 26);
        sViewsWithIds.put(2131363091, 27);
        sViewsWithIds.put(2131362150, 28);
        sViewsWithIds.put(2131362891, 29);
    }

    public FragmentMemberSignupBindingSw600dpImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private FragmentMemberSignupBindingSw600dpImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The third argument, 1, is the count of observable local fields, matching the single
        // LiveData registered under id 0 in executeBindings.
        super(dataBindingComponent, view, 1, bindings[2] != null ? ComponentAppbarBinding.bind((View) bindings[2]) : null, (ConstraintLayout) bindings[3], (ComposeView) bindings[25], (View) bindings[14], (View) bindings[19], (View) bindings[24], (View) bindings[11], (View) bindings[28], (TextView) bindings[13], (TextView) bindings[12], (LinearLayout) bindings[16], (LinearLayout) bindings[21], (EditText) bindings[10], (TextView) bindings[9], (EditText) bindings[17], (TextView) bindings[15], (ImageView) bindings[23], (ImageView) bindings[18], (TextView) bindings[29], (EditText) bindings[22], (TextView) bindings[20], (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[8], (LinearLayout) bindings[7], (View) bindings[6], (ImageView) bindings[4], (TextView) bindings[27], (RelativeLayout) bindings[26]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the root and the email button only after mapBindings has filled slots
        // 0 and 1 with them.
        this.signupEmail.setTag(null);
        setRootTag(view);
        // Ends construction by scheduling a first pass, so with no view model set the button
        // starts unclickable with the inactive color and background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, leaving only bit 4. Each test in executeBindings checks
            // the low three bits, so this still forces a full refresh.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (29 != variableId) {
            return false;
        }
        // Delegates so that setVariable and a direct setViewModel call take the same path of
        // marking bit 2 and rebinding.
        setViewModel((EditTextViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable EditTextViewModel editTextViewModel) {
        this.mViewModel = editTextViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelIsActiveButton((MutableLiveData) object, fieldId);
    }

    private boolean onChangeViewModelIsActiveButton(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a concurrent onFieldChange either lands before the
            // snapshot and is handled in this pass, or lands after and leaves a bit for another
            // pass.
            this.mDirtyFlags = 0;
        }
        EditTextViewModel viewModel = this.mViewModel;
        Drawable background = null;
        boolean isActive = false;
        int textColor = 0;
        // Bits 1 (active state), 2 (view model) and 4 (full invalidate) all affect the email button
        if ((dirtyFlags & 7) != 0) {
            LiveData activeButton = viewModel != null ? viewModel.isActiveButton() : null;
            // With a null view model this registers null, so no observer remains on a previous
            // model's LiveData.
            updateLiveDataRegistration(0, activeButton);
            isActive = ViewDataBinding.safeUnbox(activeButton != null ? (Boolean) activeButton.getValue() : null);
            dirtyFlags |= isActive ? 80 : 40;
            // For example, a LiveData value of false picks the second color and drawable and,
            // below, setClickable(false).
            textColor = getColorFromResource(this.signupEmail, isActive ? 2131100480 : 2131099831);
            background = AppCompatResources.getDrawable(this.signupEmail.getContext(), isActive ? 2131231735 : 2131231702);
        }
        // Relies on the locals from the first block; when no low bit was set they hold defaults,
        // so the button is left untouched.
        if ((dirtyFlags & 7) != 0) {
            ViewBindingAdapter.setBackground(this.signupEmail, background);
            this.signupEmail.setClickable(isActive);
            this.signupEmail.setTextColor(textColor);
        }
    }
}
