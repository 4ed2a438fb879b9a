/*
 * Declares a chapter header cell for data binding: seven view references fixed at construction and
 * two bindable variables, a ContentItem and a ranking string, stored here but set by a concrete
 * subclass. Each static inflate or bind overload ends in the library's inflateInternal or bind
 * with one shared layout resource. When no component is passed it takes DataBindingUtil's default,
 * and the library returns the matching concrete binding.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ContentItem;

public abstract class CellChapterHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView chapterHeaderAd;

  @NonNull
  public final ConstraintLayout chapterHeaderBg;

  /**
   * The one view a binding expression drives in the subclass here: its visibility follows the
   * data's visible-gauge flag.
   */
  @NonNull
  public final LinearLayout chapterHeaderChargeLayout;

  @NonNull
  public final ImageView chapterHelp;

  @NonNull
  public final ProgressBar chapterProgress;

  @NonNull
  public final TextView chapterProgressNoticeInside;

  @NonNull
  public final LinearLayout chapterTextBannerLayout;

  /**
   * Set through setData and read by the subclass's executeBindings; a null item leaves the gauge
   * flag false.
   */
  @Bindable
  protected ContentItem mData;

  @Bindable
  protected String mRanking;

  /**
   * Views arrive already cast from slots of the array built by mapBindings in the subclass;
   * _localFieldCount is 0 there, so no observable fields are watched.
   */
  public CellChapterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chapterHeaderAd, ConstraintLayout chapterHeaderBg,
      LinearLayout chapterHeaderChargeLayout, ImageView chapterHelp, ProgressBar chapterProgress,
      TextView chapterProgressNoticeInside, LinearLayout chapterTextBannerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterHeaderAd = chapterHeaderAd;
    this.chapterHeaderBg = chapterHeaderBg;
    this.chapterHeaderChargeLayout = chapterHeaderChargeLayout;
    this.chapterHelp = chapterHelp;
    this.chapterProgress = chapterProgress;
    this.chapterProgressNoticeInside = chapterProgressNoticeInside;
    this.chapterTextBannerLayout = chapterTextBannerLayout;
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
  public static CellChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Two-step chain: this overload fills in the default component and the four-argument overload
    // does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellChapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellChapterHeaderBinding>inflateInternal(inflater, 2131558456, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CellChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellChapterHeaderBinding>inflateInternal(inflater, 2131558456, null, false, component);
  }

  public static CellChapterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellChapterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the existing view's binding through the library for this layout and narrows it to
    // this type.
    return (CellChapterHeaderBinding)bind(component, view, 2131558456);
  }
}
