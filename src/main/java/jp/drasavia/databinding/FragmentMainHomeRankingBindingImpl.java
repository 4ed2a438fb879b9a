/*
 * Keeps the ranking list screen in step with a RankingListViewModel. The model's paged item list
 * feeds the RecyclerView, its refresh state drives the SwipeRefreshLayout spinner, and a
 * pull-to-refresh gesture calls the model's onRefresh. Setters and LiveData observers only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots those bits and
 * recomputes only the views whose inputs changed. Both LiveData objects are re-registered each
 * time they are read, so replacing the view model moves the observers to the new model's data.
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

public class FragmentMainHomeRankingBindingImpl extends FragmentMainHomeRankingBinding implements Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 refreshState emitted, 0x2 itemList emitted, 0x4 view model replaced, 0x8 full
     * invalidation, which is also the only bit that binds the refresh listener. The field starts
     * as all ones, and the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * The single pull-to-refresh callback, source id 1, routes to _internalCallbackInvoke. Because
     * that method reads mViewmodel at call time, the callback never needs rebinding when the model
     * changes.
     */
    private final kotlin.jvm.functions.Function0 mCallback3;

    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMainHomeRankingBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slot 0 is the root RelativeLayout, slot 1 the SwipeRefreshLayout and slot 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMainHomeRankingBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // 2 is the number of observed local fields: the refreshState and itemList LiveData.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                );
        this.fragMainHomeListRecyclerview.setTag(null);
        this.fragMainHomeListRefresh.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the layout tags are cleared, the binding itself is stored on the root view so that
        // bind can find it again.
        setRootTag(root);
        // listeners
        mCallback3 = new jp.drasavia.generated.callback.Function0(this, 1);
        // Schedules the first pass, which binds the refresh listener and sets the items and
        // spinner even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x8 falls inside every mask executeBindings tests (0xd, 0xe
            // and 0x8), so no pending partial bit is lost.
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
        // 9 is this binding's variable id for viewmodel. Any other id returns false, and a value
        // of the wrong type fails the cast.
        if (9 == variableId) {
            setViewmodel((jp.drasavia.ui.fragment.ranking.RankingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable jp.drasavia.ui.fragment.ranking.RankingListViewModel Viewmodel) {
        // The field is written before the dirty bit so the rebind below reads the new model.
        // Example: from a clean state the flags become 0x4. That value matches 0xd and 0xe but not
        // 0x8, so the spinner and items are recomputed while the listener is left alone.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the refreshState LiveData and 1 is itemList, the same ids passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelRefreshState((androidx.lifecycle.LiveData<jp.drasavia.utils.RefreshState>) object, fieldId);
            case 1 :
                return onChangeViewmodelItemList((androidx.lifecycle.LiveData<androidx.paging.PagedList<jp.drasavia.data.OfficialRankingListVO.RankingTitleVO>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelRefreshState(androidx.lifecycle.LiveData<jp.drasavia.utils.RefreshState> ViewmodelRefreshState, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, sets bit 0x1; returning true asks
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelItemList(androidx.lifecycle.LiveData<androidx.paging.PagedList<jp.drasavia.data.OfficialRankingListVO.RankingTitleVO>> ViewmodelItemList, int fieldId) {
        // Bit 0x2 matches mask 0xe but not 0xd, so a new list refreshes only the adapter items.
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
            // Snapshots and clears the flags under the lock, so changes that arrive while views
            // update set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.drasavia.ui.fragment.ranking.RankingListViewModel Viewmodel = mViewmodel;
        jp.drasavia.utils.RefreshState viewmodelRefreshStateGetLOADING = null;
        androidx.paging.PagedList<jp.drasavia.data.OfficialRankingListVO.RankingTitleVO> viewmodelItemListValue = null;
        androidx.lifecycle.LiveData<jp.drasavia.utils.RefreshState> viewmodelRefreshState = null;
        boolean viewmodelRefreshStateEqualsViewmodelRefreshStateGetLOADING = false;
        jp.drasavia.utils.RefreshState viewmodelRefreshStateValue = null;
        androidx.lifecycle.LiveData<androidx.paging.PagedList<jp.drasavia.data.OfficialRankingListVO.RankingTitleVO>> viewmodelItemList = null;

        // Mask 0xd covers refreshState, the view model and full invalidation, which are all the
        // triggers that can change the spinner.
        if ((dirtyFlags & 0xdL) != 0) {
            viewmodelRefreshStateGetLOADING = jp.drasavia.utils.RefreshState.getLOADING();
        }
        if ((dirtyFlags & 0xfL) != 0) {


                    if((dirtyFlags & 0xdL) != 0) {

                        if (Viewmodel != null) {
                            // read viewmodel.refreshState
                            viewmodelRefreshState = Viewmodel.getRefreshState();
                        }
                        // Points observer 0 at the current model's refreshState, or at nothing
                        // when there is no model.
                        updateLiveDataRegistration(0, viewmodelRefreshState);


                        // With no LiveData or no value, the value stays null and fails the
                        // identity test against the LOADING instance below, so the spinner is off.
                        if (viewmodelRefreshState != null) {
                            // read viewmodel.refreshState.getValue()
                            viewmodelRefreshStateValue = viewmodelRefreshState.getValue();
                        }

                        // read viewmodel.refreshState.getValue() == viewmodel.refreshState.getLOADING()
                        viewmodelRefreshStateEqualsViewmodelRefreshStateGetLOADING = viewmodelRefreshStateValue == viewmodelRefreshStateGetLOADING;
                    }
            // Mask 0xe covers itemList, the view model and full invalidation; a refreshState-only
            // change (0x1) skips this block.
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

            // Receives null when no model is set or when the list LiveData holds no value yet.
            jp.drasavia.utils.Bindings.setPagingAdapterItems(this.fragMainHomeListRecyclerview, viewmodelItemListValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only bit 0x8 rebinds the listener, since mCallback3 is created once and never
            // replaced.
            jp.drasavia.utils.Bindings.setOnRefresh(this.fragMainHomeListRefresh, mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: refreshState emitting LOADING sets 0x1. Since 0x1 & 0xd is nonzero, the
            // spinner turns on, while 0x1 & 0xe is zero, so the items stay untouched.
            this.fragMainHomeListRefresh.setRefreshing(viewmodelRefreshStateEqualsViewmodelRefreshStateGetLOADING);
        }
    }
    // callback impls
    @Override
    public final java.lang.Boolean _internalCallbackInvoke(int sourceId) {
        // localize variables for thread safety
        // viewmodel
        jp.drasavia.ui.fragment.ranking.RankingListViewModel Viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel.onRefresh(), false without a viewmodel
        java.lang.Boolean viewmodelOnRefresh = false;



        // sourceId is not checked because only one callback exists. Without a model, the gesture
        // yields false.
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
