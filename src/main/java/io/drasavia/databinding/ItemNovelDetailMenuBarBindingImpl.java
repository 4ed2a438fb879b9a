/*
 * Binds a menu bar layout to three variables: a table-of-contents flag, a content item and a
 * chapter item. Each setter stores its value, sets one bit in mDirtyFlags under the object lock,
 * notifies listeners and requests a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed. The comment button's visibility depends on both the
 * chapter's trial state and the content's comment setting, the TOC list on the flag, and the two
 * text views on chapter fields. The constructor calls invalidateAll, so the first pass writes
 * every bound view.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.chapter.contentviewer.controller.CustomSlider;
import io.drasavia.utils.Bindings;

public class ItemNovelDetailMenuBarBindingImpl extends ItemNovelDetailMenuBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view that has only an id in the layout to its slot in the bindings
        // array, here slots 5 to 25; slots 0 to 4 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362484, 5);
        sViewsWithIds.put(2131362286, 6);
        sViewsWithIds.put(2131362287, 7);
        sViewsWithIds.put(2131363452, 8);
        sViewsWithIds.put(2131363450, 9);
        sViewsWithIds.put(2131363453, 10);
        sViewsWithIds.put(2131363444, 11);
        sViewsWithIds.put(2131363449, 12);
        sViewsWithIds.put(2131363025, 13);
        sViewsWithIds.put(2131363024, 14);
        sViewsWithIds.put(2131363457, 15);
        sViewsWithIds.put(2131363443, 16);
        sViewsWithIds.put(2131363023, 17);
        sViewsWithIds.put(2131363022, 18);
        sViewsWithIds.put(2131363441, 19);
        sViewsWithIds.put(2131363455, 20);
        sViewsWithIds.put(2131363447, 21);
        sViewsWithIds.put(2131363448, 22);
        sViewsWithIds.put(2131363454, 23);
        sViewsWithIds.put(2131363446, 24);
        sViewsWithIds.put(2131363445, 25);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemNovelDetailMenuBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 26 slots, so the size
        // must cover the highest slot used, 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemNovelDetailMenuBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the superclass constructor declares them, and each
        // cast must match that view's real class. The 0 means no observable fields are tracked,
        // which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[13]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[19]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[25]
            , (TextView) bindings[24]
            , (ImageView) bindings[21]
            , (TextView) bindings[22]
            , (View) bindings[12]
            , (ImageView) bindings[9]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[20]
            , (CustomSlider) bindings[15]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The bound views have their tags cleared once they are captured, and setRootTag then tags
        // the root with this binding.
        this.mboundView0.setTag(null);
        this.openComment.setTag(null);
        this.tocList.setTag(null);
        this.viewerMenuBottomCommentCount.setTag(null);
        this.viewerMenuTopChapterTitle.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with bit 0x8, which falls inside every mask executeBindings
        // tests (0x9, 0xe, 0xc), so all bound views get written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits, including the all-ones
                // start value, with 0x8 alone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter or invalidateAll call until the next executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 21, 7 and 5 match the ids each setter passes to notifyPropertyChanged. Any other
        // id returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (21 == variableId) {
            setIsTocData((Boolean) variable);
        }
        else if (7 == variableId) {
            setData((ContentItem) variable);
        }
        else if (5 == variableId) {
            setChapterItem((ChapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsTocData(@Nullable Boolean IsTocData) {
        // Only the dirty bit is set under the lock; the field itself is written outside it.
        this.mIsTocData = IsTocData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable ContentItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setChapterItem(@Nullable ChapterItem ChapterItem) {
        this.mChapterItem = ChapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during binding
        // marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isTocData = mIsTocData;
        ContentItem data = mData;
        ChapterItem chapterItem = mChapterItem;
        boolean openCommentVisible = false;
        // The flag is unboxed only when isTocData or the full-refresh bit changed, and a null
        // Boolean becomes false.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTocData1 = (dirtyFlags & 0x9L) != 0
                ? ViewDataBinding.safeUnbox(isTocData) : false;
        boolean noTrial = false;
        String chapterItemCustomTotalCommentCount = null;
        String chapterItemName = null;

        // Mask 0xe covers data, chapterItem and a full refresh. A null chapterItem or a null
        // hasTrial unboxes to false, so noTrial becomes true.
        if ((dirtyFlags & 0xeL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(chapterItem.hasTrial)
            boolean androidxDatabindingViewDataBindingSafeUnboxChapterItemHasTrial = ViewDataBinding.safeUnbox(chapterItem != null ? chapterItem.getHasTrial() : null);
            noTrial = !androidxDatabindingViewDataBindingSafeUnboxChapterItemHasTrial;
            // Bit 0x20 records that the chapter has no trial, and only then is data.commentEnabled
            // read below.
            if((dirtyFlags & 0xeL) != 0) {
                if(noTrial) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The text values stay null when chapterItem is null, so the two text views are
            // cleared.
            if ((dirtyFlags & 0xcL) != 0 && chapterItem != null) {
                // read chapterItem.customTotalCommentCount()
                chapterItemCustomTotalCommentCount = chapterItem.customTotalCommentCount();
                // read chapterItem.name
                chapterItemName = chapterItem.getName();
            }
        }
        // read data.commentEnabled
        boolean dataCommentEnabled = (dirtyFlags & 0x20L) != 0 && data != null ? data.getCommentEnabled() : false;
        // Example: if hasTrial is false and data.commentEnabled is true, then noTrial is true, bit
        // 0x20 is set and openCommentVisible is true. If hasTrial is true, the button is hidden
        // whatever data says.
        if ((dirtyFlags & 0xeL) != 0 && noTrial) {
            openCommentVisible = dataCommentEnabled;
        }

        // openComment is recomputed on any change to data or chapterItem because its value depends
        // on both.
        if ((dirtyFlags & 0xeL) != 0) {
            Bindings.visible(this.openComment, openCommentVisible);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            Bindings.visible(this.tocList, androidxDatabindingViewDataBindingSafeUnboxIsTocData1);
        }
        // The comment count and chapter title are rewritten only when chapterItem changed or on a
        // full refresh.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.viewerMenuBottomCommentCount, chapterItemCustomTotalCommentCount);
            TextViewBindingAdapter.setText(this.viewerMenuTopChapterTitle, chapterItemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isTocData
        flag 1 (0x2L): data
        flag 2 (0x4L): chapterItem
        flag 3 (0x8L): null
        flag 4 (0x10L): chapterItem.hasTrial
        flag 5 (0x20L): !chapterItem.hasTrial
    flag mapping end*/
}
