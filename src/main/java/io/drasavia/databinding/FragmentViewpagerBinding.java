/*
 * Wraps the fragment_viewpager layout, giving typed access to its root LinearLayout, an EmptyView,
 * a ViewPager, and the nested appbar through its own ComponentAppbarBinding. inflate delegates to
 * bind. bind looks up each child by id in order, wraps the appbar view before moving on, and
 * throws naming the first id it cannot find.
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

import io.drasavia.R;
import io.drasavia.ui.component.EmptyView;

public final class FragmentViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final ComponentAppbarBinding fragmentAppbar;

  @NonNull
  public final ViewPager viewpager;

  private FragmentViewpagerBinding(@NonNull LinearLayout rootView, @NonNull EmptyView emptyview,
      @NonNull ComponentAppbarBinding fragmentAppbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.fragmentAppbar = fragmentAppbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false resolves layout parameters against it while still returning
    // the layout's own root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpagerBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    // Each break leaves the block early and reaches the throw below.
    missingId: {
      id = R.id.emptyview;
      EmptyView emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.fragment_appbar;
      View fragmentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAppbar == null) {
        break missingId;
      }
      // The appbar is found as a plain View and handed to ComponentAppbarBinding.bind, which turns
      // it into the nested binding stored in fragmentAppbar.
      ComponentAppbarBinding binding_fragmentAppbar = ComponentAppbarBinding.bind(fragmentAppbar);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentViewpagerBinding((LinearLayout) rootView, emptyview,
          binding_fragmentAppbar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
