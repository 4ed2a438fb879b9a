/*
 * Declares the typed handle for the passbook layout. It exposes a LinearLayout, the no-item
 * TextView and the passbook RecyclerView, plus a bindable PassbookViewModel. A subclass implements
 * setViewModel and the rebinding. Instances come from inflating R.layout.fragment_passbook_layout
 * or from binding a view already inflated from it, and then receive a view model.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.drasavia.R;
import jp.drasavia.ui.billing.viewmodel.PassbookViewModel;

public abstract class FragmentPassbookLayoutBinding extends ViewDataBinding {
  /**
   * The layout's root container, passed in as slot 0 by the subclass.
   */
  @NonNull
  public final LinearLayout commonContentListLayout;

  /**
   * Captured so callers can show or hide it. The subclass's rebinding never sets it.
   */
  @NonNull
  public final TextView noItemMessageText;

  /**
   * Filled with the model's purchase products during rebinding.
   */
  @NonNull
  public final RecyclerView passbookContentList;

  /**
   * Read by getViewModel and the rebinding pass; assign it through setViewModel so a rebind is
   * requested.
   */
  @Bindable
  protected PassbookViewModel mViewModel;

  protected FragmentPassbookLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commonContentListLayout, TextView noItemMessageText,
      RecyclerView passbookContentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonContentListLayout = commonContentListLayout;
    this.noItemMessageText = noItemMessageText;
    this.passbookContentList = passbookContentList;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; null clears the
   * list input.
   */
  public abstract void setViewModel(@Nullable PassbookViewModel viewModel);

  @Nullable
  public PassbookViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPassbookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassbookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class registered for
    // fragment_passbook_layout.
    return (FragmentPassbookLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_passbook_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPassbookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassbookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving it to the caller to place the root
    // view.
    return (FragmentPassbookLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_passbook_layout, null, false, component);
  }

  public static FragmentPassbookLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPassbookLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_passbook_layout; the layout id picks the binding
    // class.
    return (FragmentPassbookLayoutBinding)bind(component, view, R.layout.fragment_passbook_layout);
  }
}
