/*
 * Declares the ranking row binding: final references to the row's views plus three @Bindable
 * variables (position, click listener and ranking title data) whose setters a subclass supplies.
 * The static inflate and bind methods resolve the item_comic_rank layout through ViewDataBinding
 * and cast the result to this type. They use DataBindingUtil's default component unless a
 * component is passed in.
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

public abstract class ItemComicRankBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the view the subclass located in the
   * layout.
   */
  @NonNull
  public final TextView homeTitleItemCountHeartsText;

  @NonNull
  public final LinearLayout itemComicRankLytCrown;

  @NonNull
  public final ThumbnailImageView itemComicRankThumbnail;

  @NonNull
  public final RelativeLayout itemComicRankThumbnailLayout;

  @NonNull
  public final TextView itemComicRankTvAuthor;

  @NonNull
  public final TextView itemComicRankTvDesc;

  @NonNull
  public final TextView itemComicRankTvTitle;

  @NonNull
  public final LinearLayout rankListTitleItemIconLayout;

  @NonNull
  public final LinearLayout rankListTitleItemLabelLayout;

  /**
   * These fields are written only by the subclass setters; the getters return the last value set,
   * or null before any setter runs.
   */
  @Bindable
  protected String mPosition;

  @Bindable
  protected RankingListFragment.ClickListener mListener;

  @Bindable
  protected OfficialRankingListVO.RankingTitleVO mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve;
   * ItemComicRankBindingImpl passes 0.
   */
  protected ItemComicRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeTitleItemCountHeartsText, LinearLayout itemComicRankLytCrown,
      ThumbnailImageView itemComicRankThumbnail, RelativeLayout itemComicRankThumbnailLayout,
      TextView itemComicRankTvAuthor, TextView itemComicRankTvDesc, TextView itemComicRankTvTitle,
      LinearLayout rankListTitleItemIconLayout, LinearLayout rankListTitleItemLabelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeTitleItemCountHeartsText = homeTitleItemCountHeartsText;
    this.itemComicRankLytCrown = itemComicRankLytCrown;
    this.itemComicRankThumbnail = itemComicRankThumbnail;
    this.itemComicRankThumbnailLayout = itemComicRankThumbnailLayout;
    this.itemComicRankTvAuthor = itemComicRankTvAuthor;
    this.itemComicRankTvDesc = itemComicRankTvDesc;
    this.itemComicRankTvTitle = itemComicRankTvTitle;
    this.rankListTitleItemIconLayout = rankListTitleItemIconLayout;
    this.rankListTitleItemLabelLayout = rankListTitleItemLabelLayout;
  }

  public abstract void setPosition(@Nullable String position);

  public abstract void setListener(@Nullable RankingListFragment.ClickListener listener);

  public abstract void setData(@Nullable OfficialRankingListVO.RankingTitleVO data);

  @Nullable
  public String getPosition() {
    return mPosition;
  }

  @Nullable
  public OfficialRankingListVO.RankingTitleVO getData() {
    return mData;
  }

  @Nullable
  public RankingListFragment.ClickListener getListener() {
    return mListener;
  }

  /**
   * attachToRoot behaves as in LayoutInflater; with a null root the row is created unattached.
   */
  @NonNull
  public static ItemComicRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComicRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal builds, which is why the cast to
    // this type holds.
    return (ItemComicRankBinding)ViewDataBinding.<ItemComicRankBinding>inflateInternal(inflater, R.layout.item_comic_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComicRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComicRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemComicRankBinding)ViewDataBinding.<ItemComicRankBinding>inflateInternal(inflater, R.layout.item_comic_rank, null, false, component);
  }

  /**
   * bind expects view to be the root of a layout already inflated from item_comic_rank.
   */
  public static ItemComicRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComicRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComicRankBinding)bind(component, view, R.layout.item_comic_rank);
  }
}
