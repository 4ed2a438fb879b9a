/*
 * Declares the content viewer layout's binding: typed references to its scroll view, top and
 * bottom menu bars, fast-scroll indicator views and image reload button, plus a
 * ContentViewerViewModel slot for the layout's data variable. Every inflate and bind overload
 * resolves through ViewDataBinding with R.layout.fragment_detail. When no component is given, the
 * component defaults to DataBindingUtil.getDefaultComponent(). The views come in through the
 * constructor from the concrete subclass, which also implements setData.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel;
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuBottomBar;
import io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuTopBar;
import io.drasavia.ui.chapter.contentviewer.item.ComicViewerScrollView;

public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout detailMenuFastscroll;

  @NonNull
  public final ImageView detailMenuFastscrollCurrent;

  @NonNull
  public final TextView detailMenuFastscrollPosition;

  @NonNull
  public final AppCompatImageView imageReloadBtn;

  @NonNull
  public final ComicViewMenuBottomBar menuBottomBar;

  @NonNull
  public final ComicViewMenuTopBar menuTopBar;

  @NonNull
  public final ComicViewerScrollView scrollView;

  /**
   * Holds the last view model passed to setData; getData returns it, and it is null until one is
   * set.
   */
  @Bindable
  protected ContentViewerViewModel mData;

  /**
   * Receives the views in the order the subclass passes them from its bindings array;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout detailMenuFastscroll, ImageView detailMenuFastscrollCurrent,
      TextView detailMenuFastscrollPosition, AppCompatImageView imageReloadBtn,
      ComicViewMenuBottomBar menuBottomBar, ComicViewMenuTopBar menuTopBar,
      ComicViewerScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailMenuFastscroll = detailMenuFastscroll;
    this.detailMenuFastscrollCurrent = detailMenuFastscrollCurrent;
    this.detailMenuFastscrollPosition = detailMenuFastscrollPosition;
    this.imageReloadBtn = imageReloadBtn;
    this.menuBottomBar = menuBottomBar;
    this.menuTopBar = menuTopBar;
    this.scrollView = scrollView;
  }

  /**
   * Implemented by the subclass, which only stores the value in mData.
   */
  public abstract void setData(@Nullable ContentViewerViewModel data);

  @Nullable
  public ContentViewerViewModel getData() {
    return mData;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, and the result type comes
    // from the generic parameter.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * Use this for a view already inflated from fragment_detail, because the cast relies on the
   * binding that ViewDataBinding.bind picks for that layout id.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
