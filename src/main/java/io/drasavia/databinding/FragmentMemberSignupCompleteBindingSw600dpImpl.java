package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

/**
 * Binding of the sign-up completion layout as the sw600dp tag names it (the same views): no
 * variables, so the views are only looked up; the app bar is the included component_appbar.
 */
public class FragmentMemberSignupCompleteBindingSw600dpImpl extends FragmentMemberSignupCompleteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.complete_button, 1);
    sViewsWithIds.put(R.id.complete_image, 2);
    sViewsWithIds.put(R.id.component_appbar, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.main_layout, 5);
    sViewsWithIds.put(R.id.signup_complete_layout, 6);
    sViewsWithIds.put(R.id.step_image, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public FragmentMemberSignupCompleteBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The indexes must stay the same as in the default binding, since both feed the same
    // superclass constructor in the same order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentMemberSignupCompleteBindingSw600dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[3] is null when component_appbar is missing from this layout, and componentAppbar
    // is then null.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , bindings[3] != null ? ComponentAppbarBinding.bind((View) bindings[3]) : null
        , (ConstraintLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[7]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The layout tag was only needed to find this binding; it is cleared before setRootTag marks
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single dirty bit is enough, because with no variables executeBindings just clears it.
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
    // true for any id though nothing is kept, so setting a variable never fails.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
