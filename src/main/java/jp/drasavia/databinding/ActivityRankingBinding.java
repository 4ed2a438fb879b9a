/*
 * Exposes the app bar, tab strip, toolbar and pager of the activity_ranking layout as typed
 * fields, together with the RankingViewModel bound to it. The inflate and bind factories all
 * reduce to ViewDataBinding's internal calls keyed by R.layout.activity_ranking. Those calls
 * return the concrete subclass, which assigns these fields and rebinds when the model changes.
 * setViewModel is called after creation.
 */
package jp.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import jp.drasavia.R;
import jp.drasavia.v2.viewmodel.ranking.RankingViewModel;

public abstract class ActivityRankingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout rankingAppbar;

  @NonNull
  public final TabLayout rankingTab;

  @NonNull
  public final Toolbar rankingToolbar;

  @NonNull
  public final ViewPager rankingViewpager;

  /**
   * Returned by getViewModel; the subclass's setViewModel stores into it.
   */
  @Bindable
  protected RankingViewModel mViewModel;

  /**
   * Each view is handed in already resolved, and the subclass passes in how many observables the
   * base class should watch.
   */
  protected ActivityRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout rankingAppbar, TabLayout rankingTab, Toolbar rankingToolbar,
      ViewPager rankingViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankingAppbar = rankingAppbar;
    this.rankingTab = rankingTab;
    this.rankingToolbar = rankingToolbar;
    this.rankingViewpager = rankingViewpager;
  }

  public abstract void setViewModel(@Nullable RankingViewModel viewModel);

  @Nullable
  public RankingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; attachToRoot decides whether the root becomes
    // the parent or only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityRankingBinding>inflateInternal(inflater, R.layout.activity_ranking, null, false, component);
  }

  public static ActivityRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by the activity_ranking layout id and narrows it to this type.
    return (ActivityRankingBinding)bind(component, view, R.layout.activity_ranking);
  }
}
