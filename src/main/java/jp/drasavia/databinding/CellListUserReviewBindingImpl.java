/*
 * Copies one ReviewData row into the review cell's views. mapBindings resolves seventeen slots:
 * the root and ten bound views through tags that the constructor clears, and the rest by id. A
 * full refresh is then flagged. Of the four variables, only setViewmodel marks a dirty bit and
 * requests a rebind; the other setters just store. When bit 0x8 (viewmodel) or 0x10 (full refresh)
 * is set, executeBindings reads every ReviewData field, shows the delete button only for the same
 * user, and pushes text, color, thumbnail and profile icon. No observables are tracked, so changes
 * inside ReviewData appear only after another rebind.
 */
package jp.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.utils.Bindings;

public class CellListUserReviewBindingImpl extends CellListUserReviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 11 to 16 are views found by id that take no bound values, while slots 1 to 10 hold the
    // bound views.
    sViewsWithIds.put(R.id.user_info_layout, 11);
    sViewsWithIds.put(R.id.btn_good_round_view, 12);
    sViewsWithIds.put(R.id.good_round_view, 13);
    sViewsWithIds.put(R.id.good_count, 14);
    sViewsWithIds.put(R.id.gradient_view, 15);
    sViewsWithIds.put(R.id.more_read, 16);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CellListUserReviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 17 slots: the root at 0, the ten bound views at 1 to 10 and the six id-only views
    // at 11 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private CellListUserReviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (jp.drasavia.display.RoundImageView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[7]
        , (jp.drasavia.display.RoundImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (jp.drasavia.ui.userreview.LayoutedTextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (jp.drasavia.ui.views.CircleImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.TextView) bindings[2]
        );
    // Tags are cleared on the root and on each of the ten bound views once they are resolved.
    this.btnDelete.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.reviewComicArtistname.setTag(null);
    this.reviewComicBackground.setTag(null);
    this.reviewComicImage.setTag(null);
    this.reviewComicTitle.setTag(null);
    this.reviewContents.setTag(null);
    this.reviewRegdt.setTag(null);
    this.reviewSubject.setTag(null);
    this.userIconRoundView.setTag(null);
    this.userNickname.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 alone is enough, because executeBindings tests the 0x18 mask.
      mDirtyFlags = 0x10L;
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
    // Ids 6, 1, 5 and 9 select position, VIEW, mainviewmodel and viewmodel; 9 matches
    // notifyPropertyChanged(9) in setViewmodel.
    if (6 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (1 == variableId) {
      setVIEW((android.view.View) variable);
    }
    else if (5 == variableId) {
      setMainviewmodel((jp.drasavia.ui.userreview.UserReviewViewModel) variable);
    }
    else if (9 == variableId) {
      setViewmodel((jp.drasavia.ui.userreview.ReviewData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    // Only stores the value; no dirty bit is set and no rebind is requested.
    this.mPosition = Position;
  }
  @Override
  public void setVIEW(@Nullable android.view.View VIEW) {
    this.mVIEW = VIEW;
  }
  @Override
  public void setMainviewmodel(@Nullable jp.drasavia.ui.userreview.UserReviewViewModel Mainviewmodel) {
    this.mMainviewmodel = Mainviewmodel;
  }
  @Override
  public void setViewmodel(@Nullable jp.drasavia.ui.userreview.ReviewData Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      // Bit 0x8 is one of the two bits that executeBindings reacts to, so the new row is written
      // on the next rebind pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // These defaults are what the views get when viewmodel is null: null texts and URLs, color 0,
    // and isSameUser false, which hides the delete button.
    int viewmodelOwner = 0;
    java.lang.String viewmodelReviewSubject = null;
    java.lang.String viewmodelTitleName = null;
    java.lang.String viewmodelImgUrl = null;
    java.lang.String viewmodelNickname = null;
    java.lang.String viewmodelReviewContents = null;
    java.lang.String viewmodelTitleUrl = null;
    java.lang.String viewmodelReviewDate = null;
    int viewmodelBackGroundColor = 0;
    java.lang.String viewmodelArtistDispName = null;
    boolean viewmodelIsSameUser = false;

    synchronized(this) {
      // Taking and clearing the bits under the lock keeps a setViewmodel call made during binding
      // for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.drasavia.ui.userreview.ReviewData viewmodel = mViewmodel;

    if ((dirtyFlags & 0x18L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.reviewSubject
                    viewmodelReviewSubject = viewmodel.reviewSubject();
                    // read viewmodel.titleName
                    viewmodelTitleName = viewmodel.getTitleName();
                    // read viewmodel.imgUrl
                    viewmodelImgUrl = viewmodel.getImgUrl();
                    // read viewmodel.nickname
                    viewmodelNickname = viewmodel.getNickname();
                    // read viewmodel.reviewContents
                    viewmodelReviewContents = viewmodel.getReviewContents();
                    // read viewmodel.titleUrl
                    viewmodelTitleUrl = viewmodel.getTitleUrl();
                    // read viewmodel.reviewDate
                    viewmodelReviewDate = viewmodel.getReviewDate();
                    // read viewmodel.backGroundColor
                    viewmodelBackGroundColor = viewmodel.getBackGroundColor();
                    // read viewmodel.artistDispName
                    viewmodelArtistDispName = viewmodel.getArtistDispName();
                    // read viewmodel.isSameUser()
                    viewmodelIsSameUser = viewmodel.isSameUser();
                }
        // Bits 0x40 and 0x20 record whether isSameUser chose the visible or the gone branch, and
        // they go into the local copy only.
        if((dirtyFlags & 0x18L) != 0) {
            if(viewmodelIsSameUser) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


                // read viewmodel.isSameUser() ? View.VISIBLE : View.GONE
                viewmodelOwner = ((viewmodelIsSameUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x18L) != 0) {

            // For example, isSameUser true gives View.VISIBLE and the delete button shows. False,
            // including the null-viewmodel case, gives View.GONE, so the button takes no space in
            // the layout.
            this.btnDelete.setVisibility(viewmodelOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewComicArtistname, viewmodelArtistDispName);
            this.reviewComicBackground.setCardBackgroundColor(viewmodelBackGroundColor);
            // The thumbnail and profile icon go through the Bindings helpers, which receive null
            // URLs when there is no viewmodel.
            Bindings.setThumbnail(this.reviewComicImage, viewmodelTitleUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewComicTitle, viewmodelTitleName);
            // reviewContents is a LayoutedTextView, yet it is filled through the same
            // TextViewBindingAdapter as the plain TextViews.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewContents, viewmodelReviewContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewRegdt, viewmodelReviewDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewSubject, viewmodelReviewSubject);
            Bindings.setProfileIcon(this.userIconRoundView, viewmodelImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNickname, viewmodelNickname);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): VIEW
      flag 2 (0x4L): mainviewmodel
      flag 3 (0x8L): viewmodel
      flag 4 (0x10L): null
      flag 5 (0x20L): viewmodel.isSameUser() ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewmodel.isSameUser() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
