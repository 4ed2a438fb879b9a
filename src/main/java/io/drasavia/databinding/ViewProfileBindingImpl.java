/*
 * Implements the view_profile binding: the constructor maps the inflated views into a nine-slot
 * array, fills the fields and schedules a first rebind. Setting isEditable, directly or through
 * setVariable, marks a dirty bit and requests a rebind. executeBindings later clears the flags
 * and, if a relevant bit was set, passes the unboxed flag with the camera card to
 * Bindings.visible. mDirtyFlags is shared between these calls and guarded by synchronizing on the
 * binding.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.utils.Bindings;

public class ViewProfileBindingImpl extends ViewProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the array built by mapBindings. Slots 0 and 1, the root and the camera
    // card, are not listed here, so mapBindings fills them from the layout's tags rather than by
    // ID.
    sViewsWithIds.put(R.id.profile_sub_layout, 2);
    sViewsWithIds.put(R.id.card_view, 3);
    sViewsWithIds.put(R.id.profile_image, 4);
    sViewsWithIds.put(R.id.card_view_small, 5);
    sViewsWithIds.put(R.id.profile_image_small, 6);
    sViewsWithIds.put(R.id.camera_image, 7);
    sViewsWithIds.put(R.id.profile_nickname, 8);
  }

  /**
   * Bit 0x1 marks a changed isEditable and bit 0x2 a full invalidation. The initial -1 is replaced
   * by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ViewProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
    // Clears the tags used to find these two views before setRootTag stores this binding on the
    // root.
    this.cameraCardview.setTag(null);
    this.profileLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, but a pending 0x1 bit is not lost in effect, because
        // executeBindings tests the combined 0x3 mask.
        mDirtyFlags = 2L;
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
    // 11 is the binding id of the isEditable variable
    if (11 == variableId) {
      setIsEditable((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsEditable(@Nullable Boolean IsEditable) {
    this.mIsEditable = IsEditable;
    synchronized(this) {
      // Marks only the isEditable bit; observers of property 11 are notified before the rebind is
      // requested.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered there are no observables to react to, so every change is
    // reported as unhandled.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reads and clears the flags under the lock, so a change arriving during binding sets fresh
    // bits and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean isEditable = mIsEditable;
    boolean isEditableGetValue = false;

    // The 0x3 mask covers both the setter bit and the invalidate bit. After construction the flags
    // are 0x2, and 0x2 & 0x3 is 2, so a still-null isEditable unboxes to false and is applied.
    if ((dirtyFlags & 0x3L) != 0) {
        isEditableGetValue = ViewDataBinding.safeUnbox(isEditable);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        Bindings.visible(this.cameraCardview, isEditableGetValue);
    }
  }
}
