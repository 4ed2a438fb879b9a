/*
 * Keeps the ranking ViewPager in step with the RankingViewModel's menu list. mapBindings fills a
 * five-slot view array, and the constructor flags a full refresh. Both setViewModel and updates
 * from the observed menuList LiveData set bits in mDirtyFlags before asking for a rebind. On the
 * rebind, executeBindings swaps the bits out under lock, moves the LiveData registration to the
 * current model's list and passes the list's value to Bindings.setPagers. That call runs whenever
 * any of the three bits is set.
 */
package jp.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;
import jp.drasavia.utils.Bindings;

public class ActivityRankingBindingImpl extends ActivityRankingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the app bar, toolbar and tab need id entries. The root (slot 0) and the pager (slot 1)
    // are located through tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ranking_appbar, 2);
    sViewsWithIds.put(R.id.ranking_toolbar, 3);
    sViewsWithIds.put(R.id.ranking_tab, 4);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  public ActivityRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 here is the number of observable slots, and slot 0 holds the menuList LiveData.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rankingViewpager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Leaves only the full-refresh bit 0x4, which the 0x7 mask in executeBindings still matches.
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
    // Variable id 8 is the one notifyPropertyChanged(8) uses for viewModel; unknown ids report
    // false.
    if (8 == variableId) {
      setViewModel((jp.drasavia.v2.viewmodel.ranking.RankingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable jp.drasavia.v2.viewmodel.ranking.RankingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMenuList((androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, the LiveData's own value change, marks bit 0x1; other ids are ignored and
   * return false.
   */
  private boolean onChangeViewModelMenuList(androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>> ViewModelMenuList, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.drasavia.v2.viewmodel.ranking.RankingViewModel viewModel = mViewModel;
    java.util.List<jp.drasavia.data.vo.MenuVo> viewModelMenuListGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>> viewModelMenuList = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.menuList
                    viewModelMenuList = viewModel.getMenuList();
                }
                // When the model or its list is missing, registering null removes the observer
                // left from a previous list.
                updateLiveDataRegistration(0, viewModelMenuList);


                if (viewModelMenuList != null) {
                    // read viewModel.menuList.value
                    viewModelMenuListGetValue = viewModelMenuList.getValue();
                }
    }
    // For example, setViewModel flags 0x2, and 0x2 & 0x7 is nonzero, so setPagers runs even if the
    // list is null.
    if ((dirtyFlags & 0x7L) != 0) {

            Bindings.setPagers(this.rankingViewpager, viewModelMenuListGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.menuList
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
