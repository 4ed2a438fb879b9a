/*
 * Declares the view handles and two bindable values for a comic viewer tail layout, leaving the
 * setters to a subclass. Every static inflate and bind factory goes to the base ViewDataBinding
 * with one fixed layout id, so the handles are filled by the concrete binding created for that
 * layout. The chapter item and over-scroll flag sit in protected fields that the subclass setters
 * write and the public getters read back.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ChapterItem;
import io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView;

public abstract class ItemComicViewerTailBinding extends ViewDataBinding {
  @NonNull
  public final AuthorCommentView authorCommentView;

  @NonNull
  public final LinearLayout detaiTailRecommendLayout;

  @NonNull
  public final RelativeLayout detailTailAdNativeLayout;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final TextView nextComicActionButton;

  @NonNull
  public final TextView nextComicName;

  @NonNull
  public final RoundImageView nextComicThumb;

  @NonNull
  public final RoundImageView nextMagazineThumb;

  @NonNull
  public final ComposeView overscrollComposeView;

  @NonNull
  public final TextView viewerComicReport;

  /**
   * Holds whatever the last setChapterItem call passed, null included, and stays null until a
   * setter runs.
   */
  @Bindable
  protected ChapterItem mChapterItem;

  /**
   * A boxed Boolean, so null is a third state besides true and false, and readers must not unbox
   * it directly.
   */
  @Bindable
  protected Boolean mIsOverScroll;

  /**
   * Stores each view handle as given and passes the root and local field count through to the base
   * class.
   */
  public ItemComicViewerTailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AuthorCommentView authorCommentView, LinearLayout detaiTailRecommendLayout,
      RelativeLayout detailTailAdNativeLayout, LinearLayout mainContentLayout,
      TextView nextComicActionButton, TextView nextComicName, RoundImageView nextComicThumb,
      RoundImageView nextMagazineThumb, ComposeView overscrollComposeView, TextView viewerComicReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorCommentView = authorCommentView;
    this.detaiTailRecommendLayout = detaiTailRecommendLayout;
    this.detailTailAdNativeLayout = detailTailAdNativeLayout;
    this.mainContentLayout = mainContentLayout;
    this.nextComicActionButton = nextComicActionButton;
    this.nextComicName = nextComicName;
    this.nextComicThumb = nextComicThumb;
    this.nextMagazineThumb = nextMagazineThumb;
    this.overscrollComposeView = overscrollComposeView;
    this.viewerComicReport = viewerComicReport;
  }

  /**
   * ItemComicViewerTailBindingImpl stores the value, sets a dirty bit and requests a rebind; the
   * getter alone never updates views.
   */
  public abstract void setChapterItem(@Nullable ChapterItem chapterItem);

  @Nullable
  public ChapterItem getChapterItem() {
    return mChapterItem;
  }

  public abstract void setIsOverScroll(@Nullable Boolean isOverScroll);

  @Nullable
  public Boolean getIsOverScroll() {
    return mIsOverScroll;
  }

  /**
   * These overloads supply DataBindingUtil's default component and delegate to the deprecated
   * overloads that take an explicit one.
   */
  @NonNull
  public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot false, the parent only supplies layout
    // params and the inflated root is not added to it.
    return ViewDataBinding.<ItemComicViewerTailBinding>inflateInternal(inflater, 2131558561, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemComicViewerTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemComicViewerTailBinding>inflateInternal(inflater, 2131558561, null, false, component);
  }

  public static ItemComicViewerTailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComicViewerTailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one, and the cast assumes
    // the base lookup returned a binding for this layout.
    return (ItemComicViewerTailBinding)bind(component, view, 2131558561);
  }
}
