/*
 * Implements the isFloatingMessage binding for layout_scrollview_detail: the value drives a single
 * child view through Bindings.visible. The setter records a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits under the lock and applies the value.
 * mDirtyFlags is the state these methods share, and each read or write of it is synchronized on
 * the instance.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.chapter.contentviewer.item.ComicViewTailLayout;
import io.drasavia.utils.Bindings;

public class LayoutScrollviewDetailBindingImpl extends LayoutScrollviewDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array from mapBindings; slots 0 and 1, the root layout
        // and the floating message view, are not listed here but are cast by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_scroll_horizonview, 2);
        sViewsWithIds.put(R.id.viewer_layout, 3);
        sViewsWithIds.put(R.id.tail_view_layout, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View floatingMessageView;

    public LayoutScrollviewDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, matching indices 0 to 4 as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutScrollviewDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalScrollView) bindings[2]
            , (ComicViewTailLayout) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.floatingMessageView = (View) bindings[1];
        this.floatingMessageView.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings applies the current value even if the setter was never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just the 0x2 bit.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the binding id of isFloatingMessage
        if (12 == variableId) {
            // A non-Boolean argument throws ClassCastException here rather than returning false.
            setIsFloatingMessage((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFloatingMessage(@Nullable Boolean IsFloatingMessage) {
        this.mIsFloatingMessage = IsFloatingMessage;
        synchronized(this) {
            // ORs in bit 0x1 while keeping any pending 0x2, so both are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 12, then schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock: a setter that runs after this point sets a fresh bit
            // and triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        Boolean isFloatingMessage = mIsFloatingMessage;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsFloatingMessage = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns null into false. Example: after setIsFloatingMessage(true)
                // dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and the view is passed true; after
                // setIsFloatingMessage(null) it is passed false.
                androidxDatabindingViewDataBindingSafeUnboxIsFloatingMessage = ViewDataBinding.safeUnbox(isFloatingMessage);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            Bindings.visible(this.floatingMessageView, androidxDatabindingViewDataBindingSafeUnboxIsFloatingMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFloatingMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
