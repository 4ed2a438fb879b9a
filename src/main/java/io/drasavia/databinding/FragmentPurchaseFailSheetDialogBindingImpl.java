/*
 * Generated binding for the purchase-failure sheet: it maps six views, tracks a dirty mask, and in
 * executeBindings sets the error text and two click listeners. Bit 0x1 marks a new error message,
 * 0x2 a new click listener and 0x8 a full invalidate. Listeners are installed only on invalidate
 * passes, since each is a ClickCallback that routes clicks back into _internalCallbackOnClick with
 * the source id it was built with.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

public class FragmentPurchaseFailSheetDialogBindingImpl extends FragmentPurchaseFailSheetDialogBinding implements ClickCallback.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(jp.drasavia.R.id.item_detail, 4);
    // item_detail and state_description are located by id, in slots 4 and 5; the other views are
    // found by binding tag, and the constructor clears those tags.
    sViewsWithIds.put(jp.drasavia.R.id.state_description, 5);
  }

  @Nullable
  private final android.view.View.OnClickListener mboundView2;
  @Nullable
  private final android.view.View.OnClickListener mboundView3;

  private long mDirtyFlags = 0xffffffffffffffffL;
  public FragmentPurchaseFailSheetDialogBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root)  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentPurchaseFailSheetDialogBindingImpl(DataBindingComponent bindingComponent,
      View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.closeImage.setTag(null);
    this.continueToUseBtn.setTag(null);
    this.resultRoot.setTag(null);
    this.stateError.setTag(null);
    setRootTag(root);
    // The continue button's callback carries source id 2 and the close image's carries id 1; these
    // are the ids that _internalCallbackOnClick receives.
    mboundView2 = new ClickCallback(this, 2);
    mboundView3 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask with 0x8, which passes both the 0x9 and the 0x8 checks, so the text
        // and both listeners are set again.
        mDirtyFlags = 0x8L;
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
    // 11, 29 and 39 are the generated ids of errorCodeMessage, onItemClick and viewmodel; any
    // other id returns false.
    if (11 == variableId) {
      setErrorCodeMessage((java.lang.String) variable);
    }
    else if (29 == variableId) {
      setOnItemClick((io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener) variable);
    }
    else if (39 == variableId) {
      setViewmodel((io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setErrorCodeMessage(@Nullable java.lang.String ErrorCodeMessage) {
    this.mErrorCodeMessage = ErrorCodeMessage;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setOnItemClick(@Nullable io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener OnItemClick) {
    this.mOnItemClick = OnItemClick;
    synchronized(this) {
      // 0x2 is in neither mask that executeBindings tests, so a new listener triggers no view
      // work; the callbacks pick it up by reading mOnItemClick on each click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setViewmodel(@Nullable io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default: 
            return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the mask under the lock keeps any bits set by a concurrent setter for
      // the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String errorCodeMessage = mErrorCodeMessage;

    // 0x9 means a new message or a full invalidate; e.g. setErrorCodeMessage alone leaves 0x1,
    // which updates the text but skips the listener block.
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateError, errorCodeMessage);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // Setting the callbacks once is enough, because they never capture a listener and always
      // delegate to this binding.
      this.closeImage.setOnClickListener(mboundView3);
      this.continueToUseBtn.setOnClickListener(mboundView2);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // only the close image (1) and the continue button (2) are handled
    if (sourceId != 1 && sourceId != 2) {
      return;
    }
    // onItemClick != null
    boolean onItemClickAndroidDatabindingViewDataBindingSafeUnboxOnItemClickJavaLangObjectNull = false;
    // onItemClick
    io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener onItemClick = mOnItemClick;



    // A null listener makes the click a no-op; both source ids call onCloseClicked, so the close
    // image and the continue button act the same.
    onItemClickAndroidDatabindingViewDataBindingSafeUnboxOnItemClickJavaLangObjectNull = (onItemClick) != (null);
    if (onItemClickAndroidDatabindingViewDataBindingSafeUnboxOnItemClickJavaLangObjectNull) {

      onItemClick.onCloseClicked(callbackArg_0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): errorCodeMessage
      flag 1 (0x2L): onItemClick
      flag 3 (0x8L): null
    flag mapping end*/
}
