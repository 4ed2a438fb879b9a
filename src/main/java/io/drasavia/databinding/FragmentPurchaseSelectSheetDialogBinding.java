/*
 * Holds typed references to the views of the purchase item-type selection sheet layout, along with
 * three bindable variables: a click listener, a selected item type and a view model. Callers get
 * an instance from one of the static inflate or bind methods, which pass the layout resource to
 * ViewDataBinding and return whatever binding it creates for that layout. The setters are
 * abstract, so a subclass records which variable changed and schedules the view update; the
 * getters simply return the stored field. The deprecated overloads take an explicit binding
 * component, and the others pass DataBindingUtil's default component.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import io.drasavia.ui.main.account.puchasecoin.item.OnItemTypeClickListener;
import io.drasavia.ui.main.account.puchasecoin.item.PurchaseItemType;
import io.drasavia.ui.main.account.puchasecoin.viewmodel.ItemTypeSelectViewModel;

import jp.drasavia.R;

public abstract class FragmentPurchaseSelectSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout contextMenuTv;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialAutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView priceDetail;

  @NonNull
  public final TextView purchaseConfirm;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final RadioButton typeCredit;

  @NonNull
  public final RadioButton typeGiftVoucherPayment;

  @NonNull
  public final RadioButton typeIap;

  @NonNull
  public final RadioButton typeMobilePayment;

  @NonNull
  public final RadioButton typePayco;

  @NonNull
  public final LinearLayout typePaycoLabel;

  @NonNull
  public final LinearLayout typePaycoLayout;

  /**
   * The implementation reads this listener at the moment a bound view is clicked, not during a
   * rebind. A replacement therefore takes effect on the very next click.
   */
  @Bindable
  public OnItemTypeClickListener mOnItemClick;

  /**
   * Stored here and returned by getType. The implementation marks it changed when it is set, but
   * no view update reads it.
   */
  @Bindable
  public PurchaseItemType mType;

  /**
   * Supplies the texts, the store flag and the selected radio button id that the implementation
   * writes into the views. If it is null, those views receive null texts, false and 0.
   */
  @Bindable
  public ItemTypeSelectViewModel mViewmodel;

  /**
   * Accepts the views in a fixed order that the subclass takes from its bindings array.
   * _localFieldCount is the number of observable slots the subclass watches; the implementation
   * passes 1.
   */
  public FragmentPurchaseSelectSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout contextMenuTv, View divider,
      MaterialAutoCompleteTextView filledExposedDropdown, TextView itemDetail,
      ConstraintLayout parent, TextView priceDetail, TextView purchaseConfirm,
      RadioGroup radioGroup, TextView sheetTitle, RadioButton typeCredit,
      RadioButton typeGiftVoucherPayment, RadioButton typeIap, RadioButton typeMobilePayment,
      RadioButton typePayco, LinearLayout typePaycoLabel, LinearLayout typePaycoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contextMenuTv = contextMenuTv;
    this.divider = divider;
    this.filledExposedDropdown = filledExposedDropdown;
    this.itemDetail = itemDetail;
    this.parent = parent;
    this.priceDetail = priceDetail;
    this.purchaseConfirm = purchaseConfirm;
    this.radioGroup = radioGroup;
    this.sheetTitle = sheetTitle;
    this.typeCredit = typeCredit;
    this.typeGiftVoucherPayment = typeGiftVoucherPayment;
    this.typeIap = typeIap;
    this.typeMobilePayment = typeMobilePayment;
    this.typePayco = typePayco;
    this.typePaycoLabel = typePaycoLabel;
    this.typePaycoLayout = typePaycoLayout;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated layout is added
   * to root.
   */
  @NonNull
  public static FragmentPurchaseSelectSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseSelectSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_purchase_select_sheet_dialog and returns the binding created for it, typed
    // as this class.
    return ViewDataBinding.<FragmentPurchaseSelectSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_select_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseSelectSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseSelectSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseSelectSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_purchase_select_sheet_dialog, null, false, component);
  }

  /**
   * The view must be the root of a fragment_purchase_select_sheet_dialog inflation; bind looks up
   * the binding for that layout id.
   */
  public static FragmentPurchaseSelectSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseSelectSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding created for this layout id being an instance of this class.
    return (FragmentPurchaseSelectSheetDialogBinding)bind(component, view, R.layout.fragment_purchase_select_sheet_dialog);
  }

  @Nullable
  public OnItemTypeClickListener getOnItemClick() {
    return mOnItemClick;
  }

  /**
   * Abstract so the subclass can set a dirty bit and request a rebind alongside storing the value.
   */
  public abstract void setOnItemClick(@Nullable OnItemTypeClickListener onItemClick);

  @Nullable
  public PurchaseItemType getType() {
    return mType;
  }

  public abstract void setType(@Nullable PurchaseItemType type);

  @Nullable
  public ItemTypeSelectViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable ItemTypeSelectViewModel viewmodel);
}
