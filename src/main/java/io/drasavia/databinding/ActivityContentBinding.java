/*
 * Binds a content screen whose root is a CoordinatorLayout, holding an included app bar, a group
 * of continue-reading views and a ViewPager. Callers either inflate the layout, which then calls
 * bind on the new root, or call bind on a view they already have. bind resolves every child by id
 * before the constructor runs, so a built object is only ever made from views that were all found.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import io.drasavia.R;

public final class ActivityContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to this type, so bind needs a CoordinatorLayout
   * root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the included app bar in its own binding, built by ComponentAppbarBinding.bind from the
   * child found under chapter_appbar_layout.
   */
  @NonNull
  public final ComponentAppbarBinding chapterAppbarLayout;

  @NonNull
  public final TextView chapterContinueBeginning;

  @NonNull
  public final ConstraintLayout chapterContinueButton;

  @NonNull
  public final LinearLayout chapterContinueLayout;

  @NonNull
  public final TextView chapterContinueName;

  @NonNull
  public final TextView chapterContinueReading;

  @NonNull
  public final ViewPager viewpager;

  private ActivityContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComponentAppbarBinding chapterAppbarLayout,
      @NonNull TextView chapterContinueBeginning,
      @NonNull ConstraintLayout chapterContinueButton,
      @NonNull LinearLayout chapterContinueLayout, @NonNull TextView chapterContinueName,
      @NonNull TextView chapterContinueReading, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.chapterAppbarLayout = chapterAppbarLayout;
    this.chapterContinueBeginning = chapterContinueBeginning;
    this.chapterContinueButton = chapterContinueButton;
    this.chapterContinueLayout = chapterContinueLayout;
    this.chapterContinueName = chapterContinueName;
    this.chapterContinueReading = chapterContinueReading;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the returned view is the
    // layout's own root rather than parent, which bind needs; a non-null parent still supplies
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(2131558429, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chapter_appbar_layout;
      View chapterAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterAppbarLayout == null) {
        break missingId;
      }
      // The app bar is an included layout, so its child views are resolved by a nested binding
      // rather than held here as one plain view.
      ComponentAppbarBinding binding_chapterAppbarLayout = ComponentAppbarBinding.bind(chapterAppbarLayout);

      id = R.id.chapter_continue_beginning;
      TextView chapterContinueBeginning = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueBeginning == null) {
        break missingId;
      }

      id = R.id.chapter_continue_button;
      ConstraintLayout chapterContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueButton == null) {
        break missingId;
      }

      id = R.id.chapter_continue_layout;
      LinearLayout chapterContinueLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueLayout == null) {
        break missingId;
      }

      id = R.id.chapter_continue_name;
      TextView chapterContinueName = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueName == null) {
        break missingId;
      }

      id = R.id.chapter_continue_reading;
      TextView chapterContinueReading = ViewBindings.findChildViewById(rootView, id);
      if (chapterContinueReading == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast succeeds only if the given root is a CoordinatorLayout; otherwise a
      // ClassCastException is thrown after all lookups have passed.
      return new ActivityContentBinding((CoordinatorLayout) rootView, binding_chapterAppbarLayout,
          chapterContinueBeginning, chapterContinueButton, chapterContinueLayout,
          chapterContinueName, chapterContinueReading, viewpager);
    }
    // id still holds the last id tried, so the message names the first view that was missing, e.g.
    // chapter_continue_name if the five lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
