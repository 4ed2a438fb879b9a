/*
 * Declares the views of the review writing layout: two EditText fields for the title and contents,
 * each paired with a count text, plus the comic's title, artist name, thumbnail and a divider. It
 * also holds a slot for the view model. Static factories inflate fragment_user_review_write or
 * bind an existing view through the data binding library, which creates the concrete subclass that
 * implements setUserReviewViewModel.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.ui.userreview.UserReviewViewModel;

public abstract class FragmentUserReviewWriteBinding extends ViewDataBinding {
  @NonNull
  public final TextView artistName;

  @NonNull
  public final ConstraintLayout comicInfoLayout;

  @NonNull
  public final ImageView comicThumbnail;

  @NonNull
  public final TextView comicTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText reviewContents;

  @NonNull
  public final TextView reviewContentsCount;

  @NonNull
  public final EditText reviewTitle;

  @NonNull
  public final TextView reviewTitleCount;

  /**
   * Holds whatever setUserReviewViewModel stored. getUserReviewViewModel returns it unchanged, and
   * it is null until set.
   */
  @Bindable
  protected UserReviewViewModel mUserReviewViewModel;

  /**
   * Views are assigned once, in parameter order, and kept final. _localFieldCount sizes the
   * library's table of observed fields.
   */
  protected FragmentUserReviewWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artistName, ConstraintLayout comicInfoLayout, ImageView comicThumbnail,
      TextView comicTitle, View divider, EditText reviewContents, TextView reviewContentsCount,
      EditText reviewTitle, TextView reviewTitleCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.comicInfoLayout = comicInfoLayout;
    this.comicThumbnail = comicThumbnail;
    this.comicTitle = comicTitle;
    this.divider = divider;
    this.reviewContents = reviewContents;
    this.reviewContentsCount = reviewContentsCount;
    this.reviewTitle = reviewTitle;
    this.reviewTitleCount = reviewTitleCount;
  }

  public abstract void setUserReviewViewModel(@Nullable UserReviewViewModel userReviewViewModel);

  @Nullable
  public UserReviewViewModel getUserReviewViewModel() {
    return mUserReviewViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view.
   */
  @NonNull
  public static FragmentUserReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserReviewWriteBinding>inflateInternal(inflater, R.layout.fragment_user_review_write, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view gets its layout parameters only from wherever it is later
   * added.
   */
  @NonNull
  @Deprecated
  public static FragmentUserReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserReviewWriteBinding>inflateInternal(inflater, R.layout.fragment_user_review_write, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_review_write layout.
   */
  public static FragmentUserReviewWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserReviewWriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (FragmentUserReviewWriteBinding)bind(component, view, R.layout.fragment_user_review_write);
  }
}
