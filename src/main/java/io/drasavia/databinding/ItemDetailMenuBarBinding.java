/*
 * Declares the views of a detail menu bar layout and its bindable ChapterItem variable, leaving
 * setData for a subclass to implement. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Callers get a fully built binding whose
 * public final fields point at the layout's views.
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

public abstract class ItemDetailMenuBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout detailMenuFastscroll;
  @NonNull
  public final ImageView detailMenuFastscrollCurrent;
  @NonNull
  public final TextView detailMenuFastscrollPosition;
  @NonNull
  public final View divider;
  @NonNull
  public final LinearLayout openComment;
  @NonNull
  public final ImageView viewerMenuBottomComment;
  @NonNull
  public final TextView viewerMenuBottomCommentCount;
  @NonNull
  public final RelativeLayout viewerMenuBottomLayout;
  @NonNull
  public final ImageView viewerMenuBottomNextImg;
  @NonNull
  public final TextView viewerMenuBottomNextText;
  @NonNull
  public final ImageView viewerMenuBottomPrevImg;
  @NonNull
  public final TextView viewerMenuBottomPrevText;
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
  /**
   * Protected so the subclass's setData can store into it; getData returns the value last set, or
   * null before any set.
   */
  @Bindable
  protected ChapterItem mData;

  /**
   * Stores each view for direct use by callers; the local field count goes to the base class,
   * which sizes its observer tracking from it.
   */
  public ItemDetailMenuBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout detailMenuFastscroll, ImageView detailMenuFastscrollCurrent,
      TextView detailMenuFastscrollPosition, View divider, LinearLayout openComment,
      ImageView viewerMenuBottomComment, TextView viewerMenuBottomCommentCount,
      RelativeLayout viewerMenuBottomLayout, ImageView viewerMenuBottomNextImg,
      TextView viewerMenuBottomNextText, ImageView viewerMenuBottomPrevImg,
      TextView viewerMenuBottomPrevText, ImageView viewerMenuTopBack,
      TextView viewerMenuTopChapterTitle, RelativeLayout viewerMenuTopLayout,
      ImageView viewerMenuTopSubscribed, LinearLayout viewerNextLayout,
      LinearLayout viewerPrevLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailMenuFastscroll = detailMenuFastscroll;
    this.detailMenuFastscrollCurrent = detailMenuFastscrollCurrent;
    this.detailMenuFastscrollPosition = detailMenuFastscrollPosition;
    this.divider = divider;
    this.openComment = openComment;
    this.viewerMenuBottomComment = viewerMenuBottomComment;
    this.viewerMenuBottomCommentCount = viewerMenuBottomCommentCount;
    this.viewerMenuBottomLayout = viewerMenuBottomLayout;
    this.viewerMenuBottomNextImg = viewerMenuBottomNextImg;
    this.viewerMenuBottomNextText = viewerMenuBottomNextText;
    this.viewerMenuBottomPrevImg = viewerMenuBottomPrevImg;
    this.viewerMenuBottomPrevText = viewerMenuBottomPrevText;
    this.viewerMenuTopBack = viewerMenuTopBack;
    this.viewerMenuTopChapterTitle = viewerMenuTopChapterTitle;
    this.viewerMenuTopLayout = viewerMenuTopLayout;
    this.viewerMenuTopSubscribed = viewerMenuTopSubscribed;
    this.viewerNextLayout = viewerNextLayout;
    this.viewerPrevLayout = viewerPrevLayout;
  }

  @NonNull
  public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that the data binding library
    // creates for it.
    return ViewDataBinding.<ItemDetailMenuBarBinding>inflateInternal(inflater, 2131558591, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDetailMenuBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailMenuBarBinding>inflateInternal(inflater, 2131558591, null, false, component);
  }

  public static ItemDetailMenuBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailMenuBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this same layout, or the binding found for it can't be cast to this
    // type.
    return (ItemDetailMenuBarBinding)bind(component, view, 2131558591);
  }

  @Nullable
  public ChapterItem getData() {
    return mData;
  }

  /**
   * Implementations store the chapter and schedule the views to refresh from it.
   */
  public abstract void setData(@Nullable ChapterItem Data);
}
