/*
 * Drives the signup screen's email button from EditTextViewModel.isActiveButton(). When that
 * LiveData holds true the button is clickable with one color and background; otherwise it is
 * unclickable with the other pair. setViewModel, the observer callback onFieldChange and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then snapshots
 * and clears the mask and rewrites the button, while every other view is only looked up once, in
 * the constructor.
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

public class FragmentMemberSignupBindingImpl extends FragmentMemberSignupBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 2 through 29 of the 30-slot array built by mapBindings. Slots 0 and 1
     * are absent here; they hold the two views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Set under synchronized(this) from the setters and the observer callback, then read and
     * cleared in executeBindings. A change that arrives after the snapshot keeps its bit for the
     * next pass.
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

    public FragmentMemberSignupBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 30, sIncludes, sViewsWithIds));
    }

    private FragmentMemberSignupBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order must match both sViewsWithIds and the base constructor's parameter order.
        // Slot 2 is the root of the included app bar, so an absent include gives a null
        // componentAppbar.
        super(dataBindingComponent, view, 1, bindings[2] != null ? ComponentAppbarBinding.bind((View) bindings[2]) : null, (ConstraintLayout) bindings[3], (ComposeView) bindings[25], (View) bindings[14], (View) bindings[19], (View) bindings[24], (View) bindings[11], (View) bindings[28], (TextView) bindings[13], (TextView) bindings[12], (LinearLayout) bindings[16], (LinearLayout) bindings[21], (EditText) bindings[10], (TextView) bindings[9], (EditText) bindings[17], (TextView) bindings[15], (ImageView) bindings[23], (ImageView) bindings[18], (TextView) bindings[29], (EditText) bindings[22], (TextView) bindings[20], (LinearLayout) bindings[5], (TextView) bindings[1], (TextView) bindings[8], (LinearLayout) bindings[7], (View) bindings[6], (ImageView) bindings[4], (TextView) bindings[27], (RelativeLayout) bindings[26]);
        // invalidateAll below overwrites this with 4, so the first executeBindings runs the button
        // branch.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signupEmail.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only this id, the one setViewModel announces through notifyPropertyChanged, is a
        // variable of this layout; any other id returns false. A non-null object of another type
        // under this id fails the cast.
        if (29 != variableId) {
            return false;
        }
        setViewModel((EditTextViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable EditTextViewModel editTextViewModel) {
        this.mViewModel = editTextViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Bit 2 is set before the rebind is requested, so the scheduled executeBindings sees the
        // new model and registers the observer on its LiveData.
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
            this.mDirtyFlags = 0;
        }
        EditTextViewModel viewModel = this.mViewModel;
        Drawable background = null;
        boolean isActive = false;
        int textColor = 0;
        // Bits 1 (active state), 2 (view model) and 4 (full invalidate) all affect the email button
        if ((dirtyFlags & 7) != 0) {
            // Registering again on every pass moves the observer to the current model's LiveData.
            // It drops the observer when the model or its LiveData is null.
            LiveData activeButton = viewModel != null ? viewModel.isActiveButton() : null;
            updateLiveDataRegistration(0, activeButton);
            // safeUnbox turns null into false, so a missing model, LiveData or value leaves the
            // button inactive. For example, setViewModel with a LiveData holding true gives flags
            // 2 and isActive true, which picks the first color and drawable and a clickable
            // button.
            isActive = ViewDataBinding.safeUnbox(activeButton != null ? (Boolean) activeButton.getValue() : null);
            dirtyFlags |= isActive ? 80 : 40;
            textColor = getColorFromResource(this.signupEmail, isActive ? 2131100480 : 2131099831);
            background = AppCompatResources.getDrawable(this.signupEmail.getContext(), isActive ? 2131231735 : 2131231702);
        }
        // Uses the same mask as the block above, so the three view writes happen only when their
        // values were just computed; otherwise the button keeps its last state.
        if ((dirtyFlags & 7) != 0) {
            ViewBindingAdapter.setBackground(this.signupEmail, background);
            this.signupEmail.setClickable(isActive);
            this.signupEmail.setTextColor(textColor);
        }
    }
}
