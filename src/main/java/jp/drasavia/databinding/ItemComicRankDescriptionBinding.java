/*
 * Declares the binding for the item_comic_rank_description layout: one TextView and a @Bindable
 * description string whose setter a subclass provides. The inflate and bind overloads mirror the
 * ranking row binding. They resolve this layout through ViewDataBinding and fall back to
 * DataBindingUtil's default component when none is given.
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

public abstract class ItemComicRankDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemComicRankDescription;

  /**
   * Stays null until setDescription runs; getDescription returns it as stored.
   */
  @Bindable
  protected String mDescription;

  /**
   * The TextView arrives already located in the layout by the subclass and is stored once here.
   */
  protected ItemComicRankDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemComicRankDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemComicRankDescription = itemComicRankDescription;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @NonNull
  public static ItemComicRankDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComicRankDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id passed here decides which binding class inflateInternal
    // returns.
    return (ItemComicRankDescriptionBinding)ViewDataBinding.<ItemComicRankDescriptionBinding>inflateInternal(inflater, R.layout.item_comic_rank_description, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComicRankDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComicRankDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemComicRankDescriptionBinding)ViewDataBinding.<ItemComicRankDescriptionBinding>inflateInternal(inflater, R.layout.item_comic_rank_description, null, false, component);
  }

  /**
   * Meant for a view already inflated from item_comic_rank_description; no inflation happens here.
   */
  public static ItemComicRankDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComicRankDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemComicRankDescriptionBinding)bind(component, view, R.layout.item_comic_rank_description);
  }
}
