/*
 * Declares the data-binding shape of a chapter footer cell: three view references plus two
 * bindable variables, a ContentItem and a ranking string, whose storage is here but whose setters
 * are left to a concrete subclass. The static inflate and bind methods all funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. They use
 * DataBindingUtil's default component when none is given, so the library picks and builds the
 * concrete class.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ContentItem;

public abstract class CellChapterFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentHomeFooterText;

  @NonNull
  public final FrameLayout contentHomeFooterTextLayout;

  @NonNull
  public final TextView contentHomeFooterUnlock;

  /**
   * Written by the subclass's setData and read back through getData; null until set.
   */
  @Bindable
  protected ContentItem mData;

  @Bindable
  protected String mRanking;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the footer subclass
   * in this package passes 0.
   */
  public CellChapterFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentHomeFooterText, FrameLayout contentHomeFooterTextLayout,
      TextView contentHomeFooterUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHomeFooterText = contentHomeFooterText;
    this.contentHomeFooterTextLayout = contentHomeFooterTextLayout;
    this.contentHomeFooterUnlock = contentHomeFooterUnlock;
  }

  public abstract void setData(@Nullable ContentItem data);

  @Nullable
  public ContentItem getData() {
    return mData;
  }

  public abstract void setRanking(@Nullable String ranking);

  @Nullable
  public String getRanking() {
    return mRanking;
  }

  @NonNull
  public static CellChapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellChapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellChapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellChapterFooterBinding>inflateInternal(inflater, 2131558455, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellChapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellChapterFooterBinding>inflateInternal(inflater, 2131558455, null, false, component);
  }

  public static CellChapterFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellChapterFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind for this layout, then narrows the ViewDataBinding result to
    // this type.
    return (CellChapterFooterBinding)bind(component, view, 2131558455);
  }
}
