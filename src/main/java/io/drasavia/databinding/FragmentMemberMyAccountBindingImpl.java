/*
 * Implements the My Account binding by mapping the layout's views into an array and tracking
 * changed inputs as bits in mDirtyFlags. Setters and LiveData callbacks set bits and request a
 * rebind. executeBindings later takes and clears the bits, re-reads only the view model values
 * whose bits are set, and writes them to text, visibility and the external account component. Two
 * inverse listeners work in the other direction, copying text in the email and mobile views back
 * into the view model's MutableLiveData. The mobile number, email and certificated date LiveData
 * are observed through local field slots 0, 1 and 2.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import io.drasavia.core.ProfileCustomItemList;
import io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel;

public class FragmentMemberMyAccountBindingImpl extends FragmentMemberMyAccountBinding {

    /**
     * With no include entries, mapBindings creates no bindings for included layouts; the app bar
     * binding is built separately from its root view in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that have an id but no tag to be
        // found by. Slots 0 to 9 hold the tagged views, so these entries start at 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.drasavia.R.id.component_appbar, 10);
        sViewsWithIds.put(io.drasavia.R.id.view_profile_include, 11);
        sViewsWithIds.put(io.drasavia.R.id.user_number_layout, 12);
        sViewsWithIds.put(io.drasavia.R.id.user_no_caption, 13);
        sViewsWithIds.put(io.drasavia.R.id.user_nickname_layout, 14);
        sViewsWithIds.put(io.drasavia.R.id.nickname_caption, 15);
        sViewsWithIds.put(io.drasavia.R.id.imageView2, 16);
        sViewsWithIds.put(io.drasavia.R.id.user_email_layout, 17);
        sViewsWithIds.put(io.drasavia.R.id.email_caption, 18);
        sViewsWithIds.put(io.drasavia.R.id.email_more_arrow, 19);
        sViewsWithIds.put(io.drasavia.R.id.email_under_bar, 20);
        sViewsWithIds.put(io.drasavia.R.id.user_password_layout, 21);
        sViewsWithIds.put(io.drasavia.R.id.password_caption, 22);
        sViewsWithIds.put(io.drasavia.R.id.password_value, 23);
        sViewsWithIds.put(io.drasavia.R.id.mobile_caption, 24);
        sViewsWithIds.put(io.drasavia.R.id.mobile_more_arrow, 25);
        sViewsWithIds.put(io.drasavia.R.id.mobile_under_bar, 26);
        sViewsWithIds.put(io.drasavia.R.id.adult_caption, 27);
        sViewsWithIds.put(io.drasavia.R.id.adult_under_bar, 28);
        sViewsWithIds.put(io.drasavia.R.id.sign_out, 29);
        sViewsWithIds.put(io.drasavia.R.id.account_delete, 30);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with only the
     * full-refresh bit before any pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Runs after the email view's text changes. It reads the current text and pushes it into the
     * view model's email LiveData, doing nothing when the view model or the LiveData is null. That
     * LiveData change then sets bit 0x2, and the next pass writes the value back into the same
     * view.
     */
    private InverseBindingListener emailValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailValue);
            AccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> eMail = viewModel.getEmail();
                if (eMail != null) {
                    eMail.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * The same inverse path for the mobile view, feeding the view model's mobile number LiveData.
     */
    private InverseBindingListener mobileValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mobileValue);
            AccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> mobileNumber = viewModel.getMobileNumber();
                if (mobileNumber != null) {
                    mobileNumber.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentMemberMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the size of the bindings array: slots 0 to 9 for tagged views and 10 to 30 for the
        // ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentMemberMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each array slot to its field's type; only the app bar slot is null-checked before
        // its own binding is created. The 3 reserves one observer slot for each watched LiveData.
        super(bindingComponent, root, 3, (android.widget.TextView) bindings[30],
                (android.widget.TextView) bindings[27],
                (android.widget.ImageView) bindings[9],
                (android.view.View) bindings[28],
                (android.widget.TextView) bindings[8],
                bindings[10] != null ? io.drasavia.databinding.ComponentAppbarBinding.bind((android.view.View) bindings[10]) : null,
                (android.widget.TextView) bindings[18],
                (android.widget.ImageView) bindings[19],
                (android.view.View) bindings[20],
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[16],
                (io.drasavia.ui.component.IdpComponent) bindings[4],
                (android.widget.TextView) bindings[24],
                (android.widget.ImageView) bindings[25],
                (android.view.View) bindings[26],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[22],
                (android.widget.TextView) bindings[23],
                (android.widget.TextView) bindings[29],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[17],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[14],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[1],
                (android.widget.LinearLayout) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[21],
                (io.drasavia.ui.main.account.myaccount.member.ProfileLayout) bindings[11]
        );
        // The bound views carry generated tags that mapBindings uses to find their slots; once
        // mapped, those tags are cleared.
        this.adultMoreArrow.setTag(null);
        this.adultValue.setTag(null);
        this.emailValue.setTag(null);
        this.includeIdpComponent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileValue.setTag(null);
        this.nicknameValue.setTag(null);
        this.userAdultLayout.setTag(null);
        this.userMobileLayout.setTag(null);
        this.userNoValue.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Makes the first pass fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone satisfies every mask test in executeBindings,
            // because each mask includes it, so a full pass follows.
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several requests made before the
        // pass lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable set by id to its typed setter; 7 and 29 are the same ids those setters
     * report through notifyPropertyChanged. A wrong object type for a known id throws
     * ClassCastException, and an unknown id returns false without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setIdpListener((io.drasavia.ui.main.account.myaccount.IdpProcessListener) variable);
        } else if (29 == variableId) {
            setViewModel((io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIdpListener(@Nullable io.drasavia.ui.main.account.myaccount.IdpProcessListener IdpListener) {
        this.mIdpListener = IdpListener;
        synchronized (this) {
            // Bit 0x8 matches only the 0x38 mask, so the next pass refreshes just the external
            // account component, the only view that uses the listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in every view-model mask, so a new view model makes every value be
            // re-read and moves each LiveData registration onto the new model's objects.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Called when a LiveData in slot 0, 1 or 2 changes. Returning true tells the base class to
     * schedule a rebind, and any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMobileNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelCertificatedDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMobileNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobileNumber, int fieldId) {
        // LiveData changes arrive with field id 0, which stands for the whole value; only then is
        // bit 0x1 set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 for an email change, following the same rule as the mobile number.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4 for a certificated date change, following the same rule as the mobile number.
     */
    private boolean onChangeViewModelCertificatedDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCertificatedDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts as null or false and stays that way when the view model or its
        // LiveData is null, so the view is cleared rather than left showing old data.
        java.lang.String viewModelMobileNumberGetValue = null;
        java.lang.String viewModelUserNo = null;
        java.lang.String viewModelEmailGetValue = null;
        io.drasavia.ui.main.account.myaccount.IdpProcessListener idpListener = mIdpListener;
        boolean viewModelIsCertificatedDate = false;
        boolean viewModelNotCertificatedDateNull = false;
        java.lang.String viewModelCertificatedDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCertificatedDate = null;
        java.lang.String viewModelNickName = null;
        java.util.ArrayList<io.drasavia.model.ExternalIdpsItem> viewModelExternalIdps = null;
        io.drasavia.ui.main.account.myaccount.member.viewmodel.AccountViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMobileNumber = null;

        boolean adultAuthenticationVisible = false;
        boolean mobileVisible = false;

        // The visibility of the adult and mobile rows comes from static ProfileCustomItemList
        // settings, read only on a full refresh; later changes to them show only after
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            adultAuthenticationVisible = ProfileCustomItemList.AdultAuthentication.isVisibility();
            mobileVisible = ProfileCustomItemList.Mobile.isVisibility();
        }

        // 0x3f covers every bit, so this test passes whenever anything is dirty; the inner masks
        // decide which reads happen.
        if ((dirtyFlags & 0x3fL) != 0) {






            // Runs for the mobile bit, a new view model or a full refresh. For example, after only
            // setIdpListener the flags are 0x8, 0x8 & 0x31 is 0, and the mobile number is not
            // re-read.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileNumber
                        viewModelMobileNumber = viewModel.getMobileNumber();
                    }
                // Registers slot 0 on the current LiveData, replacing any earlier one; a null
                // clears the registration, so a replaced view model stops feeding this view.
                updateLiveDataRegistration(0, viewModelMobileNumber);


                if (viewModelMobileNumber != null) {
                    // read viewModel.mobileNumber.getValue()
                    viewModelMobileNumberGetValue = viewModelMobileNumber.getValue();
                }
            }
            // These getters return plain values with no LiveData of their own, so they are
            // refreshed only when a view model is set or on a full refresh, not when its internal
            // values change.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userNo
                        viewModelUserNo = viewModel.getUserNo();
                        // read viewModel.certificatedDate.null
                        viewModelIsCertificatedDate = viewModel.isCertificatedDateNull();
                        // read viewModel.nickName
                        viewModelNickName = viewModel.getNickName();
                    }
                // The arrow is shown when a certificated date exists; with no view model the flag
                // stays false, and its negation is true.
                viewModelNotCertificatedDateNull = !viewModelIsCertificatedDate;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eMail
                        viewModelEmail = viewModel.getEmail();
                    }
                updateLiveDataRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.eMail.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
            // Read when the certificated date LiveData fires (0x4) or a view model or full-refresh
            // bit is set; slot 2 is re-registered each time.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.certificatedDate
                        viewModelCertificatedDate = viewModel.getCertificatedDate();
                    }
                updateLiveDataRegistration(2, viewModelCertificatedDate);


                if (viewModelCertificatedDate != null) {
                    // read viewModel.certificatedDate.getValue()
                    viewModelCertificatedDateGetValue = viewModelCertificatedDate.getValue();
                }
            }
            // Read when the listener or the view model changes, because both feed the same
            // component.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.externalIdps
                        viewModelExternalIdps = viewModel.getExternalIdps();
                    }
            }
        }
        // Each write below is guarded by the same mask as its read above, so a view is written
        // only when its input was just re-read.
        if ((dirtyFlags & 0x30L) != 0) {

            io.drasavia.utils.Bindings.visible(this.adultMoreArrow, viewModelNotCertificatedDateNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameValue, viewModelNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNoValue, viewModelUserNo);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailValue, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adultValue, viewModelCertificatedDateGetValue);
        }
        // Text watchers and row visibility are applied only on a full refresh, because the watcher
        // wiring depends on no variable and the visibility comes from the static settings read
        // above.
        if ((dirtyFlags & 0x20L) != 0) {

            // Attaches the inverse listener so text changes in the email view flow back into the
            // view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileValueandroidTextAttrChanged);
            io.drasavia.utils.Bindings.visible(this.userAdultLayout, adultAuthenticationVisible);
            io.drasavia.utils.Bindings.visible(this.userMobileLayout, mobileVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Passes the listener and the list together, so a change in either re-applies both;
            // either one may be null here.
            io.drasavia.utils.Bindings.setIdpData(this.includeIdpComponent, idpListener, viewModelExternalIdps);
        }
        // In a full pass the mobile watcher is already attached at this point, so setting this
        // text can also run the mobile inverse listener.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileValue, viewModelMobileNumberGetValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.mobileNumber
        flag 1 (0x2L): viewModel.eMail
        flag 2 (0x4L): viewModel.certificatedDate
        flag 3 (0x8L): idpListener
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
