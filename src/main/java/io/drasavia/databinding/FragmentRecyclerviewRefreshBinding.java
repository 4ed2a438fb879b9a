/*
 * Provides view binding for a LinearLayout root that holds an included app bar, an included
 * recycler layout and a SwipeRefreshLayout. bind looks up each child by id in turn and wraps the
 * two includes in their own bindings. It builds the result only when all three children are found;
 * otherwise it throws with the name of the first id that is missing. inflate just inflates,
 * optionally attaches and calls bind.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentRecyclerviewRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final LayoutRecyclerviewBinding layoutRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshRecyclerview;

  private FragmentRecyclerviewRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentAppbarBinding componentAppbar,
      @NonNull LayoutRecyclerviewBinding layoutRecyclerview,
      @NonNull SwipeRefreshLayout swipeRefreshRecyclerview) {
    this.rootView = rootView;
    this.componentAppbar = componentAppbar;
    this.layoutRecyclerview = layoutRecyclerview;
    this.swipeRefreshRecyclerview = swipeRefreshRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recyclerview_refresh, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewRefreshBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so when a lookup fails, breaking out of this block
    // leaves id on the missing view.
    missingId: {
      id = R.id.component_appbar;
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar != null) {
        // The nested bind can throw on its own if the included layout lacks its children.
        ComponentAppbarBinding binding_componentAppbar = ComponentAppbarBinding.bind(componentAppbar);
        id = R.id.layout_recyclerview;
        View layoutRecyclerview = ViewBindings.findChildViewById(rootView, id);
        if (layoutRecyclerview != null) {
          LayoutRecyclerviewBinding binding_layoutRecyclerview = LayoutRecyclerviewBinding.bind(layoutRecyclerview);
          id = R.id.swipe_refresh_recyclerview;
          SwipeRefreshLayout swipeRefreshRecyclerview = ViewBindings.findChildViewById(rootView, id);
          if (swipeRefreshRecyclerview != null) {
            // The root cast assumes the layout's top-level view is a LinearLayout.
            return new FragmentRecyclerviewRefreshBinding((LinearLayout) rootView,
                binding_componentAppbar, binding_layoutRecyclerview, swipeRefreshRecyclerview);
          }
        }
      }
      break missingId;
    }
    // Example: if the app bar is found but the layout_recyclerview child is absent, id is still
    // R.id.layout_recyclerview, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
