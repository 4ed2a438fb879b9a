/*
 * Declares twelve view handles for a viewer bottom menu bar layout plus one bindable chapter item.
 * A subclass implements setData, and the public getter reads the protected field that setData
 * writes. The static inflate and bind factories all resolve through the base ViewDataBinding with
 * one fixed layout id, and the non-deprecated overloads supply DataBindingUtil's default
 * component.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ChapterItem;

public abstract class ItemDetailMenuBottomBarBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ComposeView floatingMessage;

  @NonNull
  public final LinearLayout openComment;

  @NonNull
  public final ImageView viewerMenuBottomComment;

  /**
   * Of the twelve handles, this text view is the only one the binding pass writes to; callers set
   * up the others themselves.
   */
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
  public final LinearLayout viewerNextLayout;

  @NonNull
  public final LinearLayout viewerPrevLayout;

  /**
   * Backs setData and getData, and is null until setData is called.
   */
  @Bindable
  protected ChapterItem mData;

  /**
   * Assigns each handle once, and because all twelve are final, a different view needs a new
   * binding.
   */
  public ItemDetailMenuBottomBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ComposeView floatingMessage, LinearLayout openComment,
      ImageView viewerMenuBottomComment, TextView viewerMenuBottomCommentCount,
      RelativeLayout viewerMenuBottomLayout, ImageView viewerMenuBottomNextImg,
      TextView viewerMenuBottomNextText, ImageView viewerMenuBottomPrevImg,
      TextView viewerMenuBottomPrevText, LinearLayout viewerNextLayout,
      LinearLayout viewerPrevLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.floatingMessage = floatingMessage;
    this.openComment = openComment;
    this.viewerMenuBottomComment = viewerMenuBottomComment;
    this.viewerMenuBottomCommentCount = viewerMenuBottomCommentCount;
    this.viewerMenuBottomLayout = viewerMenuBottomLayout;
    this.viewerMenuBottomNextImg = viewerMenuBottomNextImg;
    this.viewerMenuBottomNextText = viewerMenuBottomNextText;
    this.viewerMenuBottomPrevImg = viewerMenuBottomPrevImg;
    this.viewerMenuBottomPrevText = viewerMenuBottomPrevText;
    this.viewerNextLayout = viewerNextLayout;
    this.viewerPrevLayout = viewerPrevLayout;
  }

  /**
   * The implementation records the item, sets a dirty bit and requests a rebind that refreshes the
   * comment count text.
   */
  public abstract void setData(@Nullable ChapterItem data);

  @Nullable
  public ChapterItem getData() {
    return mData;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the inflated root is not
   * added to it.
   */
  @NonNull
  public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDetailMenuBottomBarBinding>inflateInternal(inflater, 2131558563, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  @Deprecated
  public static ItemDetailMenuBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDetailMenuBottomBarBinding>inflateInternal(inflater, 2131558563, null, false, component);
  }

  public static ItemDetailMenuBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout, using the fixed layout id to select the
   * binding.
   */
  @Deprecated
  public static ItemDetailMenuBottomBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDetailMenuBottomBarBinding)bind(component, view, 2131558563);
  }
}
