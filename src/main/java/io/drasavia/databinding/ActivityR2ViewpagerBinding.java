/*
 * Binds the activity_r2_viewpager layout to its RelativeLayout root, a NovelViewMenuBar and an
 * R2ViewPager. inflate builds the tree and passes it to bind, which casts the root and looks up
 * the two children by id, throwing a NullPointerException that names the first absent one.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.drasavia.ui.chapter.novelviewer.novel.NovelViewMenuBar;

import jp.drasavia.R;

import org.readium.r2.navigator.pager.R2ViewPager;

public final class ActivityR2ViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraint;

  @NonNull
  public final NovelViewMenuBar novelMenuView;

  @NonNull
  public final R2ViewPager resourcePager;

  private ActivityR2ViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraint, @NonNull NovelViewMenuBar novelMenuView,
      @NonNull R2ViewPager resourcePager) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.novelMenuView = novelMenuView;
    this.resourcePager = resourcePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityR2ViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2ViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_r2_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2ViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constraint is the root view itself, so it and getRoot return the same object; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout constraint = (RelativeLayout) rootView;

      // id is assigned before each lookup so that after a break it names the missing view. For
      // example, a missing pager leaves R.id.resourcePager for the message.
      id = R.id.novel_menu_view;
      NovelViewMenuBar novelMenuView = (NovelViewMenuBar) rootView.findViewById(id);
      if (novelMenuView == null) {
        break missingId;
      }

      id = R.id.resourcePager;
      R2ViewPager resourcePager = (R2ViewPager) rootView.findViewById(id);
      if (resourcePager == null) {
        break missingId;
      }

      return new ActivityR2ViewpagerBinding((RelativeLayout) rootView, constraint, novelMenuView,
          resourcePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
