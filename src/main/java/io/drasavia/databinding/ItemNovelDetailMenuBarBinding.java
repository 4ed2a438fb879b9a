/*
 * Holds typed references to the views of one inflated layout, plus three bindable inputs: a
 * ChapterItem, a ContentItem and a Boolean flag. Nothing in this class reads those inputs. Storing
 * them, marking them dirty and rebinding are left to a subclass through the abstract setters, and
 * the getters return whatever was last stored. The static inflate and bind overloads all call
 * ViewDataBinding with one shared resource constant, using the default component unless one is
 * passed in.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.chapter.contentviewer.controller.CustomSlider;

/**
 * All 25 view fields are final and assigned once in the constructor, so a binding keeps the same
 * view objects for its whole life.
 */
public abstract class ItemNovelDetailMenuBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView directionImage;

  @NonNull
  public final TextView directionNotice;

  @NonNull
  public final RelativeLayout helpDirectionLayout;

  @NonNull
  public final ImageView novelSettingIcon;

  @NonNull
  public final LinearLayout novelSettingLayout;

  @NonNull
  public final TextView novelViewerBottomCurrentValue;

  @NonNull
  public final RelativeLayout novelViewerBottomLayoutSeekBar;

  @NonNull
  public final LinearLayout openComment;

  @NonNull
  public final ImageView tocList;

  @NonNull
  public final ImageView viewerMenuBottomComment;

  @NonNull
  public final TextView viewerMenuBottomCommentCount;

  @NonNull
  public final RelativeLayout viewerMenuBottomLayout;

  @NonNull
  public final RelativeLayout viewerMenuBottomMainLayout;

  @NonNull
  public final ImageView viewerMenuBottomNextImg;

  @NonNull
  public final TextView viewerMenuBottomNextText;

  @NonNull
  public final ImageView viewerMenuBottomPrevImg;

  @NonNull
  public final TextView viewerMenuBottomPrevText;

  @NonNull
  public final View viewerMenuBottomUnderbar;

  @NonNull
  public final ImageView viewerMenuTopBack;

  @NonNull
  public final TextView viewerMenuTopChapterTitle;

  @NonNull
  public final RelativeLayout viewerMenuTopLayout;

  @NonNull
  public final ImageView viewerMenuTopSubscribed;

  @NonNull
  public final LinearLayout viewerNextLayout;

  @NonNull
  public final LinearLayout viewerPrevLayout;

  @NonNull
  public final CustomSlider viewerSlider;

  /**
   * Stays null until a subclass stores a value; this class never assigns it outside the field
   * declaration.
   */
  @Bindable
  protected ChapterItem mChapterItem;

  /**
   * Unlike ItemKeyvisualBinding, where mData is a ContentModel, here mData holds a ContentItem, so
   * code that moves between the two bindings must not assume the same type.
   */
  @Bindable
  protected ContentItem mData;

  /**
   * Boxed, so it has three states: null before any value is stored, then true or false; a caller
   * that unboxes getIsTocData() gets a NullPointerException while it is still null.
   */
  @Bindable
  protected Boolean mIsTocData;

  /**
   * Arguments are assigned by position, so a subclass must pass the views in exactly this order;
   * neighbouring parameters of the same type, such as the ImageView and TextView pairs, would
   * compile even if swapped.
   */
  public ItemNovelDetailMenuBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView directionImage, TextView directionNotice, RelativeLayout helpDirectionLayout,
      ImageView novelSettingIcon, LinearLayout novelSettingLayout,
      TextView novelViewerBottomCurrentValue, RelativeLayout novelViewerBottomLayoutSeekBar,
      LinearLayout openComment, ImageView tocList, ImageView viewerMenuBottomComment,
      TextView viewerMenuBottomCommentCount, RelativeLayout viewerMenuBottomLayout,
      RelativeLayout viewerMenuBottomMainLayout, ImageView viewerMenuBottomNextImg,
      TextView viewerMenuBottomNextText, ImageView viewerMenuBottomPrevImg,
      TextView viewerMenuBottomPrevText, View viewerMenuBottomUnderbar,
      ImageView viewerMenuTopBack, TextView viewerMenuTopChapterTitle,
      RelativeLayout viewerMenuTopLayout, ImageView viewerMenuTopSubscribed,
      LinearLayout viewerNextLayout, LinearLayout viewerPrevLayout, CustomSlider viewerSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionImage = directionImage;
    this.directionNotice = directionNotice;
    this.helpDirectionLayout = helpDirectionLayout;
    this.novelSettingIcon = novelSettingIcon;
    this.novelSettingLayout = novelSettingLayout;
    this.novelViewerBottomCurrentValue = novelViewerBottomCurrentValue;
    this.novelViewerBottomLayoutSeekBar = novelViewerBottomLayoutSeekBar;
    this.openComment = openComment;
    this.tocList = tocList;
    this.viewerMenuBottomComment = viewerMenuBottomComment;
    this.viewerMenuBottomCommentCount = viewerMenuBottomCommentCount;
    this.viewerMenuBottomLayout = viewerMenuBottomLayout;
    this.viewerMenuBottomMainLayout = viewerMenuBottomMainLayout;
    this.viewerMenuBottomNextImg = viewerMenuBottomNextImg;
    this.viewerMenuBottomNextText = viewerMenuBottomNextText;
    this.viewerMenuBottomPrevImg = viewerMenuBottomPrevImg;
    this.viewerMenuBottomPrevText = viewerMenuBottomPrevText;
    this.viewerMenuBottomUnderbar = viewerMenuBottomUnderbar;
    this.viewerMenuTopBack = viewerMenuTopBack;
    this.viewerMenuTopChapterTitle = viewerMenuTopChapterTitle;
    this.viewerMenuTopLayout = viewerMenuTopLayout;
    this.viewerMenuTopSubscribed = viewerMenuTopSubscribed;
    this.viewerNextLayout = viewerNextLayout;
    this.viewerPrevLayout = viewerPrevLayout;
    this.viewerSlider = viewerSlider;
  }

  /**
   * Abstract: the subclass decides how a new chapter reaches mChapterItem and when the views
   * refresh.
   */
  public abstract void setChapterItem(@Nullable ChapterItem chapterItem);

  @Nullable
  public ChapterItem getChapterItem() {
    return mChapterItem;
  }

  public abstract void setData(@Nullable ContentItem data);

  @Nullable
  public ContentItem getData() {
    return mData;
  }

  /**
   * Accepts null, which stays a separate value from false for mIsTocData.
   */
  public abstract void setIsTocData(@Nullable Boolean isTocData);

  @Nullable
  public Boolean getIsTocData() {
    return mIsTocData;
  }

  /**
   * Uses the default component; root may be null, and the view is added to it only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemNovelDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNovelDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same constant as the other inflate and bind overloads in this class; all three must change
    // together so they keep referring to one layout.
    return ViewDataBinding.<ItemNovelDetailMenuBarBinding>inflateInternal(inflater, 2131558608, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNovelDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNovelDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNovelDetailMenuBarBinding>inflateInternal(inflater, 2131558608, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one, using the default component.
   */
  public static ItemNovelDetailMenuBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNovelDetailMenuBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should come from the layout this constant
    // names.
    return (ItemNovelDetailMenuBarBinding)bind(component, view, 2131558608);
  }
}
