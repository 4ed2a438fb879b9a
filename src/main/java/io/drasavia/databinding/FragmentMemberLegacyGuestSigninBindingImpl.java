/*
 * Connects the legacy guest sign-in layout to its listener. Construction maps thirteen views:
 * slots 0 to 2 hold the root and the two clickable text views, and slots 3 to 12 come from the ids
 * in sViewsWithIds. It also creates two click callbacks, numbered 1 and 2. The first
 * executeBindings after invalidateAll sees bit 0x4 and installs those callbacks on the email
 * button and the skip view. A click arrives at _internalCallbackOnClick with its number, which
 * reads the listener field at that moment and calls onEmailSignUp or onSkipSignUp. setViewModel
 * only stores the model.
 */
package io.drasavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.myaccount.sign.IdpIconComponentLayout;
import io.drasavia.ui.main.account.myaccount.sign.activity.LegacyMemberSingInActivity;
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel;

import callback.BindingClickCallback;
import callback.BindingClickListener;

/**
 * Implements BindingClickCallback so the two click callbacks can route back by source id to the
 * current listener.
 */
public class FragmentMemberLegacyGuestSigninBindingImpl extends FragmentMemberLegacyGuestSigninBinding implements BindingClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a view id to its slot in the bindings array, and the slot must match the
    // cast in the private constructor; for example, R.id.container goes to slot 3, which becomes
    // the container field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(2131362505, 4);
    sViewsWithIds.put(2131362320, 5);
    sViewsWithIds.put(2131362318, 6);
    sViewsWithIds.put(2131362319, 7);
    sViewsWithIds.put(2131363238, 8);
    sViewsWithIds.put(2131362403, 9);
    sViewsWithIds.put(2131363091, 10);
    sViewsWithIds.put(2131362891, 11);
    sViewsWithIds.put(2131363095, 12);
  }

  /**
   * Created once in the constructor with source id 2; rebinds attach this same instance to
   * skipSignin.
   */
  @Nullable
  private final View.OnClickListener mCallback14;
  /**
   * Created once with source id 1; rebinds attach this same instance to loginEmailButton.
   */
  @Nullable
  private final View.OnClickListener mCallback13;

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentMemberLegacyGuestSigninBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the size of the bindings array, one slot for each mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentMemberLegacyGuestSigninBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (IdpIconComponentLayout) bindings[9]
        , (TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (TextView) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[10]
        , (TextView) bindings[12]
        , (TextView) bindings[8]
        );
    // Clears the tags that mapBindings used to find these three views, once the views are
    // captured.
    this.loginEmailButton.setTag(null);
    this.mainContainer.setTag(null);
    this.skipSignin.setTag(null);
    setRootTag(root);
    // Both callbacks are assigned before invalidateAll requests the rebind that attaches them to
    // the views.
    mCallback14 = new BindingClickListener(this, 2);
    mCallback13 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full rebind, and it is the only bit executeBindings acts on.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      // 25 selects the listener setter and 29 the view-model setter; any other id returns false,
      // signalling that the variable is not part of this layout.
      if (25 == variableId) {
        setOnLegacyUserReactionListener((LegacyMemberSingInActivity.OnLegacyUserReactionListener) variable);
      }
      else if (29 == variableId) {
        setViewModel((IdpViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setOnLegacyUserReactionListener(@Nullable LegacyMemberSingInActivity.OnLegacyUserReactionListener OnLegacyUserReactionListener) {
    this.mOnLegacyUserReactionListener = OnLegacyUserReactionListener;
    synchronized(this) {
        // Bit 0x1 records the listener change; notifyPropertyChanged(25) then informs observers of
        // this binding.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable IdpViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing the flags under the lock means a change made while views are updated
        // sets new bits and gets its own pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        // Runs only when 0x4 is set, after invalidateAll. A listener change alone (0x1) skips this
        // step, because the callbacks read the listener field only when a click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loginEmailButton.setOnClickListener(mCallback13);
            this.skipSignin.setOnClickListener(mCallback14);
        }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Read once into a local, so that the null check and the call use the same listener even if
    // the field changes in between.
    LegacyMemberSingInActivity.OnLegacyUserReactionListener onLegacyUserReactionListener = mOnLegacyUserReactionListener;
    // The source ids match those given to the BindingClickListener instances: 1 is the email
    // button and 2 is the skip view. Any other id does nothing.
    switch(sourceId) {
      case 1: {

        if (onLegacyUserReactionListener != null) {
          onLegacyUserReactionListener.onEmailSignUp();
        }
        break;
      }
      case 2: {

        if (onLegacyUserReactionListener != null) {
          onLegacyUserReactionListener.onSkipSignUp();
        }
        break;
      }
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
