/*
 * Abstract data-binding holder for the comics viewer layout. It exposes eleven views, including
 * the pager, the two next-page layouts, the progress views and the magazine menu bar. It also
 * declares three bindable variables: an over-scroll flag, a trial flag and a
 * ContentViewerViewModel. Setters are abstract and the getters return the last stored value.
 * inflate and bind follow the usual pattern through ViewDataBinding.inflateInternal, using the
 * default component when none is given. In FragmentComicsViewerLayoutBindingImpl only the
 * over-scroll flag changes the views.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.drasavia.R;
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel;
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar;

public abstract class FragmentComicsViewerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MagazineViewMenuBar magazineMenuView;

  @NonNull
  public final LinearLayout nextHorizonLayout;

  @NonNull
  public final LinearLayout nextHorizonLayoutLtr;

  @NonNull
  public final ImageView nextTextView;

  @NonNull
  public final ImageView nextTextViewLtr;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatTextView progressPercent;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Boxed and nullable. When FragmentComicsViewerLayoutBindingImpl applies it, a null value is
   * unboxed as false.
   */
  @Bindable
  protected Boolean mIsAbleOverScroll;

  /**
   * Stored by the subclass setter but never read by its executeBindings.
   */
  @Bindable
  protected Boolean mIsTrial;

  /**
   * Stored without a dirty bit or a rebind, so setting it does not change any view.
   */
  @Bindable
  protected ContentViewerViewModel mData;

  /**
   * Views arrive already located from the subclass's slot array. Argument order must match the
   * slot order that the subclass passes.
   */
  public FragmentComicsViewerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline endGuideline, MagazineViewMenuBar magazineMenuView,
      LinearLayout nextHorizonLayout, LinearLayout nextHorizonLayoutLtr, ImageView nextTextView,
      ImageView nextTextViewLtr, RelativeLayout pagerLayout,
      LinearProgressIndicator progressIndicator, AppCompatTextView progressPercent,
      Guideline startGuideline, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.magazineMenuView = magazineMenuView;
    this.nextHorizonLayout = nextHorizonLayout;
    this.nextHorizonLayoutLtr = nextHorizonLayoutLtr;
    this.nextTextView = nextTextView;
    this.nextTextViewLtr = nextTextViewLtr;
    this.pagerLayout = pagerLayout;
    this.progressIndicator = progressIndicator;
    this.progressPercent = progressPercent;
    this.startGuideline = startGuideline;
    this.viewPager = viewPager;
  }

  /**
   * In FragmentComicsViewerLayoutBindingImpl this stores the value, marks dirty bit 0x2, notifies
   * listeners and requests a rebind.
   */
  public abstract void setIsAbleOverScroll(@Nullable Boolean isAbleOverScroll);

  /**
   * Returns only the stored field. Nothing is read back from the views.
   */
  @Nullable
  public Boolean getIsAbleOverScroll() {
    return mIsAbleOverScroll;
  }

  /**
   * In FragmentComicsViewerLayoutBindingImpl this only stores the value.
   */
  public abstract void setIsTrial(@Nullable Boolean isTrial);

  @Nullable
  public Boolean getIsTrial() {
    return mIsTrial;
  }

  /**
   * In FragmentComicsViewerLayoutBindingImpl this only stores the model. There is no notification
   * and no rebind.
   */
  public abstract void setData(@Nullable ContentViewerViewModel data);

  @Nullable
  public ContentViewerViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attach.
    return ViewDataBinding.<FragmentComicsViewerLayoutBinding>inflateInternal(inflater, R.layout.fragment_comics_viewer_layout, null, false, component);
  }

  @NonNull
  public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComicsViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentComicsViewerLayoutBinding>inflateInternal(inflater, R.layout.fragment_comics_viewer_layout, root, attachToRoot, component);
  }

  public static FragmentComicsViewerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComicsViewerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_comics_viewer_layout tree.
    return (FragmentComicsViewerLayoutBinding)bind(component, view, R.layout.fragment_comics_viewer_layout);
  }
}
