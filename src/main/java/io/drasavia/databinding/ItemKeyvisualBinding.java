/*
 * Holds typed references to the views of one inflated layout, plus two bindable inputs: a
 * ContentItem and a ContentModel. Callers set these inputs through the abstract setters.
 * ItemKeyvisualBindingImpl turns each set into a dirty bit and a scheduled rebind, and the getters
 * return the last stored value. Every static inflate and bind overload calls ViewDataBinding with
 * the same resource constant, using the default component unless one is passed in.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.library.view.image.FlexibleImageView;
import io.drasavia.model.ContentModel;
import io.drasavia.model.item.ContentItem;

public abstract class ItemKeyvisualBinding extends ViewDataBinding {
  @NonNull
  public final TextView chapterKeyvisualAuthor;

  @NonNull
  public final ImageView chapterKeyvisualBg;

  @NonNull
  public final FlexibleImageView chapterKeyvisualDim;

  @NonNull
  public final TextView chapterKeyvisualGenre;

  @NonNull
  public final FlexibleImageView chapterKeyvisualImage;

  @NonNull
  public final LinearLayout chapterKeyvisualInfo;

  @NonNull
  public final ConstraintLayout chapterKeyvisualLayout;

  @NonNull
  public final TextView chapterKeyvisualName;

  @NonNull
  public final TextView chapterKeyvisualOriginal;

  @NonNull
  public final LinearLayout chapterKeyvisualTextLayout;

  @NonNull
  public final TextView chapterKeyvisualViewcount;

  /**
   * Last value passed to setContent, read by the subclass when it rebinds; it is null until set,
   * and null is an accepted value.
   */
  @Bindable
  protected ContentItem mContent;

  @Bindable
  protected ContentModel mData;

  /**
   * Receives views the subclass has already looked up in the inflated tree and stores them in
   * final fields, so each reference is fixed for the life of the binding; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public ItemKeyvisualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chapterKeyvisualAuthor, ImageView chapterKeyvisualBg,
      FlexibleImageView chapterKeyvisualDim, TextView chapterKeyvisualGenre,
      FlexibleImageView chapterKeyvisualImage, LinearLayout chapterKeyvisualInfo,
      ConstraintLayout chapterKeyvisualLayout, TextView chapterKeyvisualName,
      TextView chapterKeyvisualOriginal, LinearLayout chapterKeyvisualTextLayout,
      TextView chapterKeyvisualViewcount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterKeyvisualAuthor = chapterKeyvisualAuthor;
    this.chapterKeyvisualBg = chapterKeyvisualBg;
    this.chapterKeyvisualDim = chapterKeyvisualDim;
    this.chapterKeyvisualGenre = chapterKeyvisualGenre;
    this.chapterKeyvisualImage = chapterKeyvisualImage;
    this.chapterKeyvisualInfo = chapterKeyvisualInfo;
    this.chapterKeyvisualLayout = chapterKeyvisualLayout;
    this.chapterKeyvisualName = chapterKeyvisualName;
    this.chapterKeyvisualOriginal = chapterKeyvisualOriginal;
    this.chapterKeyvisualTextLayout = chapterKeyvisualTextLayout;
    this.chapterKeyvisualViewcount = chapterKeyvisualViewcount;
  }

  /**
   * In ItemKeyvisualBindingImpl this stores the value into mContent, sets a dirty bit and requests
   * a rebind, so the views change on the next binding pass rather than inside this call.
   */
  public abstract void setContent(@Nullable ContentItem content);

  @Nullable
  public ContentItem getContent() {
    return mContent;
  }

  public abstract void setData(@Nullable ContentModel data);

  @Nullable
  public ContentModel getData() {
    return mData;
  }

  /**
   * Uses the default binding component; the inflated view is added to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same constant is passed by every inflate and bind overload here, so it must be changed
    // in all three places or the overloads would stop referring to one layout.
    return ViewDataBinding.<ItemKeyvisualBinding>inflateInternal(inflater, 2131558600, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKeyvisualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemKeyvisualBinding>inflateInternal(inflater, 2131558600, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one, using the default component.
   */
  public static ItemKeyvisualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKeyvisualBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should come from the layout this constant
    // names.
    return (ItemKeyvisualBinding)bind(component, view, 2131558600);
  }
}
