/*
 * Implements the comics viewer binding. Only isAbleOverScroll drives the views. Its setter sets
 * dirty bit 0x2, notifies property 9 and requests a rebind. executeBindings copies and clears the
 * flags, and when bit 0x2 or 0x8 was set it passes the unboxed flag to Bindings.visible for
 * nextHorizonLayout and nextHorizonLayoutLtr. The trial flag and the view model are only stored.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.utils.Bindings;

public class FragmentComicsViewerLayoutBindingImpl extends FragmentComicsViewerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 3 to 11. Slots 0 to 2 are the root and the two next layouts, which the constructor
        // untags.
        sViewsWithIds.put(R.id.pagerLayout, 3);
        sViewsWithIds.put(R.id.nextTextView, 4);
        sViewsWithIds.put(R.id.nextTextViewLtr, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.magazineMenuView, 7);
        sViewsWithIds.put(R.id.startGuideline, 8);
        sViewsWithIds.put(R.id.progressPercent, 9);
        sViewsWithIds.put(R.id.progressIndicator, 10);
        sViewsWithIds.put(R.id.endGuideline, 11);
    }

    /**
     * The root is kept here because the abstract class has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentComicsViewerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexed 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentComicsViewerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two next layouts are the only non-root views this binding changes.
        this.nextHorizonLayout.setTag(null);
        this.nextHorizonLayoutLtr.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. executeBindings tests 0xa, which is 0x2 or 0x8.
                // After construction, 0x8 & 0xa = 0x8, so visibility is applied once with a null
                // flag, which counts as false.
                mDirtyFlags = 0x8L;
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
        // Dispatches by variable id and returns false for any id it does not handle. A value of
        // the wrong type throws a ClassCastException in the cast.
        if (20 == variableId) {
            setIsTrial((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setIsAbleOverScroll((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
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
    public void setIsAbleOverScroll(@Nullable java.lang.Boolean IsAbleOverScroll) {
        this.mIsAbleOverScroll = IsAbleOverScroll;
        synchronized(this) {
            // 0x2 marks the over-scroll flag as changed. The OR keeps any bits that are already
            // pending.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable maps to this variable.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsTrial(@Nullable java.lang.Boolean IsTrial) {
        this.mIsTrial = IsTrial;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter running during execution then sets
        // a fresh bit and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isAbleOverScroll = mIsAbleOverScroll;
        boolean isAbleOverScrollBoolean = false;

        // Example: after setIsAbleOverScroll(true), the flags are 0x2, and 0x2 & 0xa = 0x2, so
        // both layouts receive true.
        if ((dirtyFlags & 0xaL) != 0) {
                    // safeUnbox turns a null flag into false.
                    isAbleOverScrollBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isAbleOverScroll);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            Bindings.visible(this.nextHorizonLayout, isAbleOverScrollBoolean);
            Bindings.visible(this.nextHorizonLayoutLtr, isAbleOverScrollBoolean);
        }
    }

    /**
     * The all-ones start value is replaced by 0x8 in the constructor's invalidateAll call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
