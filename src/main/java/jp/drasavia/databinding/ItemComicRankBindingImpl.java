/*
 * Binds one ranking list row to a position string, a RankingTitleVO and a click listener. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings then copies the
 * RankingTitleVO fields into the title, author, description, thumbnail and count views, writes the
 * position into an inner TextView and, on a full invalidation, attaches a single click callback to
 * the row root. The callback reads the listener and data when the click happens, so replacing
 * either needs no reattachment. No observable fields are registered, so only setter calls trigger
 * rebinds.
 */
package jp.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.drasavia.R;
import jp.drasavia.generated.callback.OnClickListener;

public class ItemComicRankBindingImpl extends ItemComicRankBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 7 to 10 hold views with ids but no expressions; listing them lets mapBindings place
    // them in the 11-slot array so the base class can expose them.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_comic_rank_thumbnail_layout, 7);
    sViewsWithIds.put(R.id.rank_list_title_item_label_layout, 8);
    sViewsWithIds.put(R.id.rank_list_title_item_icon_layout, 9);
    sViewsWithIds.put(R.id.item_comic_rank_lyt_crown, 10);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  public ItemComicRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemComicRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observable slots, so onFieldChange never has work. The casts take views by slot: 1
    // thumbnail, 2 the position text, 3 title, 4 description, 5 author, 6 count text.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[6],
        (android.widget.LinearLayout) bindings[10], (jp.drasavia.ui.common.view.ThumbnailImageView) bindings[1],
        (android.widget.RelativeLayout) bindings[7], (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3],
        (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[8]);
    this.homeTitleItemCountHeartsText.setTag(null);
    this.itemComicRankThumbnail.setTag(null);
    this.itemComicRankTvAuthor.setTag(null);
    this.itemComicRankTvDesc.setTag(null);
    this.itemComicRankTvTitle.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 1);
    // mCallback4 is built above with source id 1, so root clicks reach _internalCallbackOnClick;
    // invalidateAll then sets bit 0x8 so the first pass attaches it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 lies in masks 0xc, 0x8 and 0x9, so one full pass sets every view and the click
      // listener.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 6, 4 and 2 go to position, listener and data; any other id returns false.
    if (6 == variableId) {
      setPosition((java.lang.String) variable);
    } else if (4 == variableId) {
      setListener((jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener) variable);
    } else if (2 == variableId) {
      setData((jp.drasavia.data.OfficialRankingListVO.RankingTitleVO) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(@Nullable java.lang.String Position) {
    this.mPosition = Position;
    synchronized (this) {
      // Bit 0x1 is tested only by mask 0x9, so a new position just rewrites mboundView2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setListener(
      @Nullable jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener Listener) {
    this.mListener = Listener;
    synchronized (this) {
      // Bit 0x2 matches none of the view masks 0xc, 0x8 or 0x9, so no view is rewritten; the click
      // callback picks up the new listener when it fires.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setData(@Nullable jp.drasavia.data.OfficialRankingListVO.RankingTitleVO Data) {
    this.mData = Data;
    synchronized (this) {
      // Bit 0x4 is in mask 0xc, which refreshes all six data-driven views.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable is registered, so there is never a field change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    java.lang.String position = null;
    jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener listener = null;
    java.lang.String dataStrTgc = null;
    java.lang.String dataArtistName = null;
    boolean dataTgcGreaterThan = false;
    java.lang.String dataTitle = null;
    int dataTgc = 0;
    String dataPathThumbnailsq = null;
    String dataDesc = null;
    // Copying and clearing under the lock keeps a setter call made during the pass from being
    // lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    position = mPosition;
    listener = mListener;
    jp.drasavia.data.OfficialRankingListVO.RankingTitleVO data = mData;

    if ((dirtyFlags & 0xeL) != 0) {


      if ((dirtyFlags & 0xcL) != 0) {
        // With data null every local keeps its default, null texts and tgc 0, so the count text
        // becomes INVISIBLE.
        if (data != null) {
          // read data.strTgc
          dataStrTgc = data.strTgc;
          // read data.artistName
          dataArtistName = data.artistName;
          // read data.tgc
          dataTgc = data.tgc;
          // read data.title
          dataTitle = data.title;
          // read data.pathThumbnailsq
          dataPathThumbnailsq = data.pathThumbnailsq;
          // read data.desc
          dataDesc = data.desc;
        }
        // read data.tgc > 0
        dataTgcGreaterThan = (dataTgc) > (0);
        if ((dirtyFlags & 0xcL) != 0) {
          if (dataTgcGreaterThan) {
            dirtyFlags |= 0x20L;
          } else {
            dirtyFlags |= 0x10L;
          }
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTitleItemCountHeartsText, dataStrTgc);
      // Example: tgc 3 shows the strTgc text; tgc 0 or below, or null data, hides it with
      // INVISIBLE so the row keeps its layout space.
      this.homeTitleItemCountHeartsText.setVisibility(((dataTgcGreaterThan) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE)));
      jp.drasavia.utils.Bindings.setThumbnail(this.itemComicRankThumbnail, dataPathThumbnailsq);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemComicRankTvAuthor, dataArtistName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemComicRankTvDesc, dataDesc);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemComicRankTvTitle, dataTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The same callback object is attached on each full invalidation; later data or listener
      // changes do not touch it.
      this.mboundView0.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, position);
    }
  }
  // callbacks

  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    // Both fields are read at click time; a null listener makes the click do nothing, while data
    // is passed on even when null.
    jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener listener = mListener;
    // listener.onClick(data)
    jp.drasavia.data.OfficialRankingListVO.RankingTitleVO data = mData;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {


      listener.onClick(data);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): position
      flag 1 (0x2L): listener
      flag 2 (0x4L): data
      flag 3 (0x8L): null
      flag 4 (0x10L): data.tgc > 0 ? View.VISIBLE : View.INVISIBLE
      flag 5 (0x20L): data.tgc > 0 ? View.VISIBLE : View.INVISIBLE
  flag mapping end*/
}
