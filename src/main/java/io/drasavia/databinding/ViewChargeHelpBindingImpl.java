/*
 * Concrete binding for the charge-help layout. The static table maps six view ids to slots 4 to 9
 * of the array that mapBindings fills from the inflated tree. The constructor hands those slots to
 * the parent's fields and keeps three extra text views from slots 1 to 3. With no variables, a
 * single dirty bit drives one pass of executeBindings, which sets each of the three text views to
 * a string resource prefixed by eight spaces.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.drasavia.R;

public class ViewChargeHelpBindingImpl extends ViewChargeHelpBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only slots 4 to 9 come from ids. Slots 0 to 3 have no entry, so mapBindings finds those views
   * another way, and their tags are cleared once mapped.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.charge_help_dialog, 4);
    sViewsWithIds.put(R.id.how_to_rental_for_free_text, 5);
    sViewsWithIds.put(R.id.how_to_rental_with_gauge_layout, 6);
    sViewsWithIds.put(R.id.how_to_rental_with_ad_layout, 7);
    sViewsWithIds.put(R.id.how_to_rental_with_ticket_layout, 8);
    sViewsWithIds.put(R.id.charge_help_close, 9);
  }

  public ViewChargeHelpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is one more than the highest slot index, 9, so every mapped view has a place in the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ViewChargeHelpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order does not follow parameter order: the dialog is slot 4 and the close icon is slot
    // 9. If the static table changes, these indices must change with it.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[9]
        , (RelativeLayout) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[8]
        );
    // Clears the mapping tag on the slot-0 view and on each extra text view, then setRootTag gives
    // the root the binding's own tag.
    this.chargeHelpBg.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first pending-binding pass writes the three texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with the one bit this binding uses.
        mDirtyFlags = 0x1L;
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
    // Accepts any id, stores nothing and always returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags inside the lock means an invalidateAll that arrives while the
    // views are updated sets new bits instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // each help text is shown with a leading indent of spaces
      TextViewBindingAdapter.setText(this.mboundView1, ("        "+this.mboundView1.getResources().getString(2131952178)));
      TextViewBindingAdapter.setText(this.mboundView2, ("        "+this.mboundView2.getResources().getString(2131952176)));
      TextViewBindingAdapter.setText(this.mboundView3, ("        "+this.mboundView3.getResources().getString(2131952180)));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
