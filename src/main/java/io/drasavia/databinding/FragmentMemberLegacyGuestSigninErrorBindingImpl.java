/*
 * Concrete binding for the sign-in error layout. It only maps views and tracks a dirty flag,
 * because the layout has no variables or expressions. mapBindings fills a three-slot array: slot 0
 * is the root ConstraintLayout, and slots 1 and 2 are found through the two ids in sViewsWithIds.
 * The private constructor casts those two slots to the retry text view and the
 * IdpIconComponentLayout.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;

public class FragmentMemberLegacyGuestSigninErrorBindingImpl extends FragmentMemberLegacyGuestSigninErrorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers 1 and 2 must match the bindings[1] and bindings[2] casts in the private
    // constructor.
    sViewsWithIds.put(2131362494, 1);
    sViewsWithIds.put(2131362403, 2);
  }

  private long mDirtyFlags = -1L;

  public FragmentMemberLegacyGuestSigninErrorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the size of the bindings array: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentMemberLegacyGuestSigninErrorBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IdpIconComponentLayout) bindings[2]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tag that mapBindings used to locate the root container.
    this.mainContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id without storing anything, since the layout declares no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag, because there are no expressions to evaluate and no views to update.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
