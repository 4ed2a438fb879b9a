/*
 * Wraps the views of the layout_recyclerview layout in typed final fields so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind, which resolves each required child by id and throws, naming the id, if one is absent. bind
 * can also be called directly on a view inflated elsewhere. The root must be a RelativeLayout, and
 * it backs both getRoot and recyclerviewBg.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;
import io.drasavia.ui.component.EmptyView;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Not a child lookup: bind fills it with the root itself, so it never differs from getRoot().
   */
  @NonNull
  public final RelativeLayout recyclerviewBg;

  @NonNull
  public final RelativeLayout recyclerviewHeaderLayout;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup
   * succeeded, which keeps all fields non-null.
   */
  private LayoutRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeView, @NonNull FrameLayout emptyComposeDivider,
      @NonNull LinearLayout emptyComposeLayout, @NonNull EmptyView emptyview,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout recyclerviewBg,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the code after it with id still holding the id
    // that was not found; a full pass never reaches that code because the last step returns.
    missingId: {
      id = R.id.compose_view;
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

      // The root is cast rather than looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      RelativeLayout recyclerviewBg = (RelativeLayout) rootView;

      id = R.id.recyclerview_header_layout;
      RelativeLayout recyclerviewHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHeaderLayout == null) {
        break missingId;
      }

      return new LayoutRecyclerviewBinding((RelativeLayout) rootView, composeView,
          emptyComposeDivider, emptyComposeLayout, emptyview, recyclerview, recyclerviewBg,
          recyclerviewHeaderLayout);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/recyclerview,
    // so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
