/*
 * Declares typed handles for eight views of the item_comic_rank_store layout and three bindable
 * variables: a position string, a ranking title record and a click listener. The setters are
 * abstract, so the subclass decides how each change becomes a view update, while the getters only
 * return what a setter last stored. Every inflate and bind helper passes that one layout resource
 * to ViewDataBinding. The overloads without a component argument supply DataBindingUtil's default
 * component.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.data.OfficialRankingListVO;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.fragment.ranking.RankingListFragment;

public abstract class ItemComicRankStoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemComicFreeIcon;

  @NonNull
  public final TextView itemComicRankFreeinfo;

  @NonNull
  public final LinearLayout itemComicRankLytCrown;

  @NonNull
  public final ThumbnailImageView itemComicRankThumbnail;

  @NonNull
  public final TextView itemComicRankTvAuthor;

  @NonNull
  public final TextView itemComicRankTvGenre;

  @NonNull
  public final TextView itemComicRankTvTitle;

  @NonNull
  public final TextView itemComicRankTvVolumesellLabel;

  /**
   * The subclass setters write these fields and the getters below read them, so each reads back
   * null until its setter is called.
   */
  @Bindable
  protected String mPosition;

  @Bindable
  protected OfficialRankingListVO.RankingTitleVO mData;

  @Bindable
  protected RankingListFragment.ClickListener mListener;

  /**
   * The subclass passes the views in a fixed order and they are kept final. _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ItemComicRankStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemComicFreeIcon, TextView itemComicRankFreeinfo,
      LinearLayout itemComicRankLytCrown, ThumbnailImageView itemComicRankThumbnail,
      TextView itemComicRankTvAuthor, TextView itemComicRankTvGenre, TextView itemComicRankTvTitle,
      TextView itemComicRankTvVolumesellLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemComicFreeIcon = itemComicFreeIcon;
    this.itemComicRankFreeinfo = itemComicRankFreeinfo;
    this.itemComicRankLytCrown = itemComicRankLytCrown;
    this.itemComicRankThumbnail = itemComicRankThumbnail;
    this.itemComicRankTvAuthor = itemComicRankTvAuthor;
    this.itemComicRankTvGenre = itemComicRankTvGenre;
    this.itemComicRankTvTitle = itemComicRankTvTitle;
    this.itemComicRankTvVolumesellLabel = itemComicRankTvVolumesellLabel;
  }

  /**
   * ItemComicRankStoreBindingImpl stores the value, sets its own dirty bit and requests a rebind,
   * so getPosition returns the new value before the views change.
   */
  public abstract void setPosition(@Nullable String position);

  @Nullable
  public String getPosition() {
    return mPosition;
  }

  /**
   * A null record is allowed; the implementation then clears the row's texts and hides both free
   * layouts.
   */
  public abstract void setData(@Nullable OfficialRankingListVO.RankingTitleVO data);

  @Nullable
  public OfficialRankingListVO.RankingTitleVO getData() {
    return mData;
  }

  /**
   * The implementation reads the listener only when a click arrives, so replacing it affects the
   * next click without redrawing anything.
   */
  public abstract void setListener(@Nullable RankingListFragment.ClickListener listener);

  @Nullable
  public RankingListFragment.ClickListener getListener() {
    return mListener;
  }

  /**
   * root and attachToRoot are forwarded unchanged. With a null root, the returned view is attached
   * to nothing.
   */
  @NonNull
  public static ItemComicRankStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComicRankStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_comic_rank_store and returns the binding typed to the
    // generic parameter.
    return ViewDataBinding.<ItemComicRankStoreBinding>inflateInternal(inflater, R.layout.item_comic_rank_store, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then has no parent from which to
   * build layout params for the root view.
   */
  @NonNull
  public static ItemComicRankStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComicRankStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemComicRankStoreBinding>inflateInternal(inflater, R.layout.item_comic_rank_store, null, false, component);
  }

  /**
   * The view must come from the item_comic_rank_store layout, because the cast below assumes the
   * binding found for that layout id is of this type.
   */
  public static ItemComicRankStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComicRankStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComicRankStoreBinding)bind(component, view, R.layout.item_comic_rank_store);
  }
}
