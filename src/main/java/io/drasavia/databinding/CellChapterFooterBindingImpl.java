/*
 * Concrete footer binding: mapBindings walks the inflated views into a four-slot array, slot 0
 * being the root LinearLayout and slots 1 to 3 filled from sViewsWithIds, and the private
 * constructor hands those slots to the abstract parent. Its setters only store data and ranking,
 * and executeBindings only clears the dirty flags, so no view is updated from the variables.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.model.item.ContentItem;

public class CellChapterFooterBindingImpl extends CellChapterFooterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work; invalidateAll sets it to 4, executeBindings resets it to 0, and
     * hasPendingBindings reports whether it is non-zero.
     */
    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    public CellChapterFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CellChapterFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by the numbers in sViewsWithIds: 2 is the footer text, 1 its
        // FrameLayout, 3 the unlock view, and a null slot stays null. The 0 means no observable
        // fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, bindings[2] != null ? (TextView)bindings[2] : null, bindings[1] != null ? (FrameLayout)bindings[1] : null, bindings[3] != null ? (TextView)bindings[3] : null);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's tag is cleared and then replaced by setRootTag, which ties this binding to
        // root.
        this.mboundView0.setTag((Object)null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings has run.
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
        // Variable id 7 routes to setData and 31 to setRanking; any other id returns false and
        // leaves both fields untouched. A value of the wrong type for an accepted id throws
        // ClassCastException.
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
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_home_footer_text_layout, 1);
        sViewsWithIds.put(R.id.content_home_footer_text, 2);
        sViewsWithIds.put(R.id.content_home_footer_unlock, 3);
    }
}
