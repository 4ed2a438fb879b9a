/*
 * Concrete binding for the comment-report layout. Eight view ids map to slots 1 to 8 of a
 * nine-slot array, and slot 0 becomes a LinearLayout kept privately. Slot 1 is wrapped in
 * ComponentAppbarBinding.bind instead of being cast to a view. The one variable is accepted
 * through setVariable and setData, and executeBindings only clears the dirty flags.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.drasavia.R;
import io.drasavia.model.item.ContentItem;

public class ViewCommentReportBindingImpl extends ViewCommentReportBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.component_appbar_include, 1);
    sViewsWithIds.put(R.id.required_text, 2);
    sViewsWithIds.put(R.id.report_reason_text, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
    sViewsWithIds.put(R.id.divider_line, 5);
    sViewsWithIds.put(R.id.report_description, 6);
    sViewsWithIds.put(R.id.report_description_not_required, 7);
    sViewsWithIds.put(R.id.inquiry_edit_text, 8);
  }

  public ViewCommentReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 covers slots 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewCommentReportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 holds the root of the included app bar layout. It becomes its own binding, or null
    // when mapBindings left the slot empty.
    super(bindingComponent, root, 0
        , bindings[1] != null ? ComponentAppbarBinding.bind((View) bindings[1]) : null
        , (View) bindings[5]
        , (EditText) bindings[8]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Slot 0 has no id in the table, so its mapping tag is cleared once it is held here.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a single flag, so hasPendingBindings reports true until executeBindings runs.
        mDirtyFlags = 0x2L;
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
    // Only variable id 6 is handled, by calling setData. Any other id leaves state untouched and
    // returns false.
    if (6 == variableId) {
      setData((ContentItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ContentItem Data) {
    // Stores the item only; it sets no dirty flag and requests no rebind.
    this.mData = Data;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the flags without reading them, since nothing in this binding writes to the views.
      mDirtyFlags = 0;
    }
  }
}
