/*
 * Holds typed references to the four views of the act_ranking_comic layout and to the
 * ComicRankingViewModel shown in it. Every static inflate and bind factory funnels into
 * ViewDataBinding's internal inflate or bind keyed by R.layout.act_ranking_comic. The concrete
 * subclass returned there fills the view fields and reacts to the view model. Callers create the
 * binding first and then supply the model through setViewmodel.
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
import jp.drasavia.ui.ranking.ComicRankingViewModel;

public abstract class ActRankingComicBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout actRankingComicAppbar;

  @NonNull
  public final TabLayout actRankingComicTab;

  @NonNull
  public final Toolbar actRankingComicToolbar;

  @NonNull
  public final ViewPager actRankingComicViewpager;

  /**
   * Stored by the subclass's setViewmodel so that getViewmodel can return it; it stays null until
   * a model is set.
   */
  @Bindable
  protected ComicRankingViewModel mViewmodel;

  /**
   * The views arrive already looked up from the inflated hierarchy, and _localFieldCount tells the
   * base class how many observable slots to track.
   */
  protected ActRankingComicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout actRankingComicAppbar, TabLayout actRankingComicTab,
      Toolbar actRankingComicToolbar, ViewPager actRankingComicViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actRankingComicAppbar = actRankingComicAppbar;
    this.actRankingComicTab = actRankingComicTab;
    this.actRankingComicToolbar = actRankingComicToolbar;
    this.actRankingComicViewpager = actRankingComicViewpager;
  }

  public abstract void setViewmodel(@Nullable ComicRankingViewModel viewmodel);

  @Nullable
  public ComicRankingViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActRankingComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; with attachToRoot false the root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActRankingComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActRankingComicBinding>inflateInternal(inflater, R.layout.act_ranking_comic, root, attachToRoot, component);
  }

  @NonNull
  public static ActRankingComicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActRankingComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root gets no layout params from
    // a container.
    return ViewDataBinding.<ActRankingComicBinding>inflateInternal(inflater, R.layout.act_ranking_comic, null, false, component);
  }

  public static ActRankingComicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActRankingComicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the act_ranking_comic layout id and narrows it to this type.
    return (ActRankingComicBinding)bind(component, view, R.layout.act_ranking_comic);
  }
}
