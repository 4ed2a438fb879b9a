/*
 * Declares the data-binding view holder for the view_charge_help layout. Seven public final fields
 * expose the layout's background, close icon, dialog, a text view and three option layouts. Static
 * bind and inflate factories create instances. Every factory ends in the base class's bind or
 * inflateInternal with R.layout.view_charge_help, and the result is cast to this abstract type.
 * The shorter overloads fill in DataBindingUtil's default component.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;

public abstract class ViewChargeHelpBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout chargeHelpBg;

  @NonNull
  public final ImageView chargeHelpClose;

  @NonNull
  public final RelativeLayout chargeHelpDialog;

  @NonNull
  public final TextView howToRentalForFreeText;

  @NonNull
  public final LinearLayout howToRentalWithAdLayout;

  @NonNull
  public final LinearLayout howToRentalWithGaugeLayout;

  @NonNull
  public final LinearLayout howToRentalWithTicketLayout;

  public ViewChargeHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout chargeHelpBg, ImageView chargeHelpClose, RelativeLayout chargeHelpDialog,
      TextView howToRentalForFreeText, LinearLayout howToRentalWithAdLayout,
      LinearLayout howToRentalWithGaugeLayout, LinearLayout howToRentalWithTicketLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeHelpBg = chargeHelpBg;
    this.chargeHelpClose = chargeHelpClose;
    this.chargeHelpDialog = chargeHelpDialog;
    this.howToRentalForFreeText = howToRentalForFreeText;
    this.howToRentalWithAdLayout = howToRentalWithAdLayout;
    this.howToRentalWithGaugeLayout = howToRentalWithGaugeLayout;
    this.howToRentalWithTicketLayout = howToRentalWithTicketLayout;
  }

  /**
   * Uses DataBindingUtil's default component, which stays null unless one was set on
   * DataBindingUtil.
   */
  public static ViewChargeHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root, so root must then be non-null.
   * When it is false, root only supplies layout parameters.
   */
  @NonNull
  public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base class with this layout's id and casts the result, so the binding
   * returned for the view must be a ViewChargeHelpBinding.
   */
  @Deprecated
  public static ViewChargeHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewChargeHelpBinding)bind(component, view, R.layout.view_charge_help);
  }

  @Deprecated
  @NonNull
  public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewChargeHelpBinding)inflateInternal(inflater, R.layout.view_charge_help, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewChargeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here matches the three-argument inflate with no root and no
    // attachment.
    return (ViewChargeHelpBinding)inflateInternal(inflater, R.layout.view_charge_help, null, false, component);
  }
}
