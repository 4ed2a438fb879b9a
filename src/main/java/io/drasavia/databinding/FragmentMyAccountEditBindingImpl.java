package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

/**
 * Binding with no variables for fragment_my_account_edit; slot 0 is the root, the other slots
 * are the views with ids, in the order of the base class's fields.
 */
public class FragmentMyAccountEditBindingImpl extends FragmentMyAccountEditBinding {

  /**
   * No include is mapped, so the app bar in slot 1 arrives as a plain view and is wrapped by
   * ComponentAppbarBinding.bind in the constructor.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each value is the slot index in the bindings array. Twenty ids plus the root in slot 0 need
    // 21 slots, the count passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.component_appbar, 1);
    sViewsWithIds.put(R.id.divider_bot, 2);
    sViewsWithIds.put(R.id.divider_mid, 3);
    sViewsWithIds.put(R.id.divider_top, 4);
    sViewsWithIds.put(R.id.edit_bot_caption, 5);
    sViewsWithIds.put(R.id.edit_bot_edit, 6);
    sViewsWithIds.put(R.id.edit_bot_toggle, 7);
    sViewsWithIds.put(R.id.edit_group_mid, 8);
    sViewsWithIds.put(R.id.edit_mid_caption, 9);
    sViewsWithIds.put(R.id.edit_mid_edit, 10);
    sViewsWithIds.put(R.id.edit_mid_toggle, 11);
    sViewsWithIds.put(R.id.edit_top_caption, 12);
    sViewsWithIds.put(R.id.edit_top_edit, 13);
    sViewsWithIds.put(R.id.edit_top_text, 14);
    sViewsWithIds.put(R.id.edit_top_toggle, 15);
    sViewsWithIds.put(R.id.find_password_button, 16);
    sViewsWithIds.put(R.id.input_warring_text, 17);
    sViewsWithIds.put(R.id.input_warring_text_for_top, 18);
    sViewsWithIds.put(R.id.edit_group, 19);
    sViewsWithIds.put(R.id.edit_group_bottom, 20);
  }

  /**
   * -1 sets every bit, so a new binding counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentMyAccountEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private FragmentMyAccountEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , ComponentAppbarBinding.bind((View) bindings[1])
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (EditText) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (EditText) bindings[10]
        , (ImageView) bindings[11]
        , (TextView) bindings[12]
        , (EditText) bindings[13]
        , (TextView) bindings[14]
        , (ImageView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (LinearLayout) bindings[19]
        , (LinearLayout) bindings[20]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so that a later bind of the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, as the layout has no variables or observed fields.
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
    // Reports any variable as set although nothing is stored, as the layout declares none.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, so clearing the flags is the whole pass and makes
        // hasPendingBindings false.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever marks this binding dirty.
    return false;
  }
}
