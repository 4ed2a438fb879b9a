/*
 * Inflates or wraps the activity_comicview layout and exposes its root ConstraintLayout and its
 * activityDetailContainer FrameLayout as typed fields. Both inflate overloads end in bind. bind
 * looks the child up by id and throws if it is absent, so any binding instance holds non-null
 * views.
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

public final class ActivityComicviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityDetailContainer;

  @NonNull
  public final ConstraintLayout container;

  private ActivityComicviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityDetailContainer, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.activityDetailContainer = activityDetailContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComicviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without being attached, so only attachToParent decides attachment.
    // When attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_comicview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityDetailContainer;
      FrameLayout activityDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailContainer == null) {
        break missingId;
      }

      // container is the root view itself, so container and getRoot() return the same object. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ActivityComicviewBinding((ConstraintLayout) rootView, activityDetailContainer,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
