/*
 * Binds a UserReviewViewModel to the confirm layout by observing two of its LiveData values, the
 * direct-confirm flag and the current ReviewData, and copying their values into views. Setting the
 * model, invalidating, or a LiveData emission only sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views that
 * depend on them. The flag chooses whether the comic-info group or the review-info group is shown,
 * while ReviewData fills the texts, thumbnail, background and invalid notice.
 */
package jp.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

public class FragmentUserReviewConfirmBindingImpl extends FragmentUserReviewConfirmBinding {

    /**
     * The layout includes no nested binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. The numbers are their slots in the bindings
     * array, after slots 0 to 11, which hold the root and the tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.review_content, 12);
        sViewsWithIds.put(R.id.comic_info_layout, 13);
        sViewsWithIds.put(R.id.notice_text, 14);
        sViewsWithIds.put(R.id.review_good_info, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 is the text showing the review contents. Like the root in mboundView0, it has no
     * id, so it is reachable only through this field.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * mapBindings walks the view tree once and fills a 16-slot array: 12 slots for the root and
     * tagged views, and 4 for the entries in sViewsWithIds.
     */
    public FragmentUserReviewConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentUserReviewConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: 0 for isDirectConfirm and 1 for
        // reviewDatas. Each cast takes a public view out of its fixed slot in the bindings array.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags from the layout are reset to null once the views have been found, so
        // they do not stay on the views.
        this.artistName.setTag(null);
        this.comicInfoBackLayout.setTag(null);
        this.comicInfoGroup.setTag(null);
        this.comicThumbnail.setTag(null);
        this.comicTitle.setTag(null);
        this.invalidNotice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.reviewInfoGroup.setTag(null);
        this.reviewModifyButton.setTag(null);
        this.reviewSubmitDate.setTag(null);
        this.reviewTitle.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind() on the same view
        // returns it instead of creating another.
        setRootTag(root);
        // The first full bind is only scheduled here, before any view model has been set.
        invalidateAll();
    }

    /**
     * Bits in mDirtyFlags: 0x1 means the confirm flag changed, 0x2 the review data changed, 0x4 a
     * model was set, and 0x8 a full invalidate. Setting 0x8 replaces the field's all-ones start
     * value, and 0x8 lies in both the 0xd and 0xe masks, so every branch of executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the 0x8 left by invalidateAll before the first
            // bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is routed to setUserReviewViewModel. Any other id returns false, so callers can
        // tell the variable does not belong to this layout.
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
        // The field is written outside the lock; only the dirty bit is set under it. 0x4 lies in
        // both masks, so a new model, or null, recomputes every bound view.
        this.mUserReviewViewModel = UserReviewViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of property 7, then schedules a rebind instead of binding at once, so
        // several changes made before the next frame collapse into one executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The library calls this when an observed LiveData emits, with localFieldId being the slot
        // given to updateLiveDataRegistration. Returning true makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserReviewViewModelIsDirectConfirm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeUserReviewViewModelReviewDatas((androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserReviewViewModelIsDirectConfirm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> UserReviewViewModelIsDirectConfirm, int fieldId) {
        // A LiveData emission arrives with fieldId 0. Bit 0x1 falls outside 0xe, so a change of
        // the flag alone redoes only the visibilities, not the review texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserReviewViewModelReviewDatas(androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData> UserReviewViewModelReviewDatas, int fieldId) {
        // Bit 0x2 falls outside 0xd, so new ReviewData refreshes texts and images but leaves the
        // group visibilities as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during
        // binding therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userReviewViewModelReviewDataGetArtistDispName = null;
        java.lang.String userReviewViewModelReviewDataGetReviewDate = null;
        boolean userReviewViewModelReviewDataCheckValid = false;
        int userReviewViewModelReviewDataGetBackGroundColor = 0;
        jp.drasavia.ui.userreview.UserReviewViewModel userReviewViewModel = mUserReviewViewModel;
        boolean userReviewViewModelIsDirectConfirmGetValue = false;
        int userReviewViewModelGoneComicInfo = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> userReviewViewModelIsDirectConfirm = null;
        int userReviewViewModelGoneReview = 0;
        java.lang.String userReviewViewModelReviewDataGetReviewContents = null;
        jp.drasavia.ui.userreview.ReviewData userReviewViewModelReviewDataValue = null;
        java.lang.String userReviewViewModelReviewDataGetReviewTitle = null;
        int invalidNoticeVisible = 0;
        androidx.lifecycle.MutableLiveData<jp.drasavia.ui.userreview.ReviewData> userReviewViewModelReviewDatas = null;
        java.lang.String userReviewViewModelReviewDataGetTitleUrl = null;
        java.lang.String userReviewViewModelReviewDataGetTitleName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: after only setUserReviewViewModel, dirtyFlags is 0x4; both 0x4 & 0xd and
            // 0x4 & 0xe are nonzero, so both branches run. After only a reviewDatas emission it is
            // 0x2, and this branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (userReviewViewModel != null) {
                        // read userReviewViewModel.isDirectConfirm
                        userReviewViewModelIsDirectConfirm = userReviewViewModel.isDirectConfirm();
                    }
                    // Moves the slot-0 observer onto whatever LiveData the current model returns.
                    // With a null model, null is passed and the old observer is dropped.
                    updateLiveDataRegistration(0, userReviewViewModelIsDirectConfirm);


                    // safeUnbox turns a null Boolean into false, and a null LiveData leaves the
                    // default false, so both cases count as false.
                    if (userReviewViewModelIsDirectConfirm != null) {
                        // read userReviewViewModel.isDirectConfirm.getValue()
                        userReviewViewModelIsDirectConfirmGetValue = androidx.databinding.ViewDataBinding.safeUnbox(userReviewViewModelIsDirectConfirm.getValue());
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(userReviewViewModelIsDirectConfirmGetValue) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read userReviewViewModelIsDirectConfirmGetValue ? View.VISIBLE : View.GONE
                    userReviewViewModelGoneReview = ((userReviewViewModelIsDirectConfirmGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read userReviewViewModelIsDirectConfirmGetValue ? View.GONE : View.VISIBLE
                    userReviewViewModelGoneComicInfo = ((userReviewViewModelIsDirectConfirmGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Runs for a new model, a full invalidate or a reviewDatas emission, which are bits
            // 0x4, 0x8 and 0x2.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (userReviewViewModel != null) {
                        // read userReviewViewModel.reviewDatas
                        userReviewViewModelReviewDatas = userReviewViewModel.getReviewDatas();
                    }
                    // Slot 1 follows the reviewDatas LiveData in the same way slot 0 follows the
                    // confirm flag.
                    updateLiveDataRegistration(1, userReviewViewModelReviewDatas);


                    if (userReviewViewModelReviewDatas != null) {
                        // read userReviewViewModel.reviewDatas.getValue()
                        userReviewViewModelReviewDataValue = userReviewViewModelReviewDatas.getValue();
                    }


                    // With no ReviewData value, every string stays null, the color stays 0 and
                    // checkValid stays false. These defaults are still written to the views below,
                    // which clears whatever they showed before.
                    if (userReviewViewModelReviewDataValue != null) {
                        // read userReviewViewModel.reviewDatas.getValue().getReviewDate()
                        userReviewViewModelReviewDataGetReviewDate = userReviewViewModelReviewDataValue.getReviewDate();
                        // read userReviewViewModel.reviewDatas.getValue().getTitleUrl()
                        userReviewViewModelReviewDataGetTitleUrl = userReviewViewModelReviewDataValue.getTitleUrl();
                        // read userReviewViewModel.reviewDatas.getValue().checkValid()
                        userReviewViewModelReviewDataCheckValid = userReviewViewModelReviewDataValue.checkValid();
                        // read userReviewViewModel.reviewDatas.getValue().getReviewContents()
                        userReviewViewModelReviewDataGetReviewContents = userReviewViewModelReviewDataValue.getReviewContents();
                        // read userReviewViewModel.reviewDatas.getValue().getReviewTitle()
                        userReviewViewModelReviewDataGetReviewTitle = userReviewViewModelReviewDataValue.getReviewTitle();
                        // read userReviewViewModel.reviewDatas.getValue().getTitleName()
                        userReviewViewModelReviewDataGetTitleName = userReviewViewModelReviewDataValue.getTitleName();
                        // read userReviewViewModel.reviewDatas.getValue().getArtistDispName()
                        userReviewViewModelReviewDataGetArtistDispName = userReviewViewModelReviewDataValue.getArtistDispName();
                        // read userReviewViewModel.reviewDatas.getValue().getBackGroundColor()
                        userReviewViewModelReviewDataGetBackGroundColor = userReviewViewModelReviewDataValue.getBackGroundColor();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(userReviewViewModelReviewDataCheckValid) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read userReviewViewModelReviewDataCheckValid ? View.VISIBLE : View.GONE
                    invalidNoticeVisible = ((userReviewViewModelReviewDataCheckValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Uses the same mask as the reads above, so views are written only when their values were
        // just recomputed.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistName, userReviewViewModelReviewDataGetArtistDispName);
            // The int color is wrapped in a ColorDrawable before being set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.comicInfoBackLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(userReviewViewModelReviewDataGetBackGroundColor));
            // The app's own Bindings.setThumbnail adapter receives the image view and the title
            // URL, which is null when there is no ReviewData.
            jp.drasavia.utils.Bindings.setThumbnail(this.comicThumbnail, userReviewViewModelReviewDataGetTitleUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comicTitle, userReviewViewModelReviewDataGetTitleName);
            // invalidNotice is VISIBLE when checkValid() returns true and GONE otherwise,
            // including when there is no ReviewData.
            this.invalidNotice.setVisibility(invalidNoticeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userReviewViewModelReviewDataGetReviewContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewSubmitDate, userReviewViewModelReviewDataGetReviewDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewTitle, userReviewViewModelReviewDataGetReviewTitle);
        }
        // reviewModifyButton shares the comic-info value. With the confirm flag true, the review
        // group shows while the comic group and the modify button are GONE. With the flag false,
        // or with no model, it is the reverse.
        if ((dirtyFlags & 0xdL) != 0) {

            this.comicInfoGroup.setVisibility(userReviewViewModelGoneComicInfo);
            this.reviewInfoGroup.setVisibility(userReviewViewModelGoneReview);
            this.reviewModifyButton.setVisibility(userReviewViewModelGoneComicInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
