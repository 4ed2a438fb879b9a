/*
 * Declares the typed handle for the recommendation list layout. It exposes the layout's
 * RecyclerView and SwipeRefreshLayout and a bindable RecommendListViewModel, while a subclass
 * implements setViewmodel and the rebinding. Instances come from inflating
 * R.layout.fragment_main_home_recommend or from binding a view already inflated from it, after
 * which a view model is set.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.drasavia.R;
import jp.drasavia.ui.fragment.recommend.RecommendListViewModel;

public abstract class FragmentMainHomeRecommendBinding extends ViewDataBinding {
  /**
   * Taken from the view array that the subclass maps out of the layout, and never reassigned.
   */
  @NonNull
  public final RecyclerView fragMainHomeListRecyclerview;

  @NonNull
  public final SwipeRefreshLayout fragMainHomeListRefresh;

  /**
   * Holds the current model for getViewmodel and for the subclass's rebinding pass; write it
   * through setViewmodel so that a rebind follows.
   */
  @Bindable
  protected RecommendListViewModel mViewmodel;

  protected FragmentMainHomeRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fragMainHomeListRecyclerview,
      SwipeRefreshLayout fragMainHomeListRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragMainHomeListRecyclerview = fragMainHomeListRecyclerview;
    this.fragMainHomeListRefresh = fragMainHomeListRefresh;
  }

  /**
   * The implementation stores the model, marks it dirty and asks for a rebind; null is allowed and
   * empties what the model fed.
   */
  public abstract void setViewmodel(@Nullable RecommendListViewModel viewmodel);

  @Nullable
  public RecommendListViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class registered for this layout
    // id.
    return (FragmentMainHomeRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_home_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller is responsible for adding the returned root view to
    // a container.
    return (FragmentMainHomeRecommendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_home_recommend, null, false, component);
  }

  public static FragmentMainHomeRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainHomeRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from fragment_main_home_recommend; that layout id decides which
    // binding class is created.
    return (FragmentMainHomeRecommendBinding)bind(component, view, R.layout.fragment_main_home_recommend);
  }
}
