/*
 * Renders one ranked comic row from a position string and a RankingTitleVO. The record supplies
 * title, artist, genre, free-info text and thumbnail path, plus three booleans that set the
 * visibility of the volume-sell label and two layouts. Each setter sets its own dirty bit
 * (position 0x1, listener 0x2, data 0x4) and requests a rebind. executeBindings snapshots the bits
 * and refreshes only the views whose inputs changed, while the bit set by invalidateAll (0x8)
 * refreshes all of them. Row clicks go through one callback object built in the constructor, which
 * calls _internalCallbackOnClick and reads the listener and data at click time.
 */
package jp.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

public class ItemComicRankStoreBindingImpl extends ItemComicRankStoreBinding implements jp.drasavia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views have ids but no expressions: the crown layout goes to slot 10 and the free
        // icon to slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_comic_rank_lyt_crown, 10);
        sViewsWithIds.put(R.id.item_comic_free_icon, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemComicRankStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, 0 to 11. Slots 0, 2, 7 and 9 are kept in private fields here, and the rest
        // go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemComicRankStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor's parameters. For example, slot 11
        // becomes itemComicFreeIcon and slot 10 becomes itemComicRankLytCrown.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (jp.drasavia.ui.common.view.ThumbnailImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.itemComicRankFreeinfo.setTag(null);
        this.itemComicRankThumbnail.setTag(null);
        this.itemComicRankTvAuthor.setTag(null);
        this.itemComicRankTvGenre.setTag(null);
        this.itemComicRankTvTitle.setTag(null);
        this.itemComicRankTvVolumesellLabel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new jp.drasavia.generated.callback.OnClickListener(this, 1);
        // mCallback2 is assigned before this call, so it is non-null when the full-refresh pass
        // attaches it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask tested in executeBindings (0xc, 0x8 and 0x9)
                // includes 0x8, so the next pass updates every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 4 and 2 go to position, listener and data. An unmatched id returns false, and a
        // value of the wrong type fails its cast.
        if (6 == variableId) {
            setPosition((String) variable);
        }
        else if (4 == variableId) {
            setListener((jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener) variable);
        }
        else if (2 == variableId) {
            setData((jp.drasavia.data.OfficialRankingListVO.RankingTitleVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable String Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch in executeBindings tests 0x2; the listener takes effect through the click
            // callback.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.drasavia.data.OfficialRankingListVO.RankingTitleVO Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing it under one lock keeps any setter bit that arrives
            // during this pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String position = mPosition;
        jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener listener = mListener;
        jp.drasavia.data.OfficialRankingListVO.RankingTitleVO data = mData;
        java.lang.String dataFreeInfo = null;
        java.lang.String dataTitle = null;
        java.lang.String dataArtistName = null;
        boolean dataIsFreeInfo = false;
        java.lang.String dataPathThumbnail = null;
        boolean dataIsSellTypeVolume = false;
        boolean dataIsFreeEvent = false;
        int dataIsSellTypeVolumeViewINVISIBLEViewVISIBLE = 0;
        java.lang.String dataGenreName = null;
        int dataIsFreeInfoViewVISIBLE8 = 0;
        int dataIsFreeEventViewVISIBLE8 = 0;

        // 0xc covers data (0x4) and full refresh (0x8). When neither bit is set, the derived
        // values keep their defaults but are not applied either, because the write block below
        // uses the same mask.
        if ((dirtyFlags & 0xcL) != 0) {



                // With null data the strings stay null and the booleans stay false. The texts are
                // then cleared, the sell label is VISIBLE and both free layouts are GONE.
                if (data != null) {
                    // read data.freeInfo
                    dataFreeInfo = data.freeInfo;
                    // read data.title
                    dataTitle = data.title;
                    // read data.artistName
                    dataArtistName = data.artistName;
                    // read data.isFreeInfo
                    dataIsFreeInfo = data.isFreeInfo;
                    // read data.pathThumbnail
                    dataPathThumbnail = data.pathThumbnail;
                    // read data.isSellTypeVolume
                    dataIsSellTypeVolume = data.isSellTypeVolume;
                    // read data.isFreeEvent
                    dataIsFreeEvent = data.isFreeEvent;
                    // read data.genreName
                    dataGenreName = data.genreName;
                }
            // These additions change only the local copy. Each records which arm of a visibility
            // choice was taken; for example, isSellTypeVolume true adds 0x200 and false adds
            // 0x100.
            if((dirtyFlags & 0xcL) != 0) {
                if(dataIsSellTypeVolume) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(dataIsFreeInfo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(dataIsFreeEvent) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read data.isSellTypeVolume ? View.INVISIBLE : View.VISIBLE
                dataIsSellTypeVolumeViewINVISIBLEViewVISIBLE = ((dataIsSellTypeVolume) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read data.isFreeInfo ? View.VISIBLE : View.GONE
                dataIsFreeInfoViewVISIBLE8 = ((dataIsFreeInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read data.isFreeEvent ? View.VISIBLE : View.GONE
                dataIsFreeEventViewVISIBLE8 = ((dataIsFreeEvent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The sell label uses INVISIBLE and so keeps its space, while the two layouts use GONE and
        // collapse.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemComicRankFreeinfo, dataFreeInfo);
            jp.drasavia.utils.Bindings.setThumbnail(this.itemComicRankThumbnail, dataPathThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemComicRankTvAuthor, dataArtistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemComicRankTvGenre, dataGenreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemComicRankTvTitle, dataTitle);


            this.itemComicRankTvVolumesellLabel.setVisibility(dataIsSellTypeVolumeViewINVISIBLEViewVISIBLE);
            // The free-info text is written whatever isFreeInfo says. Only its enclosing layout
            // mboundView7 is shown or removed.
            this.mboundView7.setVisibility(dataIsFreeInfoViewVISIBLE8);
            this.mboundView9.setVisibility(dataIsFreeEventViewVISIBLE8);
        }
        // The click listener is set only on a full refresh. It never needs resetting, because the
        // callback looks up mListener on each click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
        // 0x9 covers position (0x1) and full refresh (0x8), so changing only data leaves the
        // position text as it was.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, position);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        jp.drasavia.ui.fragment.ranking.RankingListFragment.ClickListener listener = mListener;
        // data
        jp.drasavia.data.OfficialRankingListVO.RankingTitleVO data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With a null listener the click is ignored. Data is passed on as it stands, even when it
        // is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onClick(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): data
        flag 3 (0x8L): null
        flag 4 (0x10L): data.isFreeInfo ? View.VISIBLE : View.GONE
        flag 5 (0x20L): data.isFreeInfo ? View.VISIBLE : View.GONE
        flag 6 (0x40L): data.isFreeEvent ? View.VISIBLE : View.GONE
        flag 7 (0x80L): data.isFreeEvent ? View.VISIBLE : View.GONE
        flag 8 (0x100L): data.isSellTypeVolume ? View.INVISIBLE : View.VISIBLE
        flag 9 (0x200L): data.isSellTypeVolume ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
