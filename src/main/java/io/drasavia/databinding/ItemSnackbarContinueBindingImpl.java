/*
 * Implements the chapter binding for item_snackbar_continue. The constructor maps the inflated
 * tree into an array of eight views, passes them to the superclass and requests a first rebind.
 * All state lives in one dirty-flag word guarded by synchronizing on this: bit 0x1 means the
 * chapter changed, and 0x2 means everything is invalid. executeBindings takes and clears the
 * flags. If either bit was set, it reads chapter.thumbnail.url null-safely and hands the result to
 * Bindings.loadImage for the round image.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.BR;
import io.drasavia.R;

public class ItemSnackbarContinueBindingImpl extends ItemSnackbarContinueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slots 0 and 1, the root layout and
        // the round image, are not listed here, and the constructor clears the tags of exactly
        // those two views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.snackbar_comic_title, 2);
        sViewsWithIds.put(R.id.snackbar_comic_chapter_layout, 3);
        sViewsWithIds.put(R.id.snackbar_comic_chapter_prefix, 4);
        sViewsWithIds.put(R.id.snackbar_comic_chapter, 5);
        sViewsWithIds.put(R.id.snackbar_comic_chapter_suffix, 6);
        sViewsWithIds.put(R.id.snackbar_comic_continue, 7);
    }

    public ItemSnackbarContinueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSnackbarContinueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, so onFieldChange has nothing to track. Each slot is
        // cast to the type its index holds, e.g. slot 5 to the snackbarComicChapter TextView and
        // slot 0 to the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Both tags are cleared before setRootTag attaches this binding to the root view.
        this.snackbarComicLayout.setTag(null);
        this.snackbarComicRoundimage.setTag(null);
        setRootTag(root);
        // Sets the all-dirty bit, so the first executeBindings loads the image even if setChapter
        // is never called; a null chapter passes a null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x2 alone already passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only BR.chapter is accepted; any other ID returns false and changes nothing. A value
        // that is not a ChapterItem makes the cast throw ClassCastException.
        if (BR.chapter == variableId) {
            setChapter((io.drasavia.model.item.ChapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapter(@Nullable io.drasavia.model.item.ChapterItem Chapter) {
        this.mChapter = Chapter;
        synchronized(this) {
            // ORs in the chapter bit so a pending 0x2 from invalidateAll is kept, e.g. 0x2 | 0x1 =
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is scheduled. The image itself changes only in
        // the next executeBindings.
        notifyPropertyChanged(BR.chapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor registered zero observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during this pass sets
            // fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // chapter.thumbnail.url
        java.lang.String chapterThumbnailUrl = null;
        // chapter.thumbnail
        io.drasavia.model.item.Thumbnail chapterThumbnail = null;
        // chapter
        io.drasavia.model.item.ChapterItem chapter = mChapter;

        // 0x3 covers both the chapter bit and the invalidate bit. A null chapter or null thumbnail
        // leaves chapterThumbnailUrl null, which is still passed on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (chapter != null) {
                    // read chapter.thumbnail
                    chapterThumbnail = chapter.getThumbnail();
                }

                if (chapterThumbnail != null) {
                    // read chapter.thumbnail.url
                    chapterThumbnailUrl = chapterThumbnail.getUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // E.g. right after construction the flags are 0x2, and 0x2 & 0x3 = 2, which is
            // nonzero, so loadImage runs with the current chapter's thumbnail URL.
            io.drasavia.utils.Bindings.loadImage(this.snackbarComicRoundimage, chapterThumbnailUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
