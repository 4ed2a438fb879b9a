/*
 * Binds the activity_r2_viewpager_test layout, whose only typed reference is its RelativeLayout
 * root; bind looks up no children, so it never fails because a view is missing.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.drasavia.R;

public final class ActivityR2ViewpagerTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraint;

  private ActivityR2ViewpagerTestBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraint) {
    this.rootView = rootView;
    this.constraint = constraint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2ViewpagerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2ViewpagerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_r2_viewpager_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2ViewpagerTestBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of producing a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same view; a root of another type throws
    // ClassCastException.
    RelativeLayout constraint = (RelativeLayout) rootView;

    return new ActivityR2ViewpagerTestBinding((RelativeLayout) rootView, constraint);
  }
}
