/*
 * Binds the activity_main layout: a FrameLayout container, two ComposeView hosts named
 * activityMainNavigation and backRecommendPopup, and the ConstraintLayout root, which is also
 * exposed as container. bind looks the three children up in a fixed order and stops at the first
 * missing one. The exception therefore reports a single id even when several views are absent.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityMainContainer;

  @NonNull
  public final ComposeView activityMainNavigation;

  @NonNull
  public final ComposeView backRecommendPopup;

  /**
   * This is the same object as getRoot(). It is set from the cast root view, not from a separate
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityMainContainer, @NonNull ComposeView activityMainNavigation,
      @NonNull ComposeView backRecommendPopup, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.activityMainContainer = activityMainContainer;
    this.activityMainNavigation = activityMainNavigation;
    this.backRecommendPopup = backRecommendPopup;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it identifies the view that
      // failed. For example, if only backRecommendPopup is missing, the first two lookups succeed
      // and the message names backRecommendPopup.
      id = R.id.activityMainContainer;
      FrameLayout activityMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMainContainer == null) {
        break missingId;
      }

      id = R.id.activityMainNavigation;
      ComposeView activityMainNavigation = ViewBindings.findChildViewById(rootView, id);
      if (activityMainNavigation == null) {
        break missingId;
      }

      id = R.id.backRecommendPopup;
      ComposeView backRecommendPopup = ViewBindings.findChildViewById(rootView, id);
      if (backRecommendPopup == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, activityMainContainer,
          activityMainNavigation, backRecommendPopup, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
