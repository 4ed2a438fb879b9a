/*
 * Holds typed references to the six views of the cell_viewer_content_recommend layout, together
 * with the ElementItem they display. Its static factories inflate that layout or bind to an
 * existing view of it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.cell_viewer_content_recommend, and that call returns the
 * concrete subclass that implements setData. The three read-later views are exposed for callers to
 * use; in the subclass, only the other three receive values from the item.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;

public abstract class CellViewerContentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeContentAdditionalText;

  @NonNull
  public final RoundImageView homeContentBigRoundimage;

  @NonNull
  public final TextView homeContentViewCount;

  @NonNull
  public final LinearLayout readLaterButton;

  @NonNull
  public final ImageView readLaterButtonIcon;

  @NonNull
  public final TextView readLaterButtonText;

  /**
   * Item currently shown, null until setData runs; getData returns it as stored.
   */
  @Bindable
  protected ElementItem mData;

  /**
   * Takes the views in the order additional text, image, view count, read-later button, its icon
   * and its text; the subclass supplies 0 as the local field count.
   */
  public CellViewerContentRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView homeContentAdditionalText,
      RoundImageView homeContentBigRoundimage, TextView homeContentViewCount,
      LinearLayout readLaterButton, ImageView readLaterButtonIcon, TextView readLaterButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentAdditionalText = homeContentAdditionalText;
    this.homeContentBigRoundimage = homeContentBigRoundimage;
    this.homeContentViewCount = homeContentViewCount;
    this.readLaterButton = readLaterButton;
    this.readLaterButtonIcon = readLaterButtonIcon;
    this.readLaterButtonText = readLaterButtonText;
  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  /**
   * Inflates under an optional parent with the default binding component, which only the
   * deprecated overload lets a caller replace.
   */
  @NonNull
  public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CellViewerContentRecommendBinding>inflateInternal(inflater, R.layout.cell_viewer_content_recommend, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attachment, so the caller must place the returned root view.
   */
  @NonNull
  public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellViewerContentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellViewerContentRecommendBinding>inflateInternal(inflater, R.layout.cell_viewer_content_recommend, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new hierarchy.
   */
  public static CellViewerContentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellViewerContentRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellViewerContentRecommendBinding)bind(component, view, R.layout.cell_viewer_content_recommend);
  }
}
