/*
 * Ties the recommendation list screen to a RecommendListViewModel. The model's paged TitleVO list
 * goes into the RecyclerView, its refresh state toggles the SwipeRefreshLayout spinner, and a
 * pull-to-refresh gesture calls onRefresh on whichever model is current. Model changes and
 * LiveData emissions only set bits in mDirtyFlags and request a rebind. executeBindings then reads
 * and clears the bits and updates only the views those bits affect, re-registering the LiveData it
 * reads so observers follow a replaced model.
 */
package jp.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.generated.callback.Function0;

public class FragmentMainHomeRecommendBindingImpl extends FragmentMainHomeRecommendBinding implements Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 refreshState emitted, 0x2 itemList emitted, 0x4 view model replaced, 0x8 full
     * invalidation. Only 0x8 binds the refresh listener. The field starts as all ones until the
     * constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * The one pull-to-refresh callback, with source id 1. It calls back into
     * _internalCallbackInvoke, which looks up mViewmodel when invoked, so swapping the model needs
     * no new callback.
     */
    private final kotlin.jvm.functions.Function0 mCallback1;

    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMainHomeRecommendBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slot 0 holds the root RelativeLayout, slot 1 the SwipeRefreshLayout and slot 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMainHomeRecommendBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // 2 counts the observed local fields: refreshState and itemList.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                );
        this.fragMainHomeListRecyclerview.setTag(null);
        this.fragMainHomeListRefresh.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the layout tags are cleared, the binding is stored on the root so that a later
        // bind call can retrieve it.
        setRootTag(root);
        // listeners
        mCallback1 = new jp.drasavia.generated.callback.Function0(this, 1);
        // Queues the first pass, which binds the listener, items and spinner even with no model
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. 0x8 lies inside every tested mask (0xd, 0xe, 0x8), so
            // any partial bits it replaces are still covered.
            mDirtyFlags = 8L;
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
        // 9 is the viewmodel variable id here. Other ids return false, and a value of another type
        // fails the cast.
        if (9 == variableId) {
            setViewmodel((jp.drasavia.ui.fragment.recommend.RecommendListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable jp.drasavia.ui.fragment.recommend.RecommendListViewModel Viewmodel) {
        // The model is stored before the dirty bit is raised so the requested rebind sees it.
        // Example: a clean binding ends with flags 0x4. That value matches 0xd and 0xe, refreshing
        // the spinner and items, but not 0x8, so the listener stays bound as before.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the refreshState LiveData and id 1 the itemList, matching the
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRefreshState((androidx.lifecycle.LiveData<jp.drasavia.utils.RefreshState>) object, fieldId);
            case 1 :
                return onChangeViewmodelItemList((androidx.lifecycle.LiveData<androidx.paging.PagedList<jp.drasavia.data.TitleVO>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRefreshState(androidx.lifecycle.LiveData<jp.drasavia.utils.RefreshState> ViewmodelRefreshState, int fieldId) {
        // Field id 0 means the LiveData value itself changed; only then is 0x1 set and a rebind
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelItemList(androidx.lifecycle.LiveData<androidx.paging.PagedList<jp.drasavia.data.TitleVO>> ViewmodelItemList, int fieldId) {
        // Setting 0x2 hits mask 0xe but not 0xd, so a new page list leaves the spinner state
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means bits set during the view updates survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.drasavia.ui.fragment.recommend.RecommendListViewModel Viewmodel = mViewmodel;
        jp.drasavia.utils.RefreshState viewmodelRefreshStateGetLOADING = null;
        androidx.paging.PagedList<jp.drasavia.data.TitleVO> viewmodelItemListValue = null;
        androidx.lifecycle.LiveData<jp.drasavia.utils.RefreshState> viewmodelRefreshState = null;
        boolean viewmodelRefreshStateEqualsViewmodelRefreshStateGetLOADING = false;
        jp.drasavia.utils.RefreshState viewmodelRefreshStateValue = null;
        androidx.lifecycle.LiveData<androidx.paging.PagedList<jp.drasavia.data.TitleVO>> viewmodelItemList = null;

        // Mask 0xd groups refreshState, the model and full invalidation, the inputs of the
        // spinner.
        if ((dirtyFlags & 0xdL) != 0) {
            viewmodelRefreshStateGetLOADING = jp.drasavia.utils.RefreshState.getLOADING();
        }
        if ((dirtyFlags & 0xfL) != 0) {


                    if((dirtyFlags & 0xdL) != 0) {

                        if (Viewmodel != null) {
                            // read viewmodel.refreshState
                            viewmodelRefreshState = Viewmodel.getRefreshState();
                        }
                        // Observer 0 now tracks the current model's refreshState, or nothing if no
                        // model is set.
                        updateLiveDataRegistration(0, viewmodelRefreshState);


                        // A missing LiveData or value keeps the value null, which never matches
                        // the LOADING instance in the identity test below, so refreshing ends up
                        // false.
                        if (viewmodelRefreshState != null) {
                            // read viewmodel.refreshState.getValue()
                            viewmodelRefreshStateValue = viewmodelRefreshState.getValue();
                        }

                        // read viewmodel.refreshState.getValue() == viewmodel.refreshState.getLOADING()
                        viewmodelRefreshStateEqualsViewmodelRefreshStateGetLOADING = viewmodelRefreshStateValue == viewmodelRefreshStateGetLOADING;
                    }
            // Mask 0xe groups itemList, the model and full invalidation; a 0x1 refresh-state
            // change skips the list.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (Viewmodel != null) {
                            // read viewmodel.itemList
                            viewmodelItemList = Viewmodel.getItemList();
                        }
                        updateLiveDataRegistration(1, viewmodelItemList);


                        if (viewmodelItemList != null) {
                            // read viewmodel.itemList.getValue()
                            viewmodelItemListValue = viewmodelItemList.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets null until a model is set and its list LiveData has a value.
            jp.drasavia.utils.Bindings.setPagingAdapterItems(this.fragMainHomeListRecyclerview, viewmodelItemListValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only under 0x8, because mCallback1 is the same object for the life of the binding.
            jp.drasavia.utils.Bindings.setOnRefresh(this.fragMainHomeListRefresh, mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: an emission of LOADING sets 0x1, and 0x1 & 0xd is nonzero, so the spinner
            // shows. Any other value compares unequal and hides it.
            this.fragMainHomeListRefresh.setRefreshing(viewmodelRefreshStateEqualsViewmodelRefreshStateGetLOADING);
        }
    }
    // callback impls
    @Override
    public final java.lang.Boolean _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // viewmodel
        jp.drasavia.ui.fragment.recommend.RecommendListViewModel Viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.onRefresh(), false without a viewmodel
        java.lang.Boolean viewmodelOnRefresh = false;



        // sourceId is ignored since there is a single callback. With no model, the result is
        // false.
        viewmodelJavaLangObjectNull = (Viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodelOnRefresh = Viewmodel.onRefresh();
        }
        return viewmodelOnRefresh;
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.refreshState
        flag 1 (0x2L): viewmodel.itemList
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): viewmodel.onRefresh() != null ? viewmodel.onRefresh() : false
    flag mapping end*/
}
