/*
 * Abstract data-binding base for a purchase-failure sheet layout. It exposes six views and three
 * bindable variables: an error-code message, an item-type click listener and an item-type view
 * model. Each variable has a getter here and an abstract setter that the generated subclass
 * implements. The inflate and bind overloads all resolve to the
 * fragment_purchase_fail_sheet_dialog layout, and those without a component use DataBindingUtil's
 * default.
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

import io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener;
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel;

import jp.drasavia.R;

public abstract class FragmentPurchaseFailSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView continueToUseBtn;

  @NonNull
  public final ImageView itemDetail;

  @NonNull
  public final ConstraintLayout resultRoot;

  @NonNull
  public final TextView stateDescription;

  @NonNull
  public final TextView stateError;

  /**
   * The subclass binds this value as the text of stateError.
   */
  @Bindable
  public String mErrorCodeMessage;

  /**
   * The subclass's click callbacks for closeImage and continueToUseBtn read this listener when a
   * click happens, not when it is bound.
   */
  @Bindable
  public OnItemTypeClickListener mOnItemClick;

  @Bindable
  public ItemTypeSelectViewModel mViewmodel;

  /**
   * The subclass passes these views from its mapBindings array in constructor order; a wrong slot
   * would assign a view to the wrong field or fail its cast.
   */
  public FragmentPurchaseFailSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeImage, TextView continueToUseBtn, ImageView itemDetail,
      ConstraintLayout resultRoot, TextView stateDescription, TextView stateError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.continueToUseBtn = continueToUseBtn;
    this.itemDetail = itemDetail;
    this.resultRoot = resultRoot;
    this.stateDescription = stateDescription;
    this.stateError = stateError;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind, so stateError updates
   * on the next binding pass.
   */
  public abstract void setErrorCodeMessage(@Nullable String errorCodeMessage);

  @Nullable
  public String getErrorCodeMessage() {
    return mErrorCodeMessage;
  }

  /**
   * The subclass stores the listener and marks it dirty; the click callbacks read it on each
   * click.
   */
  public abstract void setOnItemClick(@Nullable OnItemTypeClickListener onItemClick);

  @Nullable
  public OnItemTypeClickListener getOnItemClick() {
    return mOnItemClick;
  }

  /**
   * In the subclass this only stores the reference; it sets no dirty bit and schedules no rebind.
   */
  public abstract void setViewmodel(@Nullable ItemTypeSelectViewModel viewmodel);

  @Nullable
  public ItemTypeSelectViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPurchaseFailSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseFailSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseFailSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_fail_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseFailSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseFailSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return ViewDataBinding.<FragmentPurchaseFailSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_fail_sheet_dialog, null, false, component);
  }

  public static FragmentPurchaseFailSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseFailSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_purchase_fail_sheet_dialog.
    return (FragmentPurchaseFailSheetDialogBinding)bind(component, view, R.layout.fragment_purchase_fail_sheet_dialog);
  }
}
