/*
 * Declares the typed view fields and the bindable click-listener variable for the purchase result
 * sheet layout, along with its static factories. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * inflate or bind R.layout.fragment_purchase_result_sheet_dialog through ViewDataBinding. The
 * subclass FragmentPurchaseResultSheetDialogBindingImpl fills the final fields from its bindings
 * array and implements setOnItemClick, which feeds the listener to the login, register and close
 * clicks.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener;

public abstract class FragmentPurchaseResultSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView goToLogin;

  @NonNull
  public final TextView goToRegister;

  @NonNull
  public final ConstraintLayout resultRoot;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final TextView stateTitle;

  /**
   * Stays null until setOnItemClick assigns it. The concrete binding reads it at click time, so a
   * null value means clicks do nothing.
   */
  @Bindable
  protected OnItemTypeClickListener mOnItemClick;

  /**
   * The subclass passes the views in exactly this order; the field count is the number of
   * observable fields that ViewDataBinding tracks.
   */
  public FragmentPurchaseResultSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImage, TextView goToLogin, TextView goToRegister,
      ConstraintLayout resultRoot, TextView stateDescription, TextView stateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.goToLogin = goToLogin;
    this.goToRegister = goToRegister;
    this.resultRoot = resultRoot;
    this.stateDescription = stateDescription;
    this.stateTitle = stateTitle;
  }

  /**
   * Implementations store the listener, mark it dirty and notify observers of the property change.
   */
  public abstract void setOnItemClick(@Nullable OnItemTypeClickListener onItemClick);

  @Nullable
  public OnItemTypeClickListener getOnItemClick() {
    return mOnItemClick;
  }

  @NonNull
  public static FragmentPurchaseResultSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPurchaseResultSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseResultSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; the generic cast
    // assumes the layout maps to this type.
    return ViewDataBinding.<FragmentPurchaseResultSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_result_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseResultSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and never attaches, matching the single-argument inflate.
    return ViewDataBinding.<FragmentPurchaseResultSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_result_sheet_dialog, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentPurchaseResultSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseResultSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's layout is fragment_purchase_result_sheet_dialog.
    return (FragmentPurchaseResultSheetDialogBinding)bind(component, view, R.layout.fragment_purchase_result_sheet_dialog);
  }
}
