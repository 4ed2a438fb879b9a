/*
 * Exposes the views of the cmc_cell_grid layout as typed final fields and holds one optional
 * CMCWrapperView variable. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, while bind attaches to a view already inflated from it. Because
 * the class is abstract, each result is an instance of a concrete subclass that supplies
 * setWrapper. The protected constructor receives every view already resolved, so the fields never
 * change after construction.
 */
package jp.drasavia.databinding;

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

import jp.drasavia.R;
import jp.drasavia.ui.common.CMCWrapperView;
import jp.drasavia.ui.common.view.ThumbnailImageView;

public abstract class CmcCellGridBinding extends ViewDataBinding {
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

  @NonNull
  public final ThumbnailImageView cellListArticleThumbnail;

  @NonNull
  public final TextView cellListArticleTitle;

  /**
   * Read back by getWrapper; it stays null until a subclass's setWrapper assigns it.
   */
  @Bindable
  protected CMCWrapperView mWrapper;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view is stored as given, so a
   * subclass must pass its resolved views in exactly this parameter order.
   */
  protected CmcCellGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView cellListArticleDate, ImageView cellListArticleDogeyer,
                               ImageView cellListArticleGoodcountIcon,
                               LinearLayout cellListArticleGoodcountLayout,
                               TextView cellListArticleGoodcountText,
                               LinearLayout cellListArticleIconDownload,
                               LinearLayout cellListArticleLayout, TextView cellListArticleSubtitle,
                               ThumbnailImageView cellListArticleThumbnail,
                               TextView cellListArticleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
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
  }

  /**
   * Left abstract so the concrete binding decides what storing the wrapper triggers; its
   * setVariable routes the matching variable id here.
   */
  public abstract void setWrapper(@Nullable CMCWrapperView wrapper);

  @Nullable
  public CMCWrapperView getWrapper() {
    return mWrapper;
  }

  @NonNull
  public static CmcCellGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; root and attachToRoot act as in
    // LayoutInflater.inflate, so with attachToRoot false the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmcCellGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.cmc_cell_grid and creates the binding for it with the component given.
    return ViewDataBinding.<CmcCellGridBinding>inflateInternal(inflater, R.layout.cmc_cell_grid, root, attachToRoot, component);
  }

  @NonNull
  public static CmcCellGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no parent layout parameters and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CmcCellGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root with attachToRoot false is what makes this overload's result detached.
    return ViewDataBinding.<CmcCellGridBinding>inflateInternal(inflater, R.layout.cmc_cell_grid, null, false, component);
  }

  public static CmcCellGridBinding bind(@NonNull View view) {
    // For a view already inflated from cmc_cell_grid, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CmcCellGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id and returns a ViewDataBinding, hence the
    // cast.
    return (CmcCellGridBinding)bind(component, view, R.layout.cmc_cell_grid);
  }
}
