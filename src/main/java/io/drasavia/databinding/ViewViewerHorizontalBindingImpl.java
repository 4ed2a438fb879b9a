/*
 * Implements the view_viewer_horizontal binding for a layout without binding expressions. The
 * constructor maps five views, fills the fields and schedules a rebind, but executeBindings only
 * clears the dirty flag and updates no view. The flag is shared by invalidateAll,
 * hasPendingBindings and executeBindings under a lock on the binding.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public class ViewViewerHorizontalBindingImpl extends ViewViewerHorizontalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the five-element bindings array. Slot 0, the root background layout, is
    // filled by mapBindings without an ID entry.
    sViewsWithIds.put(R.id.home_horizontal_title, 1);
    sViewsWithIds.put(R.id.home_horizontal_additional, 2);
    sViewsWithIds.put(R.id.home_horizontal_more, 3);
    sViewsWithIds.put(R.id.home_horizontal_recyclerview, 4);
  }

  /**
   * Only bit 0x1 is used, set by invalidateAll. The initial -1 is replaced during construction.
   */
  private long mDirtyFlags = -1L;

  public ViewViewerHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewViewerHorizontalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's tag before setRootTag stores this binding on it.
    this.homeHorizontalBg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so no change is handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole update, which makes hasPendingBindings return false until
      // the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
