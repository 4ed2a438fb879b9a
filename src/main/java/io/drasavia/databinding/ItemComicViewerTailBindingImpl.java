/*
 * Implements the comic viewer tail binding by mapping twelve views, storing the chapter item and
 * over-scroll flag, and pushing them into the views on each binding pass. setChapterItem sets bit
 * 0x1, setIsOverScroll sets 0x2, and invalidateAll sets 0x4, and each of them requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, then tests two masks so that only
 * views whose inputs changed are touched: the chapter item drives two visibility calls and the
 * next chapter name, and the flag drives the compose view's visibility.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ChapterItem;

public class ItemComicViewerTailBindingImpl extends ItemComicViewerTailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids become slots 5 to 11; slots 0 to 4 hold the root and the views the binding
        // writes to, whose tags the constructor clears, so mapBindings is sized for twelve.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363209, 5);
        sViewsWithIds.put(2131361945, 6);
        sViewsWithIds.put(2131362123, 7);
        sViewsWithIds.put(2131362810, 8);
        sViewsWithIds.put(2131362805, 9);
        sViewsWithIds.put(2131362803, 10);
        sViewsWithIds.put(2131362117, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemComicViewerTailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemComicViewerTailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.drasavia.ui.chapter.contentviewer.view.AuthorCommentView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (io.drasavia.library.view.image.RoundImageView) bindings[9]
            , (io.drasavia.library.view.image.RoundImageView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to locate the bound views that have no id entry.
        this.mainContentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nextComicName.setTag(null);
        this.overscrollComposeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of both masks tested in executeBindings,
                // so one pass after this rewrites every bound view.
                mDirtyFlags = 0x4L;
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
        // Ids 5 and 17 are the property ids the setters pass to notifyPropertyChanged; any other
        // id returns false and changes nothing, and a value of the wrong type fails the cast.
        if (5 == variableId) {
            setChapterItem((ChapterItem) variable);
        }
        else if (17 == variableId) {
            setIsOverScroll((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapterItem(@Nullable ChapterItem ChapterItem) {
        // The field is stored before the rebind is requested, so the scheduled pass reads this
        // value.
        this.mChapterItem = ChapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then asks the base class to schedule executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsOverScroll(@Nullable Boolean IsOverScroll) {
        this.mIsOverScroll = IsOverScroll;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a setter that runs during this
            // pass sets its bit again and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ChapterItem chapterItem = mChapterItem;
        java.lang.Boolean isOverScroll = mIsOverScroll;

        boolean chapterItemEnableNextChapter = false;
        boolean chapterItemIsDisplayCopyWriter = false;
        java.lang.String chapterItemNextChapterName = null;
        boolean safeUnboxIsOverScroll = false;
        io.drasavia.model.item.SubChapterItem chapterItemNextChapter = null;

        // 0x5 is the chapter bit 0x1 plus the refresh bit 0x4: after setChapterItem alone, 0x1 &
        // 0x5 = 0x1 runs this block, while 0x1 & 0x6 = 0 skips the over-scroll blocks.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, both booleans stay false and the name stays null, and those
                // values are still written to the views below.
                if (chapterItem != null) {
                    // read chapterItem.enableNextChapter()
                    chapterItemEnableNextChapter = chapterItem.enableNextChapter();
                    // read chapterItem.isDisplayCopyWriter
                    chapterItemIsDisplayCopyWriter = chapterItem.isDisplayCopyWriter();
                    // read chapterItem.nextChapter
                    chapterItemNextChapter = chapterItem.getNextChapter();
                }


                // The next chapter can be null even when the item is not, and the name then stays
                // null.
                if (chapterItemNextChapter != null) {
                    // read chapterItem.nextChapter.name
                    chapterItemNextChapterName = chapterItemNextChapter.getName();
                }
        }
        // 0x6 is the over-scroll bit 0x2 plus the refresh bit 0x4; safeUnbox turns a null flag
        // into false instead of throwing.
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(isOverScroll)
                safeUnboxIsOverScroll = androidx.databinding.ViewDataBinding.safeUnbox(isOverScroll);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            io.drasavia.utils.Bindings.visible(this.mainContentLayout, chapterItemEnableNextChapter);
            io.drasavia.utils.Bindings.visible(this.mboundView1, chapterItemIsDisplayCopyWriter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextComicName, chapterItemNextChapterName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            io.drasavia.utils.Bindings.visible(this.overscrollComposeView, safeUnboxIsOverScroll);
        }
    }
}
