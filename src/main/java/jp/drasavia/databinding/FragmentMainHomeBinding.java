/*
 * Exposes the TabLayout and ViewPager of fragment_main_home as typed fields and holds an optional
 * MainHomeViewModel variable. Instances come from the static inflate and bind methods, which
 * return a concrete subclass implementing setViewmodel. The views are fixed by the protected
 * constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.drasavia.R;
import jp.drasavia.ui.main.home.MainHomeViewModel;

public abstract class FragmentMainHomeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout fragMainHomeTab;

  @NonNull
  public final ViewPager fragMainHomeViewpager;

  /**
   * Null until setViewmodel in the concrete binding assigns it; getViewmodel returns it unchanged.
   */
  @Bindable
  protected MainHomeViewModel mViewmodel;

  /**
   * The two views are stored exactly as passed, so a subclass must give the tab first and the
   * pager second.
   */
  protected FragmentMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TabLayout fragMainHomeTab, ViewPager fragMainHomeViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragMainHomeTab = fragMainHomeTab;
    this.fragMainHomeViewpager = fragMainHomeViewpager;
  }

  /**
   * Abstract so the concrete binding can mark itself dirty and rebind whenever the view model is
   * replaced.
   */
  public abstract void setViewmodel(@Nullable MainHomeViewModel viewmodel);

  @Nullable
  public MainHomeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_main_home and creates the binding with the given component.
    return ViewDataBinding.<FragmentMainHomeBinding>inflateInternal(inflater, R.layout.fragment_main_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainHomeBinding>inflateInternal(inflater, R.layout.fragment_main_home, null, false, component);
  }

  public static FragmentMainHomeBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_main_home.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding looked up by layout id, hence the cast.
    return (FragmentMainHomeBinding)bind(component, view, R.layout.fragment_main_home);
  }
}
