/*
 * Gives typed access to the item_review_list_header layout: one TextView field, reviewListOder,
 * and a bindable description string whose setter subclasses implement. The inflate and bind
 * helpers all pass that layout resource to ViewDataBinding. The overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.drasavia.R;

public abstract class ItemReviewListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView reviewListOder;

  /**
   * Written by the subclass setter and returned by getDescription; it is null until set.
   */
  @Bindable
  protected String mDescription;

  /**
   * The header's single TextView is stored as a final field, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ItemReviewListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView reviewListOder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewListOder = reviewListOder;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static ItemReviewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the header view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReviewListHeaderBinding>inflateInternal(inflater, R.layout.item_review_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReviewListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReviewListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ItemReviewListHeaderBinding>inflateInternal(inflater, R.layout.item_review_list_header, null, false, component);
  }

  /**
   * The cast in the overload below assumes the view was inflated from item_review_list_header.
   */
  public static ItemReviewListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReviewListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReviewListHeaderBinding)bind(component, view, R.layout.item_review_list_header);
  }
}
