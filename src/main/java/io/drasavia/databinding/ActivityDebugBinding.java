/*
 * Inflates or wraps the activity_debug layout and exposes a nested ComponentAppbarBinding for the
 * included app bar and the debug_container FrameLayout. bind checks the views in a fixed order,
 * app bar first. On the first missing view it leaves the labelled block while id still holds that
 * view's id, so the exception names exactly that view.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentAppbarBinding componentAppbar;

  @NonNull
  public final FrameLayout debugContainer;

  private ActivityDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentAppbarBinding componentAppbar, @NonNull FrameLayout debugContainer) {
    this.rootView = rootView;
    this.componentAppbar = componentAppbar;
    this.debugContainer = debugContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and it is attached afterwards only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.component_appbar;
      View componentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (componentAppbar == null) {
        break missingId;
      }
      // The included app bar gets its own binding, built from its root view. If that inner bind
      // finds a view missing, its exception propagates before debug_container is ever checked.
      ComponentAppbarBinding binding_componentAppbar = ComponentAppbarBinding.bind(componentAppbar);

      id = R.id.debug_container;
      FrameLayout debugContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugContainer == null) {
        break missingId;
      }

      return new ActivityDebugBinding((ConstraintLayout) rootView, binding_componentAppbar,
          debugContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
