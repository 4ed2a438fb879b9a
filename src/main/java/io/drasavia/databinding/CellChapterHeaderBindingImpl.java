/*
 * Concrete header binding whose only live expression sets the charge layout's visibility from
 * ContentItem.getVisibleGauge. setData stores the item, sets dirty bit 2, notifies property 7 and
 * requests a rebind, while invalidateAll sets the flags to 4. When the rebind runs,
 * executeBindings takes and clears the flags under the lock, then applies visibility if bit 2 or 4
 * was set. The ranking is stored but read by no expression, so setRanking sets no bit.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ContentItem;
import io.drasavia.utils.Bindings;

public class CellChapterHeaderBindingImpl extends CellChapterHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only under synchronized(this): bit 2 means the data changed, bit 4 means a
     * full invalidate.
     */
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    public CellChapterHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root LinearLayout, 1 the charge layout, and 2 to 7 the ids listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CellChapterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter's view type in parent order; e.g. slot 7 becomes
        // chapterHeaderAd and slot 1 becomes chapterHeaderChargeLayout, which sViewsWithIds does
        // not list.
        super(bindingComponent, root, 0, bindings[7] != null ? (TextView)bindings[7] : null, bindings[3] != null ? (ConstraintLayout)bindings[3] : null, bindings[1] != null ? (LinearLayout)bindings[1] : null, bindings[6] != null ? (ImageView)bindings[6] : null, bindings[4] != null ? (ProgressBar)bindings[4] : null, bindings[5] != null ? (TextView)bindings[5] : null, bindings[2] != null ? (LinearLayout)bindings[2] : null);
        this.mDirtyFlags = -1L;
        // Tags are cleared on the charge layout and the root, the two views held from slots 1 and
        // 0, before setRootTag attaches this binding to root.
        this.chapterHeaderChargeLayout.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            this.setData((ContentItem)variable);
        } else {
            if (31 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setRanking((String)variable);
        }

        return variableSet;
    }

    @Override
    public void setData(@Nullable ContentItem Data) {
        this.mData = Data;
        // Bit 2 marks the data as changed so executeBindings, which tests mask 6, redoes the
        // visibility.
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // 7 is the same id setVariable maps to data, so observers of that property hear of the
        // change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setRanking(@Nullable String Ranking) {
        this.mRanking = Ranking;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        boolean dataVisibleGauge = false;
        synchronized(this) {
            // Copying then zeroing inside the lock means a setData arriving during the rest of
            // this method sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContentItem data = this.mData;
        // Mask 6 is bits 2 and 4: e.g. flags 2 after setData give 2 & 6 = 2, and flags 4 after
        // invalidateAll give 4. A null item leaves the flag false.
        if ((dirtyFlags & 6L) != 0L && data != null) {
            dataVisibleGauge = data.getVisibleGauge();
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Runs on any data change or invalidate, so a null item passes false rather than
            // skipping the update.
            Bindings.visible(this.chapterHeaderChargeLayout, dataVisibleGauge);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapter_text_banner_layout, 2);
        sViewsWithIds.put(R.id.chapter_header_bg, 3);
        sViewsWithIds.put(R.id.chapter_progress, 4);
        sViewsWithIds.put(R.id.chapter_progress_notice_inside, 5);
        sViewsWithIds.put(R.id.chapter_help, 6);
        sViewsWithIds.put(R.id.chapter_header_ad, 7);
    }

}
