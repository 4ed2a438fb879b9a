/*
 * Binds a ContentItem and a ContentModel to the key-visual views. Each setter stores a value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those bits
 * and pushes only the affected values into the views. Bit 0 stands for content, bit 1 for data and
 * bit 2 for a full refresh, and the masks 0x5 and 0x6 choose which group of views is updated.
 * mDirtyFlags is shared between the setters and the binding pass, so every later read or write of
 * it happens inside synchronized(this).
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.ContentModel;
import io.drasavia.model.item.ContentItem;

public class ItemKeyvisualBindingImpl extends ItemKeyvisualBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362105, 8);
        sViewsWithIds.put(2131362108, 9);
        sViewsWithIds.put(2131362113, 10);
        sViewsWithIds.put(2131362112, 11);
        sViewsWithIds.put(2131362109, 12);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemKeyvisualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one per mapped view from 0 to 12; it must cover every index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemKeyvisualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the base constructor's parameter list; each index picks a view from
        // the mapped array, e.g. bindings[7] becomes chapterKeyvisualAuthor and bindings[0]
        // becomes chapterKeyvisualLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (io.drasavia.library.view.image.FlexibleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (io.drasavia.library.view.image.FlexibleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared only on the views in slots 0 to 7, the ones bound by expressions; the
        // id-only views in slots 8 to 12 are left as they are.
        this.chapterKeyvisualAuthor.setTag(null);
        this.chapterKeyvisualDim.setTag(null);
        this.chapterKeyvisualGenre.setTag(null);
        this.chapterKeyvisualLayout.setTag(null);
        this.chapterKeyvisualName.setTag(null);
        this.chapterKeyvisualViewcount.setTag(null);
        // Slots 3 and 4 have no public field in the base class, so they are kept privately here
        // for executeBindings to write to.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, so the views receive their default
        // values even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies in both masks 0x5 and 0x6, so the next pass refreshes the content
                // views and the view count together; overwriting pending bits loses nothing
                // because this bit covers both groups.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 7 are the same ids setContent and setData pass to notifyPropertyChanged; any
        // other id returns false without touching state, while a value of the wrong type for 6 or
        // 7 throws ClassCastException.
        if (6 == variableId) {
            setContent((ContentItem) variable);
        }
        else if (7 == variableId) {
            setData((ContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable ContentItem Content) {
        this.mContent = Content;
        synchronized(this) {
            // Only bit 0 is added, and it matches mask 0x5 but not 0x6, so the next pass leaves
            // the view count alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable ContentModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 1 matches only mask 0x6, e.g. flags 0x2 give 0x2 & 0x5 = 0 and 0x2 & 0x6 = 2, so
            // only the view count is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a setter called during
        // this pass sets fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ContentItem content = mContent;
        io.drasavia.model.ContentModel data = mData;

        java.lang.String contentAuthor = null;
        boolean contentIsMagazine = false;
        java.lang.String contentGenrePrimary = null;
        boolean contentVisibleSalesType = false;
        java.lang.String dataGetViewCount = null;
        java.lang.Integer contentRestrictedAge = null;
        java.lang.String contentName = null;
        java.lang.String contentSalesTypeLabel = null;

        if ((dirtyFlags & 0x5L) != 0) {



                    // A null content leaves every local at its default, so the views below receive
                    // null text, a null age and false for visibility.
                    if (content != null) {
                        // read content.isMagazine
                        contentIsMagazine = content.isMagazine();
                        // read content.visibleSalesType
                        contentVisibleSalesType = content.getVisibleSalesType();
                        // read content.genrePrimary
                        contentGenrePrimary = content.getGenrePrimary();
                        // read content.restrictedAge
                        contentRestrictedAge = content.getRestrictedAge();
                        // read content.salesTypeLabel
                        contentSalesTypeLabel = content.getSalesTypeLabel();
                        // read content.name
                        contentName = content.getName();
                        // read content.getAuthor(3)
                        contentAuthor = content.getAuthor(3);
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                    if (data != null) {
                        // read data.getViewCount
                        dataGetViewCount = data.getGetViewCount();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterKeyvisualAuthor, contentAuthor);
            io.drasavia.utils.Bindings.visible(this.chapterKeyvisualDim, contentIsMagazine);
            io.drasavia.utils.BindingAdapter.setDrawAge(this.chapterKeyvisualGenre, contentRestrictedAge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterKeyvisualGenre, contentGenrePrimary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterKeyvisualName, contentName);
            // contentVisibleSalesType drives both mboundView3 and mboundView4, so the two views
            // always get the same visibility value.
            io.drasavia.utils.Bindings.visible(this.mboundView3, contentVisibleSalesType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, contentSalesTypeLabel);
            io.drasavia.utils.Bindings.visible(this.mboundView4, contentVisibleSalesType);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only when bit 1 or bit 2 is set; a null data writes null text into the view
            // count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chapterKeyvisualViewcount, dataGetViewCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): data
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
