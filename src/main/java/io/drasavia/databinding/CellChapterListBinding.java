/*
 * Declares the binding for the chapter-list cell layout R.layout.cell_chapter_list. It holds final
 * references to the eight views the layout exposes and two bindable variables, data and titleId,
 * whose setters a subclass implements. The static inflate overloads build the views from that
 * layout, and the bind overloads wrap a view that is already inflated. Every overload ends in a
 * library call that takes the layout id and a binding component, using
 * DataBindingUtil.getDefaultComponent() when the caller gives none.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ChapterItem;

public abstract class CellChapterListBinding extends ViewDataBinding {
  @NonNull
  public final View chapterBorderLeft;

  @NonNull
  public final TextView chapterDate;

  @NonNull
  public final RoundImageView chapterImageview;

  @NonNull
  public final ConstraintLayout chapterList;

  @NonNull
  public final ImageView chapterMark;

  @NonNull
  public final TextView chapterStatus;

  @NonNull
  public final TextView chapterStatusSub;

  @NonNull
  public final TextView chapterTitle;

  /**
   * Item shown in the cell. A subclass writes it in setData, and getData returns the last value
   * set, or null before any set.
   */
  @Bindable
  protected ChapterItem mData;

  /**
   * Returned by getTitleId and may be null; the subclass's setTitleId decides how it is stored.
   */
  @Bindable
  protected Integer mTitleId;

  /**
   * The eight view arguments arrive in field order and are stored as given; the component, root
   * and local field count go to the superclass.
   */
  public CellChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View chapterBorderLeft, TextView chapterDate, RoundImageView chapterImageview,
      ConstraintLayout chapterList, ImageView chapterMark, TextView chapterStatus,
      TextView chapterStatusSub, TextView chapterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterBorderLeft = chapterBorderLeft;
    this.chapterDate = chapterDate;
    this.chapterImageview = chapterImageview;
    this.chapterList = chapterList;
    this.chapterMark = chapterMark;
    this.chapterStatus = chapterStatus;
    this.chapterStatusSub = chapterStatusSub;
    this.chapterTitle = chapterTitle;
  }

  public abstract void setData(@Nullable ChapterItem data);

  @Nullable
  public ChapterItem getData() {
    return mData;
  }

  public abstract void setTitleId(@Nullable Integer titleId);

  @Nullable
  public Integer getTitleId() {
    return mTitleId;
  }

  @NonNull
  public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so the layout is
    // inflated into the given parent under the given attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellChapterListBinding>inflateInternal(inflater, R.layout.cell_chapter_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<CellChapterListBinding>inflateInternal(inflater, R.layout.cell_chapter_list, null, false, component);
  }

  public static CellChapterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellChapterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is then cast
    // to this class.
    return (CellChapterListBinding)bind(component, view, R.layout.cell_chapter_list);
  }
}
