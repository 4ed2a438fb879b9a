/*
 * Implements the bottom menu bar binding. The constructor maps thirteen views into slots and
 * passes twelve of them to the parent, setData stores a chapter item and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings runs its update when either bit is set: it reads the
 * item's comment count string and writes it to the count text view, and it touches no other view.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ChapterItem;

public class ItemDetailMenuBottomBarBindingImpl extends ItemDetailMenuBottomBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362293, 2);
        sViewsWithIds.put(2131363215, 3);
        sViewsWithIds.put(2131362145, 4);
        sViewsWithIds.put(2131362840, 5);
        sViewsWithIds.put(2131363213, 6);
        sViewsWithIds.put(2131363227, 7);
        sViewsWithIds.put(2131363219, 8);
        sViewsWithIds.put(2131363220, 9);
        sViewsWithIds.put(2131363226, 10);
        sViewsWithIds.put(2131363218, 11);
        // Eleven ids fill slots 2 to 12, slot 0 is the root, and slot 1 is the comment count view,
        // which is the only view executeBindings writes to.
        sViewsWithIds.put(2131363217, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemDetailMenuBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemDetailMenuBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the two views that mapBindings located by tag rather than by id.
        this.viewerMenuBottomCommentCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, separate from the data bit 0x1, and the mask 0x3
                // lets either one trigger the text update.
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
        // 6 is the property id setData reports through notifyPropertyChanged; any other id returns
        // false, and a value that is not a ChapterItem fails the cast.
        if (6 == variableId) {
            setData((ChapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ChapterItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing under one lock means a setData during this pass
            // sets 0x1 again and schedules a further pass.
            mDirtyFlags = 0;
        }
        io.drasavia.model.item.ChapterItem data = mData;
        java.lang.String dataCustomTotalCommentCount = null;

        // After setData alone the flags are 0x1, and 0x1 & 0x3 is nonzero; after invalidateAll
        // they are 0x2, which also passes, so a refresh reads the count again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the count stays null, and the text view is set to null.
                if (data != null) {
                    // read data.customTotalCommentCount()
                    dataCustomTotalCommentCount = data.customTotalCommentCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewerMenuBottomCommentCount, dataCustomTotalCommentCount);
        }
    }
}
