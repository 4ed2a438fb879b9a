/*
 * View binding for a coin-history screen: a LinearLayout root holding an included app-bar layout
 * and a ViewPager. bind looks up each child by id in turn and wraps the included view in its own
 * ComponentAppbarBinding. A labelled block sends the first missing view to a single error path
 * that reports that view's resource name. inflate inflates detached and attaches the root by hand
 * when requested.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import jp.drasavia.R;

public final class FragmentCoinHistoryViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentAppbarBinding componentAppbarInclude;

  @NonNull
  public final ViewPager viewpager;

  private FragmentCoinHistoryViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentAppbarBinding componentAppbarInclude, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.componentAppbarInclude = componentAppbarInclude;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinHistoryViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinHistoryViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coin_history_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinHistoryViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found;
    // e.g. with the app bar present but no pager, id holds R.id.viewpager and the message names
    // that view.
    missingId: {
      id = R.id.component_appbar_include;
      View componentAppbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbarInclude == null) {
        break missingId;
      }
      // The included view is bound through its own binding class, which checks its own children
      // the same way.
      ComponentAppbarBinding binding_componentAppbarInclude = ComponentAppbarBinding.bind(componentAppbarInclude);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentCoinHistoryViewpagerBinding((LinearLayout) rootView,
          binding_componentAppbarInclude, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
