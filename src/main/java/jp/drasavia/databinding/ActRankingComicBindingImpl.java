/*
 * Pushes the ComicRankingViewModel's menu list into the ranking ViewPager. mapBindings finds the
 * views through a five-slot array, and the constructor then marks everything dirty. Both
 * setViewmodel and a change in the observed menuList LiveData set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the object's lock, re-registers the
 * LiveData observer, reads the list's current value and calls Bindings.setPagers. Bit 0x1 stands
 * for the LiveData, 0x2 for the view model and 0x4 for a full invalidation.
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

public class ActRankingComicBindingImpl extends ActRankingComicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 2 to 4 are found by id. Slot 0 is the root and slot 1 the pager, and the constructor
    // clears their tags after lookup.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.act_ranking_comic_appbar, 2);
    sViewsWithIds.put(R.id.act_ranking_comic_toolbar, 3);
    sViewsWithIds.put(R.id.act_ranking_comic_tab, 4);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  public ActRankingComicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActRankingComicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the menuList LiveData registration.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.actRankingComicViewpager.setTag(null);
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so only 0x4 is left, and the 0x7 mask in executeBindings
      // still covers it.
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
    // 9 is the id this class pairs with the viewmodel variable, as in notifyPropertyChanged(9);
    // any other id returns false.
    if (9 == variableId) {
      setViewmodel((jp.drasavia.ui.ranking.ComicRankingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable jp.drasavia.ui.ranking.ComicRankingViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelMenuList((androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelMenuList(androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>> ViewmodelMenuList, int fieldId) {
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
      // Taking and zeroing the flags under the lock means a change that arrives mid-bind sets new
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.drasavia.ui.ranking.ComicRankingViewModel viewmodel = mViewmodel;
    java.util.List<jp.drasavia.data.vo.MenuVo> viewmodelMenuListGetValue = null;
    androidx.lifecycle.LiveData<java.util.List<jp.drasavia.data.vo.MenuVo>> viewmodelMenuList = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.menuList
                    viewmodelMenuList = viewmodel.getMenuList();
                }
                // With a null LiveData this drops the observer on any earlier list, so an old
                // model's list no longer triggers rebinds.
                updateLiveDataRegistration(0, viewmodelMenuList);


                if (viewmodelMenuList != null) {
                    // read viewmodel.menuList.value
                    viewmodelMenuListGetValue = viewmodelMenuList.getValue();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when there is no model, no LiveData or no value yet.
            Bindings.setPagers(this.actRankingComicViewpager, viewmodelMenuListGetValue);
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
