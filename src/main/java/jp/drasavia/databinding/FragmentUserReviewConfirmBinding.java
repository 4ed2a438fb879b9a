/*
 * Declares the view handles and the view-model slot for the review confirmation layout, along with
 * static factories that either inflate fragment_user_review_confirm or bind a view that is already
 * inflated. Each factory hands off to the data binding library, which builds the concrete subclass
 * for this layout and passes the views to the protected constructor. That subclass implements
 * setUserReviewViewModel and pushes view-model data into these views.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.ui.userreview.UserReviewViewModel;

public abstract class FragmentUserReviewConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView artistName;

  @NonNull
  public final FrameLayout comicInfoBackLayout;

  @NonNull
  public final Group comicInfoGroup;

  @NonNull
  public final ConstraintLayout comicInfoLayout;

  @NonNull
  public final ImageView comicThumbnail;

  @NonNull
  public final TextView comicTitle;

  @NonNull
  public final TextView invalidNotice;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ScrollView reviewContent;

  @NonNull
  public final TextView reviewGoodInfo;

  @NonNull
  public final Group reviewInfoGroup;

  @NonNull
  public final TextView reviewModifyButton;

  @NonNull
  public final TextView reviewSubmitDate;

  @NonNull
  public final TextView reviewTitle;

  @Bindable
  protected UserReviewViewModel mUserReviewViewModel;

  /**
   * Views are taken in parameter order and stored as final, so they are fixed for the life of the
   * binding. _localFieldCount sizes the library's table of observed fields; the confirm subclass
   * passes 2.
   */
  protected FragmentUserReviewConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artistName, FrameLayout comicInfoBackLayout, Group comicInfoGroup,
      ConstraintLayout comicInfoLayout, ImageView comicThumbnail, TextView comicTitle,
      TextView invalidNotice, TextView noticeText, ScrollView reviewContent, TextView reviewGoodInfo,
      Group reviewInfoGroup, TextView reviewModifyButton, TextView reviewSubmitDate,
      TextView reviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.comicInfoBackLayout = comicInfoBackLayout;
    this.comicInfoGroup = comicInfoGroup;
    this.comicInfoLayout = comicInfoLayout;
    this.comicThumbnail = comicThumbnail;
    this.comicTitle = comicTitle;
    this.invalidNotice = invalidNotice;
    this.noticeText = noticeText;
    this.reviewContent = reviewContent;
    this.reviewGoodInfo = reviewGoodInfo;
    this.reviewInfoGroup = reviewInfoGroup;
    this.reviewModifyButton = reviewModifyButton;
    this.reviewSubmitDate = reviewSubmitDate;
    this.reviewTitle = reviewTitle;
  }

  /**
   * In the confirm subclass, passing null binds every text to null and treats both the confirm
   * flag and the validity check as false.
   */
  public abstract void setUserReviewViewModel(@Nullable UserReviewViewModel userReviewViewModel);

  @Nullable
  public UserReviewViewModel getUserReviewViewModel() {
    return mUserReviewViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentUserReviewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserReviewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes straight to inflateInternal together with this layout's resource
    // id.
    return ViewDataBinding.<FragmentUserReviewConfirmBinding>inflateInternal(inflater, R.layout.fragment_user_review_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserReviewConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given and nothing is attached, so the root view gets its layout parameters only
   * when it is later added somewhere.
   */
  @NonNull
  @Deprecated
  public static FragmentUserReviewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserReviewConfirmBinding>inflateInternal(inflater, R.layout.fragment_user_review_confirm, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_review_confirm layout; the library
   * looks up or creates the binding under this layout id.
   */
  public static FragmentUserReviewConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserReviewConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUserReviewConfirmBinding)bind(component, view, R.layout.fragment_user_review_confirm);
  }
}
