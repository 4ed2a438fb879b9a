/*
 * Gives typed access to the views of layout_nested_scrollview: an EmptyView and a RecyclerView
 * under a RelativeLayout root. The root is exposed both by getRoot and as recyclerviewBg. inflate
 * creates the tree without attaching it, adds it to the parent if asked, and hands the root to
 * bind. bind checks both children and throws a NullPointerException naming the first missing ID.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;
import io.drasavia.ui.component.EmptyView;

public final class LayoutNestedScrollviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyview;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout recyclerviewBg;

  private LayoutNestedScrollviewBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyview, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout recyclerviewBg) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.recyclerview = recyclerview;
    this.recyclerviewBg = recyclerviewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNestedScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNestedScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_nested_scrollview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNestedScrollviewBinding bind(@NonNull View rootView) {
    int id;
    // The emptyview lookup runs first, so if both children are missing the error names emptyview.
    missingId: {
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

      // Taken from the root itself, so there is no lookup or null check. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout recyclerviewBg = (RelativeLayout) rootView;

      return new LayoutNestedScrollviewBinding((RelativeLayout) rootView, emptyview, recyclerview,
          recyclerviewBg);
    }
    // Converts the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
