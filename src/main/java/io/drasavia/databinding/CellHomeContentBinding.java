/*
 * Declares the base binding for the cell_home_content layout, exposing the round image view and
 * holding the ElementItem to show. Every inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout resource, and the
 * short forms supply the default binding component. A subclass provides setData.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.drasavia.R;
import io.drasavia.library.view.image.RoundImageView;
import io.drasavia.model.item.ElementItem;

public abstract class CellHomeContentBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass found.
   */
  @NonNull
  public final RoundImageView homeContentRoundimage;

  /**
   * Null until setData; getData returns it unchanged.
   */
  @Bindable
  protected ElementItem mData;

  public CellHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView homeContentRoundimage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentRoundimage = homeContentRoundimage;
  }

  public abstract void setData(@Nullable ElementItem data);

  @Nullable
  public ElementItem getData() {
    return mData;
  }

  @NonNull
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the inflated view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeContentBinding>inflateInternal(inflater, R.layout.cell_home_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CellHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellHomeContentBinding>inflateInternal(inflater, R.layout.cell_home_content, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, again with the default component.
   */
  public static CellHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomeContentBinding)bind(component, view, R.layout.cell_home_content);
  }
}
