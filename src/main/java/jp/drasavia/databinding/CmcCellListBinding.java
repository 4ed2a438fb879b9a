/*
 * Exposes the nineteen id-bearing views of the cmc_cell_list layout as typed final fields, along
 * with one optional CMCWrapperView variable. Code outside obtains an instance through the static
 * inflate or bind methods. Those run ViewDataBinding's own inflation or lookup for
 * R.layout.cmc_cell_list and return a concrete subclass, which maps the views and implements
 * setWrapper. Once the protected constructor has stored the views, the fields never change.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.ui.common.CMCWrapperView;
import jp.drasavia.ui.common.view.ThumbnailImageView;

public abstract class CmcCellListBinding extends ViewDataBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout containers below, so code using it can rely
   * on RelativeLayout methods.
   */
  @NonNull
  public final RelativeLayout articleDownloadCellThumbnailMargin;

  /**
   * A CheckBox, so its checked state can be read or set straight from the binding.
   */
  @NonNull
  public final CheckBox articleDownloadCheckBox;

  @NonNull
  public final ImageView articleDownloadMarkCannot;

  @NonNull
  public final ImageView articleDownloadMarkEnd;

  /**
   * The cellListArticle views share their names and id set with the grid cell binding, so code
   * written for one cell can address the same names here.
   */
  @NonNull
  public final TextView cellListArticleDate;

  @NonNull
  public final ImageView cellListArticleDogeyer;

  @NonNull
  public final ImageView cellListArticleGoodcountIcon;

  @NonNull
  public final LinearLayout cellListArticleGoodcountLayout;

  @NonNull
  public final TextView cellListArticleGoodcountText;

  @NonNull
  public final LinearLayout cellListArticleIconDownload;

  @NonNull
  public final LinearLayout cellListArticleLayout;

  @NonNull
  public final TextView cellListArticleSubtitle;

  /**
   * Two ThumbnailImageView fields exist; this one and thumbnailImageView are resolved from
   * different view ids and are distinct views.
   */
  @NonNull
  public final ThumbnailImageView cellListArticleThumbnail;

  @NonNull
  public final TextView cellListArticleTitle;

  /**
   * Each view from here to titleTextView has an id that the grid layout's binding does not map.
   */
  @NonNull
  public final TextView deleteUntilTimeText;

  @NonNull
  public final LinearLayout listCellLayout;

  @NonNull
  public final TextView sessionTitleTextView;

  @NonNull
  public final ThumbnailImageView thumbnailImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stays null until setWrapper in the concrete binding assigns it; getWrapper returns it as is.
   */
  @Bindable
  protected CMCWrapperView mWrapper;

  /**
   * Views are stored exactly as received, so a subclass must pass them in this parameter order;
   * _localFieldCount passes straight to ViewDataBinding.
   */
  protected CmcCellListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout articleDownloadCellThumbnailMargin,
                               CheckBox articleDownloadCheckBox,
                               ImageView articleDownloadMarkCannot,
                               ImageView articleDownloadMarkEnd, TextView cellListArticleDate,
                               ImageView cellListArticleDogeyer,
                               ImageView cellListArticleGoodcountIcon,
                               LinearLayout cellListArticleGoodcountLayout,
                               TextView cellListArticleGoodcountText,
                               LinearLayout cellListArticleIconDownload,
                               LinearLayout cellListArticleLayout,
                               TextView cellListArticleSubtitle,
                               ThumbnailImageView cellListArticleThumbnail,
                               TextView cellListArticleTitle, TextView deleteUntilTimeText,
                               LinearLayout listCellLayout, TextView sessionTitleTextView,
                               ThumbnailImageView thumbnailImageView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDownloadCellThumbnailMargin = articleDownloadCellThumbnailMargin;
    this.articleDownloadCheckBox = articleDownloadCheckBox;
    this.articleDownloadMarkCannot = articleDownloadMarkCannot;
    this.articleDownloadMarkEnd = articleDownloadMarkEnd;
    this.cellListArticleDate = cellListArticleDate;
    this.cellListArticleDogeyer = cellListArticleDogeyer;
    this.cellListArticleGoodcountIcon = cellListArticleGoodcountIcon;
    this.cellListArticleGoodcountLayout = cellListArticleGoodcountLayout;
    this.cellListArticleGoodcountText = cellListArticleGoodcountText;
    this.cellListArticleIconDownload = cellListArticleIconDownload;
    this.cellListArticleLayout = cellListArticleLayout;
    this.cellListArticleSubtitle = cellListArticleSubtitle;
    this.cellListArticleThumbnail = cellListArticleThumbnail;
    this.cellListArticleTitle = cellListArticleTitle;
    this.deleteUntilTimeText = deleteUntilTimeText;
    this.listCellLayout = listCellLayout;
    this.sessionTitleTextView = sessionTitleTextView;
    this.thumbnailImageView = thumbnailImageView;
    this.titleTextView = titleTextView;
  }

  /**
   * Abstract so the concrete binding decides what storing the wrapper does; its setVariable
   * forwards the matching variable id here.
   */
  public abstract void setWrapper(@Nullable CMCWrapperView wrapper);

  @Nullable
  public CMCWrapperView getWrapper() {
    return mWrapper;
  }

  /**
   * Delegates with the default DataBindingComponent; with attachToRoot false, root only supplies
   * layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  public static CmcCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmcCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.cmc_cell_list and creates the matching binding with the component given.
    return ViewDataBinding.<CmcCellListBinding>inflateInternal(inflater, R.layout.cmc_cell_list, root, attachToRoot, component);
  }

  @NonNull
  public static CmcCellListBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the inflated view is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmcCellListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false keep this result detached.
    return ViewDataBinding.<CmcCellListBinding>inflateInternal(inflater, R.layout.cmc_cell_list, null, false, component);
  }

  public static CmcCellListBinding bind(@NonNull View view) {
    // For a view that was already inflated from cmc_cell_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CmcCellListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id and returns ViewDataBinding, so the result
    // is cast to this type.
    return (CmcCellListBinding)bind(component, view, R.layout.cmc_cell_list);
  }
}
