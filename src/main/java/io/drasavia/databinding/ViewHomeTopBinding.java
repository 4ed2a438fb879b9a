/*
 * Binds the view_home_top layout, a ConstraintLayout root holding a ViewPager2 and a LinearLayout
 * indicator, to typed fields. Both inflate overloads create the layout detached and hand the root
 * to bind. bind looks up each child by ID and builds the binding only when both required views are
 * found. The root also serves as homeBannerTopLayout, so that field and getRoot return the same
 * object.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.drasavia.R;

public final class ViewHomeTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout homeBannerTopIndicator;

  @NonNull
  public final ConstraintLayout homeBannerTopLayout;

  @NonNull
  public final ViewPager2 homeBannerTopViewpager;

  private ViewHomeTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout homeBannerTopIndicator, @NonNull ConstraintLayout homeBannerTopLayout,
      @NonNull ViewPager2 homeBannerTopViewpager) {
    this.rootView = rootView;
    this.homeBannerTopIndicator = homeBannerTopIndicator;
    this.homeBannerTopLayout = homeBannerTopLayout;
    this.homeBannerTopViewpager = homeBannerTopViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout params, and attaching
    // is done by hand below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking it, so a break out of this block leaves id
    // naming the first view that was not found. For example, if the viewpager is missing, the
    // break happens at the second check and the message carries home_banner_top_viewpager's
    // resource name.
    missingId: {
      id = R.id.home_banner_top_indicator;
      LinearLayout homeBannerTopIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTopIndicator == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot reach the missing-ID path; a root of
      // another type fails here with ClassCastException.
      ConstraintLayout homeBannerTopLayout = (ConstraintLayout) rootView;

      id = R.id.home_banner_top_viewpager;
      ViewPager2 homeBannerTopViewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTopViewpager == null) {
        break missingId;
      }

      return new ViewHomeTopBinding((ConstraintLayout) rootView, homeBannerTopIndicator,
          homeBannerTopLayout, homeBannerTopViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
