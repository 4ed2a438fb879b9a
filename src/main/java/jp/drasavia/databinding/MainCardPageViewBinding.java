/*
 * Gives typed access to the main_card_page_view layout: an ad app-bar controller, the home
 * RecyclerView, a launcher ad layout and a SwipeRefreshLayout. It also holds a bindable
 * MainHomeCardViewModel. The setter is abstract, so the subclass decides how a new view model
 * reaches the views, and the getter returns what was last stored. The inflate and bind helpers all
 * pass that one layout resource to ViewDataBinding.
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
import jp.drasavia.ad.views.LauncherADFragmentLayout;
import jp.drasavia.ui.main.home.AdAppBarController;
import jp.drasavia.ui.main.home.card.MainHomeCardViewModel;

public abstract class MainCardPageViewBinding extends ViewDataBinding {
  @NonNull
  public final AdAppBarController appbarAd;

  @NonNull
  public final RecyclerView mainCardHomeRecyclerview;

  @NonNull
  public final LauncherADFragmentLayout mainCardHomeViewLauncherAd;

  @NonNull
  public final SwipeRefreshLayout mainDateSwipelayout;

  /**
   * Null until setViewmodel runs; it is written only by the subclass.
   */
  @Bindable
  protected MainHomeCardViewModel mViewmodel;

  /**
   * The four views are passed in by the subclass and kept final, so each field refers to the same
   * view for the life of the binding.
   */
  protected MainCardPageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdAppBarController appbarAd, RecyclerView mainCardHomeRecyclerview,
      LauncherADFragmentLayout mainCardHomeViewLauncherAd,
      SwipeRefreshLayout mainDateSwipelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarAd = appbarAd;
    this.mainCardHomeRecyclerview = mainCardHomeRecyclerview;
    this.mainCardHomeViewLauncherAd = mainCardHomeViewLauncherAd;
    this.mainDateSwipelayout = mainDateSwipelayout;
  }

  public abstract void setViewmodel(@Nullable MainHomeCardViewModel viewmodel);

  @Nullable
  public MainHomeCardViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static MainCardPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged, with DataBindingUtil's default component
    // added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainCardPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainCardPageViewBinding>inflateInternal(inflater, R.layout.main_card_page_view, root, attachToRoot, component);
  }

  @NonNull
  public static MainCardPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainCardPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainCardPageViewBinding>inflateInternal(inflater, R.layout.main_card_page_view, null, false, component);
  }

  /**
   * The view must come from main_card_page_view, because the cast in the overload below assumes
   * the binding found for that layout id is of this type.
   */
  public static MainCardPageViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCardPageViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainCardPageViewBinding)bind(component, view, R.layout.main_card_page_view);
  }
}
