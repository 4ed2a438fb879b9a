/*
 * Binds the tail section of a magazine viewer layout: a chapter item and several Boolean flags
 * decide which layouts, thumbnails, buttons and texts are visible and what chapter name is shown.
 * Each setter stores its value, sets its own dirty bit under the object lock and schedules a
 * rebind. executeBindings later takes and clears those bits, adds branch bits derived from the
 * values, and updates only the views whose inputs changed. Null Booleans count as false through
 * safeUnbox, and a null chapter item counts as having no next chapter.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.BR;
import io.drasavia.model.item.ChapterItem;
import io.drasavia.model.item.SubChapterItem;
import io.drasavia.utils.Bindings;

public class ItemMagazineViewerTailBindingImpl extends ItemMagazineViewerTailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These view ids fill slots 9 to 11 of the bindings array; the views in those slots are
        // captured for the base class but no expression writes to them.
        sViewsWithIds.put(2131362456, 9);
        sViewsWithIds.put(2131363228, 10);
        sViewsWithIds.put(2131362813, 11);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMagazineViewerTailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 12-slot array, and the private constructor then
        // takes each view out of it by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMagazineViewerTailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (io.drasavia.library.view.image.RoundImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (io.drasavia.library.view.image.RoundImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then links the root to
        // this binding, and invalidateAll queues the first full pass.
        this.lastMainContentLayout.setTag(null);
        this.mainContentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextComicThumb.setTag(null);
        this.nextMagazineActionButton.setTag(null);
        this.nextMagazineName.setTag(null);
        this.nextMagazineThumb.setTag(null);
        this.viewerMagazineIssueText.setTag(null);
        this.viewerMagazineReport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask tested in executeBindings (0x52,
                // 0x4c, 0x44, 0x68, 0x48) includes it, so the next pass recomputes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised only by a setter, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id; an id this layout doesn't declare leaves variableSet false so the
        // caller learns the variable was not taken, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.isOverScroll == variableId) {
            setIsOverScroll((Boolean) variable);
        }
        else if (BR.isUpperOS == variableId) {
            setIsUpperOS((Boolean) variable);
        }
        else if (BR.chapterItem == variableId) {
            setChapterItem((io.drasavia.model.item.ChapterItem) variable);
        }
        else if (BR.isTrial == variableId) {
            setIsTrial((Boolean) variable);
        }
        else if (BR.isMagazineContent == variableId) {
            setIsMagazineContent((Boolean) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOverScroll(@Nullable Boolean IsOverScroll) {
        this.mIsOverScroll = IsOverScroll;
    }
    @Override
    public void setIsUpperOS(@Nullable Boolean IsUpperOS) {
        // The setters below all follow the same pattern: store the value, set their own bit under
        // the lock (isUpperOS 0x2, chapterItem 0x4, isTrial 0x8, isMagazineContent 0x10,
        // isLandscape 0x20), notify observers of the property, and request a rebind that runs
        // executeBindings later rather than immediately.
        this.mIsUpperOS = IsUpperOS;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isUpperOS);
        super.requestRebind();
    }
    @Override
    public void setChapterItem(@Nullable io.drasavia.model.item.ChapterItem ChapterItem) {
        this.mChapterItem = ChapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chapterItem);
        super.requestRebind();
    }
    @Override
    public void setIsTrial(@Nullable Boolean IsTrial) {
        this.mIsTrial = IsTrial;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isTrial);
        super.requestRebind();
    }
    @Override
    public void setIsMagazineContent(@Nullable Boolean IsMagazineContent) {
        this.mIsMagazineContent = IsMagazineContent;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isMagazineContent);
        super.requestRebind();
    }
    @Override
    public void setIsLandscape(@Nullable Boolean IsLandscape) {
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter called while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isUpperOS = mIsUpperOS;
        ChapterItem chapterItem = mChapterItem;
        Boolean isTrial = mIsTrial;
        Boolean isMagazineContent = mIsMagazineContent;
        Boolean isLandscape = mIsLandscape;
        boolean safeUnboxIsUpperOS = false;
        boolean enableNextChapter = false;
        boolean notEnableNextChapter = false;
        String nextChapterName = null;
        boolean safeUnboxIsTrial = false;
        boolean notIsTrial = false;
        boolean nextMagazineActionButtonVisible = false;
        boolean safeUnboxIsMagazineContent = false;
        boolean notIsMagazineContent = false;
        boolean nextMagazineThumbVisible = false;
        boolean nextComicThumbVisible = false;
        boolean mainContentLayoutVisible = false;
        boolean lastMainContentLayoutVisible = false;
        boolean notIsLandscape = false;
        boolean magazineIssueVisible = false;

        // 0x52 covers full refresh, isMagazineContent and isUpperOS. The branch bit records which
        // arm of the later ternaries is live: 0x400 (isUpperOS true) is what later lets the
        // magazine-content flag be read, while false leaves both thumbnails hidden.
        if ((dirtyFlags & 0x52L) != 0) {
                safeUnboxIsUpperOS = ViewDataBinding.safeUnbox(isUpperOS);
            if((dirtyFlags & 0x52L) != 0) {
                if(safeUnboxIsUpperOS) {
                        dirtyFlags |= 0x500L;
                }
                else {
                        dirtyFlags |= 0x280L;
                }
            }
        }
        // 0x4c covers full refresh, isTrial and chapterItem. Bit 0x1000 (next chapter enabled)
        // lets the block after the trial block compute notIsTrial even when only the chapter item
        // changed. 0x44 limits the name lookup to full refreshes and chapter item changes, and a
        // missing item or next chapter leaves the name null.
        if ((dirtyFlags & 0x4cL) != 0) {
                if (chapterItem != null) {
                    enableNextChapter = chapterItem.enableNextChapter();
                }
            if((dirtyFlags & 0x4cL) != 0) {
                if(enableNextChapter) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                notEnableNextChapter = !enableNextChapter;
            if((dirtyFlags & 0x4cL) != 0) {
                    dirtyFlags |= ((notEnableNextChapter) ? (0x10000L) : (0x8000L));
            }
            if ((dirtyFlags & 0x44L) != 0) {
                    SubChapterItem nextChapter = null;
                    if (chapterItem != null) {
                        nextChapter = chapterItem.getNextChapter();
                    }
                    if (nextChapter != null) {
                        nextChapterName = nextChapter.getName();
                    }
            }
        }
        // 0x68 covers full refresh, isLandscape and isTrial; 0x4000 (not in trial) later enables
        // the landscape read, and 0x48 narrows the button update to a full refresh or a trial
        // change.
        if ((dirtyFlags & 0x68L) != 0) {
                safeUnboxIsTrial = ViewDataBinding.safeUnbox(isTrial);
                notIsTrial = !safeUnboxIsTrial;
            if((dirtyFlags & 0x68L) != 0) {
                if(notIsTrial) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x48L) != 0) {
                    nextMagazineActionButtonVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(notIsTrial));
            }
        }
        // the trial state is also needed when only the chapter item changed
        if ((dirtyFlags & 0x9000L) != 0) {
                // Example: setChapterItem alone, with enableNextChapter true and isTrial false,
                // skips the 0x68 block but sets 0x1000, so notIsTrial becomes true here;
                // mainContentLayoutVisible then comes out true and lastMainContentLayoutVisible
                // false.
                safeUnboxIsTrial = ViewDataBinding.safeUnbox(isTrial);
            if((dirtyFlags & 0x1000L) != 0) {
                    notIsTrial = !safeUnboxIsTrial;
                if((dirtyFlags & 0x68L) != 0) {
                    if(notIsTrial) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Read only when isUpperOS was true (0x400 or 0x100 set); 0x400 then also derives the
        // negation used for the comic thumbnail.
        if ((dirtyFlags & 0x500L) != 0) {
                safeUnboxIsMagazineContent = ViewDataBinding.safeUnbox(isMagazineContent);
            if((dirtyFlags & 0x400L) != 0) {
                    notIsMagazineContent = !safeUnboxIsMagazineContent;
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
                // Example: isUpperOS true with isMagazineContent true shows the magazine thumbnail
                // and hides the comic one; isMagazineContent false swaps them; isUpperOS false or
                // null hides both.
                nextMagazineThumbVisible = ((safeUnboxIsUpperOS) ? (safeUnboxIsMagazineContent) : (false));
                nextComicThumbVisible = ((safeUnboxIsUpperOS) ? (notIsMagazineContent) : (false));
        }
        if ((dirtyFlags & 0x4cL) != 0) {
                // The main content layout needs a next chapter and no trial, while the
                // last-content layout needs no next chapter or a trial. So with a next chapter and
                // no trial only the main one is visible, and in trial only the last one.
                mainContentLayoutVisible = ((enableNextChapter) ? (notIsTrial) : (false));
                lastMainContentLayoutVisible = ((notEnableNextChapter) ? (true) : (safeUnboxIsTrial));
        }
        // Landscape is read only when not in trial (0x4000); in trial the issue text and report
        // stay hidden whatever the orientation.
        if ((dirtyFlags & 0x4000L) != 0) {
                notIsLandscape = !ViewDataBinding.safeUnbox(isLandscape);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                // Example: trial false and landscape false give true; trial false and landscape
                // true give false.
                magazineIssueVisible = ((notIsTrial) ? (notIsLandscape) : (false));
        }
        // Each view update is gated by the same mask its inputs were computed under, so views
        // unaffected by the change are left untouched.
        if ((dirtyFlags & 0x4cL) != 0) {
            Bindings.visible(this.lastMainContentLayout, lastMainContentLayoutVisible);
            Bindings.visible(this.mainContentLayout, mainContentLayoutVisible);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            Bindings.visible(this.nextComicThumb, nextComicThumbVisible);
            Bindings.visible(this.nextMagazineThumb, nextMagazineThumbVisible);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            Bindings.visible(this.nextMagazineActionButton, nextMagazineActionButtonVisible);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // When there is no next chapter, a null name is passed through as is.
            TextViewBindingAdapter.setText(this.nextMagazineName, nextChapterName);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            Bindings.visible(this.viewerMagazineIssueText, magazineIssueVisible);
            Bindings.visible(this.viewerMagazineReport, magazineIssueVisible);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // one bit per variable, the higher bits for derived expressions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
