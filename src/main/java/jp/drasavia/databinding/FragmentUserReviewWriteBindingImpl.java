/*
 * Binds the review-writing screen's views to a UserReviewViewModel in both directions. In the
 * forward direction, executeBindings reads three LiveData objects from the view model: the title
 * count text, the contents count text and the ReviewData. It pushes their values into the count
 * labels, the comic info views and the two EditTexts. In the reverse direction, two
 * InverseBindingListener fields run as text watchers and copy what the user types back into the
 * current ReviewData's title and contents. Setters and LiveData changes only set bits in
 * mDirtyFlags and request a rebind; executeBindings later consumes those bits and refreshes only
 * the views whose mask they hit.
 */
package jp.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.drasavia.R;

public class FragmentUserReviewWriteBindingImpl extends FragmentUserReviewWriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No layouts are included; this table maps R.id.divider to slot 9 so mapBindings also collects
     * that view, which has an id but no binding expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener reviewContentsandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit of reviewContents and writes the current text into the ReviewData
        // held by the view model.
        @Override
        public void onChange() {
            // Inverse of userReviewViewModel.reviewDatas.getValue().reviewContents
            java.lang.String reviewContentsText = TextViewBindingAdapter.getTextString(reviewContents);
            // Walks view model, then LiveData, then value, and stops silently on any null, so text
            // typed before a view model or ReviewData exists is not stored anywhere.
            jp.drasavia.ui.userreview.UserReviewViewModel userReviewViewModel = mUserReviewViewModel;
            if (userReviewViewModel != null) {
                androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData> userReviewViewModelReviewDatas = userReviewViewModel.getReviewDatas();
                if (userReviewViewModelReviewDatas != null) {
                    jp.drasavia.ui.userreview.ReviewData userReviewViewModelReviewDatasGetValue = userReviewViewModelReviewDatas.getValue();
                    if (userReviewViewModelReviewDatasGetValue != null) {
                        // Changes the held ReviewData in place instead of calling setValue, so the
                        // reviewDatas LiveData does not notify and no rebind pushes the text back
                        // into the EditText.
                        userReviewViewModelReviewDatasGetValue.setReviewContents(reviewContentsText);
                    }
                }
            }
        }
    };
    private InverseBindingListener reviewTitleandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the contents listener, ending in setReviewTitle; the null checks behave
        // identically.
        @Override
        public void onChange() {
            // Inverse of userReviewViewModel.reviewDatas.getValue().reviewTitle
            java.lang.String reviewTitleText = TextViewBindingAdapter.getTextString(reviewTitle);
            jp.drasavia.ui.userreview.UserReviewViewModel userReviewViewModel = mUserReviewViewModel;
            if (userReviewViewModel != null) {
                androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData> userReviewViewModelReviewDatas = userReviewViewModel.getReviewDatas();
                if (userReviewViewModelReviewDatas != null) {
                    jp.drasavia.ui.userreview.ReviewData userReviewViewModelReviewDatasGetValue = userReviewViewModelReviewDatas.getValue();
                    if (userReviewViewModelReviewDatasGetValue != null) {
                        userReviewViewModelReviewDatasGetValue.setReviewTitle(reviewTitleText);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 10-slot array (indices 0 to 9), finding tagged views and
     * the divider listed in sViewsWithIds; the private constructor then picks each view out by
     * index.
     */
    public FragmentUserReviewWriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUserReviewWriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate each view, so the tag slot is free again.
        this.artistName.setTag(null);
        this.comicInfoLayout.setTag(null);
        this.comicThumbnail.setTag(null);
        this.comicTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reviewContents.setTag(null);
        this.reviewContentsCount.setTag(null);
        this.reviewTitle.setTag(null);
        this.reviewTitleCount.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and installs both
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask executeBindings tests (0x19, 0x1a, 0x1c and
                // 0x10), so assigning it rather than OR-ing loses no work from earlier bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7, the view model variable, is accepted; any other id returns false so the
        // caller knows this layout does not use it.
        if (7 == variableId) {
            setUserReviewViewModel((jp.drasavia.ui.userreview.UserReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserReviewViewModel(@Nullable jp.drasavia.ui.userreview.UserReviewViewModel UserReviewViewModel) {
        // The field is written before the flag so the pending rebind sees the new model.
        this.mUserReviewViewModel = UserReviewViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so a new model re-reads all three LiveData,
            // moves the observers onto them and rebinds every data-driven view; the text watchers
            // are not reinstalled because they look up mUserReviewViewModel at each edit.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 title count, 1 contents
        // count, 2 reviewDatas; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserReviewViewModelTitleCountString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserReviewViewModelContentCountString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUserReviewViewModelReviewDatas((androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserReviewViewModelTitleCountString(androidx.lifecycle.MutableLiveData<java.lang.String> UserReviewViewModelTitleCountString, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, sets bit 0x1; any other id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserReviewViewModelContentCountString(androidx.lifecycle.MutableLiveData<java.lang.String> UserReviewViewModelContentCountString, int fieldId) {
        // Bit 0x2 is tested only by mask 0x1a, so just reviewContentsCount is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserReviewViewModelReviewDatas(androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData> UserReviewViewModelReviewDatas, int fieldId) {
        // Bit 0x4 falls in mask 0x1c, which refreshes the comic info views and both EditTexts from
        // the new ReviewData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets fresh
        // bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData> userReviewViewModelReviewDatas = null;
        jp.drasavia.ui.userreview.ReviewData userReviewViewModelReviewDatasGetValue = null;
        java.lang.String userReviewViewModelReviewDatasReviewContents = null;
        java.lang.String userReviewViewModelTitleCountStringGetValue = null;
        // The view model is read once, so the whole pass works from one model even if a setter
        // runs meanwhile.
        jp.drasavia.ui.userreview.UserReviewViewModel userReviewViewModel = mUserReviewViewModel;
        java.lang.String userReviewViewModelContentCountStringGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userReviewViewModelContentCountString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> userReviewViewModelTitleCountString = null;
        java.lang.String userReviewViewModelContentCountStringGetValueToString = null;
        java.lang.String userReviewViewModelReviewDatasReviewTitle = null;
        java.lang.String userReviewViewModelReviewDatasTitleName = null;
        java.lang.String userReviewViewModelReviewDatasArtistDispName = null;
        java.lang.String userReviewViewModelReviewDatasTitleUrl = null;
        java.lang.String userReviewViewModelTitleCountStringGetValueToString = null;
        // When any link in a chain is null these defaults remain: null texts and color 0, which
        // convertColorToDrawable turns into a fully transparent background.
        int userReviewViewModelReviewDatasBackGroundColor = 0;

        // 0x1f is the union of all five bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: only titleCountString changed, so dirtyFlags is 0x1; 0x1 & 0x19 is non-zero
            // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only this block runs and only
            // reviewTitleCount is set below.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (userReviewViewModel != null) {
                        // read userReviewViewModel.titleCountString
                        userReviewViewModelTitleCountString = userReviewViewModel.getTitleCountString();
                    }
                    // Re-registers slot 0 on the current LiveData and drops any observer on a
                    // previous one, so a swapped view model no longer triggers rebinds through its
                    // predecessor's LiveData.
                    updateLiveDataRegistration(0, userReviewViewModelTitleCountString);


                    if (userReviewViewModelTitleCountString != null) {
                        // read userReviewViewModel.titleCountString.getValue()
                        userReviewViewModelTitleCountStringGetValue = userReviewViewModelTitleCountString.getValue();
                    }


                    if (userReviewViewModelTitleCountStringGetValue != null) {
                        // read userReviewViewModel.titleCountString.getValue().toString()
                        userReviewViewModelTitleCountStringGetValueToString = userReviewViewModelTitleCountStringGetValue.toString();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (userReviewViewModel != null) {
                        // read userReviewViewModel.contentCountString
                        userReviewViewModelContentCountString = userReviewViewModel.getContentCountString();
                    }
                    updateLiveDataRegistration(1, userReviewViewModelContentCountString);


                    if (userReviewViewModelContentCountString != null) {
                        // read userReviewViewModel.contentCountString.getValue()
                        userReviewViewModelContentCountStringGetValue = userReviewViewModelContentCountString.getValue();
                    }


                    if (userReviewViewModelContentCountStringGetValue != null) {
                        // read userReviewViewModel.contentCountString.getValue().toString()
                        userReviewViewModelContentCountStringGetValueToString = userReviewViewModelContentCountStringGetValue.toString();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (userReviewViewModel != null) {
                        // read userReviewViewModel.reviewDatas
                        userReviewViewModelReviewDatas = userReviewViewModel.getReviewDatas();
                    }
                    // Slot 2 observes the reviewDatas LiveData itself, so only a new value set on
                    // it triggers a rebind; the in-place setters called by the inverse listeners
                    // do not.
                    updateLiveDataRegistration(2, userReviewViewModelReviewDatas);


                    if (userReviewViewModelReviewDatas != null) {
                        // read userReviewViewModel.reviewDatas.getValue()
                        userReviewViewModelReviewDatasGetValue = userReviewViewModelReviewDatas.getValue();
                    }


                    if (userReviewViewModelReviewDatasGetValue != null) {
                        // read userReviewViewModel.reviewDatas.getValue().reviewContents
                        userReviewViewModelReviewDatasReviewContents = userReviewViewModelReviewDatasGetValue.getReviewContents();
                        // read userReviewViewModel.reviewDatas.getValue().reviewTitle
                        userReviewViewModelReviewDatasReviewTitle = userReviewViewModelReviewDatasGetValue.getReviewTitle();
                        // read userReviewViewModel.reviewDatas.getValue().titleName
                        userReviewViewModelReviewDatasTitleName = userReviewViewModelReviewDatasGetValue.getTitleName();
                        // read userReviewViewModel.reviewDatas.getValue().artistDispName
                        userReviewViewModelReviewDatasArtistDispName = userReviewViewModelReviewDatasGetValue.getArtistDispName();
                        // read userReviewViewModel.reviewDatas.getValue().titleUrl
                        userReviewViewModelReviewDatasTitleUrl = userReviewViewModelReviewDatasGetValue.getTitleUrl();
                        // read userReviewViewModel.reviewDatas.getValue().backGroundColor
                        userReviewViewModelReviewDatasBackGroundColor = userReviewViewModelReviewDatasGetValue.getBackGroundColor();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // All six setters share mask 0x1c because they all read from the same ReviewData
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, userReviewViewModelReviewDatasArtistDispName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.comicInfoLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(userReviewViewModelReviewDatasBackGroundColor));
            jp.drasavia.utils.Bindings.setThumbnail(this.comicThumbnail, userReviewViewModelReviewDatasTitleUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicTitle, userReviewViewModelReviewDatasTitleName);
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so
            // rebinding the EditTexts does not reset them when the content already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewContents, userReviewViewModelReviewDatasReviewContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitle, userReviewViewModelReviewDatasReviewTitle);
        }
        // Watchers are attached only when bit 0x10 is set, that is after invalidateAll; they stay
        // on the views and resolve the current view model on each edit.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the last argument is non-null, so the watcher does nothing but report changes
            // to reviewContentsandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reviewContents, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reviewContentsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reviewTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, reviewTitleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null LiveData or value leaves the label text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewContentsCount, userReviewViewModelContentCountStringGetValueToString);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs for bits 0x1, 0x8 or 0x10, the same mask under which the title count string was
            // read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitleCount, userReviewViewModelTitleCountStringGetValueToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userReviewViewModel.titleCountString
        flag 1 (0x2L): userReviewViewModel.contentCountString
        flag 2 (0x4L): userReviewViewModel.reviewDatas
        flag 3 (0x8L): userReviewViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
