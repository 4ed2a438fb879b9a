/*
 * Concrete binding for fragment_main_home: it feeds the view model's menu list LiveData into the
 * ViewPager through Bindings.setPagers. Setting the view model sets flag 0x2, and a change in the
 * observed LiveData sets flag 0x1. Either flag, like the 0x4 that invalidateAll sets, makes
 * executeBindings re-read the list and pass it to the pager. mDirtyFlags is shared state guarded
 * by synchronized(this), and each rebind snapshots and clears it first.
 */
package jp.drasavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.ui.main.home.MainHomeViewModel;

public class FragmentMainHomeBindingImpl extends FragmentMainHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the tab is found by id, in slot 2; the pager fills slot 1 by other means, and slot
        // 0 is the root.
        sViewsWithIds.put(R.id.frag_main_home_tab, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public FragmentMainHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, pager and tab.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed slot, index 0, for the menu list LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        // The pager's tag is cleared once mapping has used it, so the tag does not stay on the
        // pager.
        this.fragMainHomeViewpager.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 and schedules the first rebind, replacing the all-ones initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (9 == variableId) {
            setViewmodel((MainHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable MainHomeViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0x2 marks the view model as changed; notifyPropertyChanged(9) then tells
            // listeners of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMenuList((androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMenuList(androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>> ViewmodelMenuList, int fieldId) {
        // Only field id 0 counts as a change here; any other id returns false so no rebind is
        // requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Returning true after setting 0x1 asks the base class to schedule a rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing together means a flag set by another thread after this point
        // triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<jp.drasavia.data.vo.MenuVo> viewmodelMenuListGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>> viewmodelMenuList = null;
        jp.drasavia.ui.main.home.MainHomeViewModel viewmodel = mViewmodel;

        // 0x7 covers all three flags, so any dirty bit leads to a full re-read; for example a new
        // view model gives 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.menuList
                    viewmodelMenuList = viewmodel.getMenuList();
                }
                // Moves the observation in slot 0 to the current LiveData; when the view model is
                // null, the null here leaves nothing observed.
                updateLiveDataRegistration(0, viewmodelMenuList);


                if (viewmodelMenuList != null) {
                    // read viewmodel.menuList.getValue()
                    viewmodelMenuListGetValue = viewmodelMenuList.getValue();
                }
        }
        // Reached under the same condition, so setPagers may receive null when there is no view
        // model, no LiveData or no value yet.
        if ((dirtyFlags & 0x7L) != 0) {

            jp.drasavia.utils.Bindings.setPagers(this.fragMainHomeViewpager, viewmodelMenuListGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.menuList
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
