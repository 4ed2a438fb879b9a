/*
 * Declares typed fields for the views of view_author_comment_banner and five bindable values: a
 * banner item, an author role string, an author comment and two Boolean flags. A subclass turns
 * these values into view state. Each value has a concrete getter that reads its protected field
 * and an abstract setter, so the subclass decides how a change is stored and redrawn. The static
 * inflate and bind overloads all go through ViewDataBinding with this layout's id, using
 * DataBindingUtil's default component unless one is passed.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.FlexibleImageView;
import io.drasavia.model.item.AuthorComment;
import io.drasavia.model.item.BannerItem;

public abstract class ViewAuthorCommentBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorCommentBodyScrollView;

  @NonNull
  public final TextView authorCommentBodyView;

  @NonNull
  public final ImageView authorCommentTailView;

  @NonNull
  public final TextView authorLabel;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final LinearLayout commentsBg;

  @NonNull
  public final ImageView commentsImage;

  @NonNull
  public final CardView commentsImageBg;

  @NonNull
  public final FlexibleImageView viewerBottomBanner;

  /**
   * Bindable fields start null, so each getter returns null until the matching setter has run.
   */
  @Bindable
  protected BannerItem mBannerItem;

  @Bindable
  protected String mAuthorRole;

  @Bindable
  protected AuthorComment mAuthorComment;

  /**
   * Boxed Booleans: null is possible alongside true and false, and readers must allow for it.
   */
  @Bindable
  protected Boolean mIsLandscape;

  @Bindable
  protected Boolean mIsComic;

  /**
   * The view fields are final, so the set of views is fixed for the lifetime of the binding.
   */
  public ViewAuthorCommentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorCommentBodyScrollView, TextView authorCommentBodyView,
      ImageView authorCommentTailView, TextView authorLabel, TextView authorName,
      LinearLayout commentsBg, ImageView commentsImage, CardView commentsImageBg,
      FlexibleImageView viewerBottomBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorCommentBodyScrollView = authorCommentBodyScrollView;
    this.authorCommentBodyView = authorCommentBodyView;
    this.authorCommentTailView = authorCommentTailView;
    this.authorLabel = authorLabel;
    this.authorName = authorName;
    this.commentsBg = commentsBg;
    this.commentsImage = commentsImage;
    this.commentsImageBg = commentsImageBg;
    this.viewerBottomBanner = viewerBottomBanner;
  }

  /**
   * Abstract: the getter below returns whatever the subclass stores in mBannerItem.
   */
  public abstract void setBannerItem(@Nullable BannerItem value);

  @Nullable
  public BannerItem getBannerItem() {
    return mBannerItem;
  }

  public abstract void setAuthorRole(@Nullable String value);

  @Nullable
  public String getAuthorRole() {
    return mAuthorRole;
  }

  public abstract void setAuthorComment(@Nullable AuthorComment value);

  @Nullable
  public AuthorComment getAuthorComment() {
    return mAuthorComment;
  }

  public abstract void setIsLandscape(@Nullable Boolean value);

  @Nullable
  public Boolean getIsLandscape() {
    return mIsLandscape;
  }

  public abstract void setIsComic(@Nullable Boolean value);

  @Nullable
  public Boolean getIsComic() {
    return mIsComic;
  }

  @NonNull
  public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; either way the binding returned is for
    // this layout.
    return ViewDataBinding.<ViewAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.view_author_comment_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewAuthorCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ViewAuthorCommentBannerBinding>inflateInternal(inflater, R.layout.view_author_comment_banner, null, false, component);
  }

  public static ViewAuthorCommentBannerBinding bind(@NonNull View view) {
    // Binds an existing view tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAuthorCommentBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAuthorCommentBannerBinding)bind(component, view, R.layout.view_author_comment_banner);
  }
}
