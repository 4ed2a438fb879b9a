/*
 * Declares the typed handle for the ranking list layout. It holds the layout's RecyclerView and
 * SwipeRefreshLayout and a bindable RankingListViewModel slot, while a subclass supplies
 * setViewmodel and the per-change rebinding. Callers get an instance by inflating
 * R.layout.fragment_main_home_ranking or by binding a view already inflated from it, then hand it
 * a view model.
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
import jp.drasavia.ui.fragment.ranking.RankingListViewModel;

public abstract class FragmentMainHomeRankingBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views the subclass maps out of the layout, and fixed for
   * the life of the binding.
   */
  @NonNull
  public final RecyclerView fragMainHomeListRecyclerview;

  @NonNull
  public final SwipeRefreshLayout fragMainHomeListRefresh;

  /**
   * Read by getViewmodel and by the subclass during rebinding; change it through setViewmodel so
   * that a rebind is scheduled.
   */
  @Bindable
  protected RankingListViewModel mViewmodel;

  protected FragmentMainHomeRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragMainHomeListRecyclerview, SwipeRefreshLayout fragMainHomeListRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragMainHomeListRecyclerview = fragMainHomeListRecyclerview;
    this.fragMainHomeListRefresh = fragMainHomeListRefresh;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; null is accepted
   * and clears what the model fed.
   */
  public abstract void setViewmodel(@Nullable RankingListViewModel viewmodel);

  @Nullable
  public RankingListViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentMainHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class registered for this layout
    // id.
    return (FragmentMainHomeRankingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_home_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainHomeRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return (FragmentMainHomeRankingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_home_ranking, null, false, component);
  }

  public static FragmentMainHomeRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainHomeRankingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from fragment_main_home_ranking, whose layout id selects the
    // binding class to build.
    return (FragmentMainHomeRankingBinding)bind(component, view, R.layout.fragment_main_home_ranking);
  }
}
