/*
 * Binds one review cell of the cell_list_user_review layout through sixteen typed view fields and
 * four bindable variables: a position, a View, the UserReviewViewModel and the row's ReviewData.
 * The static inflate and bind factories resolve R.layout.cell_list_user_review through
 * ViewDataBinding. That returns the concrete subclass, which assigns the views and copies
 * ReviewData values into them on rebind. The four setters are abstract, so the subclass decides
 * which of them schedule a rebind.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.display.RoundImageView;
import jp.drasavia.ui.userreview.LayoutedTextView;
import jp.drasavia.ui.userreview.ReviewData;
import jp.drasavia.ui.userreview.UserReviewViewModel;
import jp.drasavia.ui.views.CircleImageView;

public abstract class CellListUserReviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final RoundImageView btnGoodRoundView;

  @NonNull
  public final TextView goodCount;

  @NonNull
  public final ImageView goodRoundView;

  @NonNull
  public final FrameLayout gradientView;

  @NonNull
  public final TextView moreRead;

  @NonNull
  public final TextView reviewComicArtistname;

  @NonNull
  public final RoundImageView reviewComicBackground;

  @NonNull
  public final ImageView reviewComicImage;

  @NonNull
  public final TextView reviewComicTitle;

  @NonNull
  public final LayoutedTextView reviewContents;

  @NonNull
  public final TextView reviewRegdt;

  @NonNull
  public final TextView reviewSubject;

  @NonNull
  public final CircleImageView userIconRoundView;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userNickname;

  /**
   * Row index held for the cell and returned by getPosition; it is boxed and so may be null.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * View reference passed in as a layout variable and returned by getVIEW.
   */
  @Bindable
  protected View mVIEW;

  /**
   * Screen-level model held alongside the per-row ReviewData in mViewmodel.
   */
  @Bindable
  protected UserReviewViewModel mMainviewmodel;

  /**
   * Per-row data whose values the subclass writes into the text, image and color views.
   */
  @Bindable
  protected ReviewData mViewmodel;

  /**
   * The parameters follow alphabetical field order, not slot order, so the subclass must cast each
   * bindings slot into the matching position.
   */
  protected CellListUserReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, RoundImageView btnGoodRoundView, TextView goodCount,
      ImageView goodRoundView, FrameLayout gradientView, TextView moreRead,
      TextView reviewComicArtistname, RoundImageView reviewComicBackground,
      ImageView reviewComicImage, TextView reviewComicTitle, LayoutedTextView reviewContents,
      TextView reviewRegdt, TextView reviewSubject, CircleImageView userIconRoundView,
      ConstraintLayout userInfoLayout, TextView userNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnGoodRoundView = btnGoodRoundView;
    this.goodCount = goodCount;
    this.goodRoundView = goodRoundView;
    this.gradientView = gradientView;
    this.moreRead = moreRead;
    this.reviewComicArtistname = reviewComicArtistname;
    this.reviewComicBackground = reviewComicBackground;
    this.reviewComicImage = reviewComicImage;
    this.reviewComicTitle = reviewComicTitle;
    this.reviewContents = reviewContents;
    this.reviewRegdt = reviewRegdt;
    this.reviewSubject = reviewSubject;
    this.userIconRoundView = userIconRoundView;
    this.userInfoLayout = userInfoLayout;
    this.userNickname = userNickname;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVIEW(@Nullable View VIEW);

  @Nullable
  public View getVIEW() {
    return mVIEW;
  }

  public abstract void setMainviewmodel(@Nullable UserReviewViewModel mainviewmodel);

  @Nullable
  public UserReviewViewModel getMainviewmodel() {
    return mMainviewmodel;
  }

  public abstract void setViewmodel(@Nullable ReviewData viewmodel);

  @Nullable
  public ReviewData getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static CellListUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; passing a parent with attachToRoot false gives
    // the cell layout params without adding it to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellListUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellListUserReviewBinding>inflateInternal(inflater, R.layout.cell_list_user_review, root, attachToRoot, component);
  }

  @NonNull
  public static CellListUserReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellListUserReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params.
    return ViewDataBinding.<CellListUserReviewBinding>inflateInternal(inflater, R.layout.cell_list_user_review, null, false, component);
  }

  public static CellListUserReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellListUserReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing cell view by layout id and casts it to this type.
    return (CellListUserReviewBinding)bind(component, view, R.layout.cell_list_user_review);
  }
}
