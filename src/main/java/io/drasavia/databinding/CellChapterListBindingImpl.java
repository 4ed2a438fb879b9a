/*
 * Fills the chapter cell's views from a ChapterItem. Setters record what changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings then copies and clears those bits under the
 * object lock, reads the item, and writes text, thumbnail URL, visibility and marker state. It
 * writes them only when the data bit 0x2 or the invalidate-all bit 0x4 is set. The constructor
 * finds nine views through mapBindings and calls invalidateAll, so the first pass binds every
 * view.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.utils.Bindings;

public class CellChapterListBindingImpl extends CellChapterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two status texts that executeBindings never writes are found by id, going to slots 7
        // and 8 of the nine-slot array the constructor unpacks.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chapter_status_sub, 7);
        sViewsWithIds.put(R.id.chapter_status, 8);
    }
    @NonNull
    private final View mboundView6;

    public CellChapterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array, slots 0 to 8, which the private constructor
        // below unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CellChapterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable field is tracked. Slot 0 is the root
        // ConstraintLayout, slots 1 to 6 are the views written in executeBindings, and slots 7 and
        // 8 are the status texts found by id.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (io.drasavia.library.view.image.RoundImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Each view found through the layout's binding tags has its tag cleared; the two status
        // texts found by id are left as they are.
        this.chapterBorderLeft.setTag(null);
        this.chapterDate.setTag(null);
        this.chapterImageview.setTag(null);
        this.chapterList.setTag(null);
        this.chapterMark.setTag(null);
        this.chapterTitle.setTag(null);
        // Slot 6 is a view with no id, so it is kept privately. It receives isBorderSizeFull(),
        // while chapterBorderLeft receives the negated value.
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        // Tags the root with this binding. invalidateAll then sets the dirty bits so the first
        // executeBindings writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x4 bit replaces any pending bits, including the
                // all-ones initial value, and on its own passes the 0x6 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example after setData sets 0x2 and until
            // executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two handled, leaving nothing set. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 31: titleId, 6: data
        if (31 == variableId) {
            setTitleId((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setData((io.drasavia.model.item.ChapterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.model.item.ChapterItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks the data as changed. The lock pairs with the one in executeBindings,
            // so a set that arrives during a pass leaves its bit for the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Listeners of variable id 6 are told first, and then a rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setTitleId(@Nullable java.lang.Integer TitleId) {
        // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mTitleId = TitleId;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is no
        // change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes made during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when data is null. Texts and thumbnail URL are
        // null, the thumbnail is INVISIBLE, chapterMark and mboundView6 get false, and
        // chapterBorderLeft gets true.
        io.drasavia.model.item.ChapterItem data = mData;
        java.lang.String dataThumbnailUrl = null;
        boolean dataLastReadChapter = false;
        boolean dataIsBorderSizeFullInvert = false;
        io.drasavia.model.item.Thumbnail dataThumbnail = null;
        java.lang.String dataDate = null;
        int dataVisibleThumbnailViewVISIBLEViewINVISIBLE = 0;
        boolean dataIsBorderSizeFull = false;
        boolean dataVisibleThumbnail = false;
        java.lang.String dataName = null;

        // Mask 0x6 covers both the data bit 0x2 and the invalidate-all bit 0x4. For example, flags
        // 0x2 give 0x2 & 0x6 = 0x2, so the item is read.
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.lastReadChapter
                    dataLastReadChapter = data.isLastReadChapter();
                    // read data.isBorderSizeFull()
                    dataIsBorderSizeFull = data.isBorderSizeFull();
                    // read data.thumbnail
                    dataThumbnail = data.getThumbnail();
                    // read data.date
                    dataDate = data.getDate();
                    // read data.visibleThumbnail
                    dataVisibleThumbnail = data.getVisibleThumbnail();
                    // read data.name
                    dataName = data.getName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                    // Records which side of the visibleThumbnail choice applies, 0x10 for visible
                    // and 0x8 for invisible, in the local copy of the flags only.
                    dirtyFlags |= dataVisibleThumbnail ? 0x10L : 0x8L;
            }

             // read !data.isBorderSizeFull()
            dataIsBorderSizeFullInvert = !(dataIsBorderSizeFull);
            // read data.visibleThumbnail ? View.VISIBLE : View.INVISIBLE
            dataVisibleThumbnailViewVISIBLEViewINVISIBLE = ((dataVisibleThumbnail) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

                // A null thumbnail leaves the URL null, and loadChapterThumbnail receives that
                // null.
                if (dataThumbnail != null) {
                    // read data.thumbnail.url
                    dataThumbnailUrl = dataThumbnail.getUrl();
                }
        }
        // All seven writes happen under one 0x6 test. A pass with no bits set, such as a second
        // call with no setter call in between, touches no view.
        if ((dirtyFlags & 0x6L) != 0) {
            Bindings.visible(this.chapterBorderLeft, dataIsBorderSizeFullInvert);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterDate, dataDate);
            Bindings.loadChapterThumbnail(this.chapterImageview, dataThumbnailUrl);
            // INVISIBLE rather than GONE keeps the thumbnail's space in the layout while it is
            // hidden, so the row's other views stay where they are.
            this.chapterImageview.setVisibility(dataVisibleThumbnailViewVISIBLEViewINVISIBLE);
            Bindings.visible(this.chapterMark, dataLastReadChapter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterTitle, dataName);
            Bindings.visible(this.mboundView6, dataIsBorderSizeFull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
