/*
 * Gives typed access to the views of layout_library: a ComposeView, an empty-state area with a
 * divider and an EmptyView, a RecyclerView and a header layout. inflate builds the tree and passes
 * the root to bind. bind finds each required child by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. The root ConstraintLayout is kept twice: as
 * rootView for getRoot and as recyclerviewBg.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;
import io.drasavia.ui.component.EmptyView;

public final class LayoutLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout emptyComposeDivider;

  @NonNull
  public final LinearLayout emptyComposeLayout;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout recyclerviewBg;

  @NonNull
  public final RelativeLayout recyclerviewHeaderLayout;

  private LayoutLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout emptyComposeDivider,
      @NonNull LinearLayout emptyComposeLayout, @NonNull EmptyView emptyview,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout recyclerviewBg,
      @NonNull RelativeLayout recyclerviewHeaderLayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.emptyComposeDivider = emptyComposeDivider;
    this.emptyComposeLayout = emptyComposeLayout;
    this.emptyview = emptyview;
    this.recyclerview = recyclerview;
    this.recyclerviewBg = recyclerviewBg;
    this.recyclerviewHeaderLayout = recyclerviewHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always gets the layout's own
    // root. Adding the root to parent happens after this call.
    View root = inflater.inflate(R.layout.layout_library, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id to the view being checked. A null result breaks to the error path
    // carrying that id, e.g. a missing recycler view reports the name of R.id.recyclerview.
    missingId: {
      id = R.id.compose_view;
      // findChildViewById searches among the root's descendants, so these views may sit at any
      // depth below it.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.empty_compose_divider;
      FrameLayout emptyComposeDivider = ViewBindings.findChildViewById(rootView, id);
      if (emptyComposeDivider == null) {
        break missingId;
      }

      id = R.id.empty_compose_layout;
      LinearLayout emptyComposeLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyComposeLayout == null) {
        break missingId;
      }

      id = R.id.emptyview;
      EmptyView emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The background is the root itself, not a looked-up child, so it needs no null check. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout recyclerviewBg = (ConstraintLayout) rootView;

      id = R.id.recyclerview_header_layout;
      RelativeLayout recyclerviewHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHeaderLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null views.
      return new LayoutLibraryBinding((ConstraintLayout) rootView, composeView,
          emptyComposeDivider, emptyComposeLayout, emptyview, recyclerview, recyclerviewBg,
          recyclerviewHeaderLayout);
    }
    // Converts the numeric ID that failed into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
