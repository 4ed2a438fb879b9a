/*
 * Writes a chapter's name and its comment-count text into two text views of the detail menu bar.
 * setData stores the chapter, sets bit 0x1 and requests a rebind, while invalidateAll sets the
 * full-refresh bit 0x2. executeBindings clears the mask under the lock and, when either bit is
 * set, reads both strings from the chapter and writes them. The constructor maps the view tree
 * into 19 slots and hands them to the base class.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.model.item.ChapterItem;

public class ItemDetailMenuBarBindingImpl extends ItemDetailMenuBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each listed view id to slots 3 to 18 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362267, 3);
    sViewsWithIds.put(2131362268, 4);
    sViewsWithIds.put(2131362269, 5);
    sViewsWithIds.put(2131363452, 6);
    sViewsWithIds.put(2131363450, 7);
    sViewsWithIds.put(2131363453, 8);
    sViewsWithIds.put(2131363443, 9);
    sViewsWithIds.put(2131362293, 10);
    sViewsWithIds.put(2131363039, 11);
    sViewsWithIds.put(2131363441, 12);
    sViewsWithIds.put(2131363455, 13);
    sViewsWithIds.put(2131363447, 14);
    sViewsWithIds.put(2131363448, 15);
    sViewsWithIds.put(2131363454, 16);
    sViewsWithIds.put(2131363446, 17);
    sViewsWithIds.put(2131363445, 18);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // state
  private long mDirtyFlags = -1L;

  public ItemDetailMenuBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots is the highest mapped slot (18) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ItemDetailMenuBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[13]
        );
    // Clears tags only on the root and on the two text views that this binding writes to.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewerMenuBottomCommentCount.setTag(null);
    this.viewerMenuTopChapterTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 alone is enough, because executeBindings tests the mask 0x3, which includes it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 7 is the same property id that setData notifies.
    if (7 == variableId) {
      setData((ChapterItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ChapterItem Data) {
    this.mData = Data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under one lock keeps a setData that runs during the pass from being
    // lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    io.drasavia.model.item.ChapterItem Data = mData;
    java.lang.String dataCustomTotalCommentCount = null;
    java.lang.String dataGetName = null;

    // 0x3 covers the data bit 0x1 and the full bit 0x2; after setData the mask is 0x1, and 0x1 &
    // 0x3 is nonzero, so both strings are read again.
    if ((dirtyFlags & 0x3L) != 0) {



      // A null chapter leaves both strings null, which clears the two text views.
      if (Data != null) {
        // read data.customTotalCommentCount()
        dataCustomTotalCommentCount = Data.customTotalCommentCount();
        // read data.getName()
        dataGetName = Data.getName();
      }
    }
    // The same mask as the read block, so both views are written whenever their values were read.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewerMenuBottomCommentCount, dataCustomTotalCommentCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewerMenuTopChapterTitle, dataGetName);
    }
  }

}
