/*
 * Concrete binding for the content viewer layout. It collects the root and seven id-bearing views
 * into an array, passes them to the base class in constructor order, and accepts the view model
 * through setVariable or setData. The model is stored, but executeBindings reads nothing from it.
 * executeBindings only clears the dirty flag that the constructor set through invalidateAll.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public class FragmentDetailBindingImpl extends FragmentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 7 and slot 0 is the root RelativeLayout, which is why mapBindings is
        // asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.menu_topBar, 2);
        sViewsWithIds.put(R.id.detail_menu_fastscroll_position, 3);
        sViewsWithIds.put(R.id.detail_menu_fastscroll, 4);
        sViewsWithIds.put(R.id.detail_menu_fastscroll_current, 5);
        sViewsWithIds.put(R.id.menu_bottomBar, 6);
        sViewsWithIds.put(R.id.imageReloadBtn, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching base constructor parameter. For example,
        // detailMenuFastscroll is passed first but sits in slot 4, and scrollView is passed last
        // from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuBottomBar) bindings[6]
            , (io.drasavia.ui.chapter.contentviewer.item.ComicViewMenuTopBar) bindings[2]
            , (io.drasavia.ui.chapter.contentviewer.item.ComicViewerScrollView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so invalidateAll overwrites the all-ones start
        // value with 0x2 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true only for the data id, so callers can tell whether this layout took the
        // variable; any other id leaves the binding unchanged.
        boolean variableSet = true;
        // 6 is the variable id of "data"
        if (6 == variableId) {
            setData((io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel Data) {
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
