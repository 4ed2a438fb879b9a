/*
 * Fills ViewNovelSettingBinding for view_novel_setting and applies the isPhone variable to
 * topSideShadow. The constructor collects the layout's views in one pass through mapBindings,
 * stores them in the parent's fields, and marks everything dirty. setIsPhone or setVariable record
 * a dirty bit and request a rebind. executeBindings later takes and clears the bits under the
 * object's lock, then reads mIsPhone and passes it on to the view.
 */
package io.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.drasavia.R;

public class ViewNovelSettingBindingImpl extends ViewNovelSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each layout view ID to its slot in the array filled by mapBindings. Slots 0 and 1,
        // the root and topSideShadow, are absent here because they are reached through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.novel_setting_layout, 2);
        sViewsWithIds.put(R.id.novel_setting_dialog, 3);
        sViewsWithIds.put(R.id.font_layout, 4);
        sViewsWithIds.put(R.id.font_1, 5);
        sViewsWithIds.put(R.id.font_2, 6);
        sViewsWithIds.put(R.id.font_3, 7);
        sViewsWithIds.put(R.id.font_size_layout, 8);
        sViewsWithIds.put(R.id.size_t_1, 9);
        sViewsWithIds.put(R.id.size_t_2, 10);
        sViewsWithIds.put(R.id.size_t_3, 11);
        sViewsWithIds.put(R.id.size_t_4, 12);
        sViewsWithIds.put(R.id.size_t_5, 13);
        sViewsWithIds.put(R.id.reading_layout, 14);
        sViewsWithIds.put(R.id.reading_1, 15);
        sViewsWithIds.put(R.id.reading_2, 16);
        sViewsWithIds.put(R.id.reading_3, 17);
        sViewsWithIds.put(R.id.reading_4, 18);
        sViewsWithIds.put(R.id.background_color_layout, 19);
        sViewsWithIds.put(R.id.background_color_1, 20);
        sViewsWithIds.put(R.id.background_inner_color_1, 21);
        sViewsWithIds.put(R.id.background_color_2, 22);
        sViewsWithIds.put(R.id.background_inner_color_2, 23);
        sViewsWithIds.put(R.id.background_color_3, 24);
        sViewsWithIds.put(R.id.background_inner_color_3, 25);
        sViewsWithIds.put(R.id.background_color_4, 26);
        sViewsWithIds.put(R.id.background_inner_color_4, 27);
        sViewsWithIds.put(R.id.background_color_5, 28);
        sViewsWithIds.put(R.id.background_inner_color_5, 29);
    }

    // bit 0x1: isPhone changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;


    public ViewNovelSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, indexes 0 to 29, which matches the largest index, 29, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ViewNovelSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since no observable object is tracked, then casts each slot to
        // its field's type in the parent's parameter order. For example, slot 20 becomes
        // backgroundColor1 and slot 0, the root, becomes novelSettingBg.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that marked these two views for mapBindings; setRootTag then links root
        // to this binding.
        this.novelSettingBg.setTag(null);
        this.topSideShadow.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings applies mIsPhone even if
        // setIsPhone is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any setIsPhone or invalidateAll and the next executeBindings, which
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 17 is known here; any other ID returns false and changes nothing.
        if (17 == variableId) {
            setIsPhone((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPhone(@Nullable Boolean IsPhone) {
        this.mIsPhone = IsPhone;
        synchronized(this) {
            // ORs in bit 0x1 without clearing 0x2, so a full rebind that is already pending still
            // runs.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 17 are told at once, while the views change only when the
        // requested rebind executes.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered, so no field change ever marks
        // this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setIsPhone that lands after
        // this block marks bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isPhone = mIsPhone;
        boolean viewIsShown = false;

        // Mask 0x3 covers both bits. After invalidateAll the flags are 2, and 2 & 3 = 2. After
        // only setIsPhone they are 1, and 1 & 3 = 1. Either way the value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset or null isPhone yields
                // false.
                viewIsShown = androidx.databinding.ViewDataBinding.safeUnbox(isPhone);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass with either bit set, passing topSideShadow and the unboxed flag
            // to Bindings.visible.
            io.drasavia.utils.Bindings.visible(this.topSideShadow, viewIsShown);
        }
    }
}
