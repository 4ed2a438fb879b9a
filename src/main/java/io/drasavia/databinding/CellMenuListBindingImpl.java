/*
 * Binds one ContentItem to the cell_menu_list views: cover image, original marker, ranking value,
 * event label, title, genres, authors and view count. The root layout gets the click handler.
 * setData sets dirty bit 0x1 and invalidateAll sets 0x2, and both request a rebind.
 * executeBindings snapshots and clears the bits under the lock, reads each getter once, and pushes
 * values into the views through io.drasavia.utils.Bindings and TextViewBindingAdapter. The ranking
 * flag drives which of the author and view-count lines gets a true visibility input. Clicks reach
 * _internalCallbackOnClick, which forwards to the current item with the clicked view.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickCallback;
import callback.BindingClickListener;

public class CellMenuListBindingImpl extends CellMenuListBinding implements BindingClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null, so mapBindings receives no included layouts and no id-only view table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public CellMenuListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 9 views. Indexes 0 and 1 go to the base class as comicLayout and comicRoundimage,
        // and indexes 2 to 8 fill the private fields below, so the count must stay one above index
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    private CellMenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            );
        // Clears each bound view's tag once the view is held in a field.
        this.comicLayout.setTag(null);
        this.comicRoundimage.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new BindingClickListener(this, 1);
        // Sets bit 0x2 and schedules the first pass, which attaches the click listener and binds
        // the item, even if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Since 0x2 passes the 0x3 test, a pending data change
                // is still rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, including the -1L start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is handled, the id setData notifies with. Any other id returns false, and a
        // non-ContentItem with id 6 throws ClassCastException.
        if (6 == variableId) {
            setData((io.drasavia.model.item.ContentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 rebinds the data views but does not re-attach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 local fields nothing observed can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setData racing with this pass leaves new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        io.drasavia.model.item.ContentItem data = mData;
        java.lang.String dataThumbnailCover = null;
        java.lang.String dataRankingValue = null;
        java.lang.String dataStatus = null;
        boolean dataOriginal = false;
        boolean roleViewCount = false;
        boolean dataRanking = false;
        java.lang.String dataGenreAll = null;
        java.lang.String dataGetViewCount = null;
        java.lang.String dataName = null;
        java.lang.String dataAuthorAll = null;
        io.drasavia.model.item.BadgeItem dataBadge = null;

        // Either bit rebinds the data views. With a null item all strings and the badge stay null
        // and both booleans stay false, so the ranking flag is false and its inverse is true.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.thumbnailCover
                    dataThumbnailCover = data.getThumbnailCover();
                    // read data.rankingValue
                    dataRankingValue = data.getRankingValue();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.original
                    dataOriginal = data.getOriginal();
                    // read data.isRanking()
                    dataRanking = data.isRanking();
                    // read data.genreAll
                    dataGenreAll = data.getGenreAll();
                    // read data.getViewCount
                    dataGetViewCount = data.getGetViewCount();
                    // read data.name
                    dataName = data.getName();
                    // read data.authorAll
                    dataAuthorAll = data.getAuthorAll();
                    // read data.badge
                    dataBadge = data.getBadge();
                }


                // read !data.isRanking()
                roleViewCount = !dataRanking;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Bit 0x2 comes from invalidateAll or the -1L start value, so the single listener is
            // attached on full invalidations rather than on every setData.
            this.comicLayout.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            io.drasavia.utils.Bindings.loadImage(this.comicRoundimage, dataThumbnailCover);
            io.drasavia.utils.Bindings.visible(this.mboundView2, dataOriginal);
            io.drasavia.utils.Bindings.visible(this.mboundView3, dataRanking);
            // View 3 gets both a visibility input and its text in the same pass, so its text is
            // updated even when its ranking input is false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataRankingValue);
            // The badge goes straight to the event-label helper and is null when no item is set.
            io.drasavia.utils.Bindings.setContentEventLabel(this.mboundView4, dataBadge);
            // Passes false where the grid cell passes true to the same title helper.
            io.drasavia.utils.Bindings.setContentTitle(this.mboundView5, dataStatus, dataName, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataGenreAll);
            // Views 7 and 8 take opposite visibility inputs. For a ranked item, view 7 (authors)
            // gets true and view 8 (view count) gets false. For an unranked item it is the
            // reverse, and both still receive their text.
            io.drasavia.utils.Bindings.visible(this.mboundView7, dataRanking);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataAuthorAll);
            io.drasavia.utils.Bindings.visible(this.mboundView8, roleViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataGetViewCount);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        io.drasavia.model.item.ContentItem data = mData;
        // Works on the local copy of mData, so another thread's setData cannot change the item
        // between the check and the call. A click with no item does nothing.
        if (data != null) {
            data.onClick(getRoot().getContext(), callbackArg_0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
