/*
 * Provides a view-binding holder for the view_debug_notification layout: a LinearLayout root and
 * four children. These are a state text, a test-group layout, and that group's message and title
 * texts. Both inflate overloads and direct calls end in bind, which finds each child by id in a
 * fixed order. bind then either returns a holder or throws naming the first missing id. Nothing
 * here updates the views after creation, so callers write to the public fields directly.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

/**
 * The root view is LinearLayout
 */
public final class ViewDebugNotificationBinding
    implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugViewState;

  @NonNull
  public final LinearLayout debugViewTestgroupLayout;

  @NonNull
  public final TextView debugViewTestgroupMsg;

  @NonNull
  public final TextView debugViewTestgroupTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so every field is non-null.
   */
  private ViewDebugNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView debugViewState, @NonNull LinearLayout debugViewTestgroupLayout,
      @NonNull TextView debugViewTestgroupMsg, @NonNull TextView debugViewTestgroupTitle) {
    this.rootView = rootView;
    this.debugViewState = debugViewState;
    this.debugViewTestgroupLayout = debugViewTestgroupLayout;
    this.debugViewTestgroupMsg = debugViewTestgroupMsg;
    this.debugViewTestgroupTitle = debugViewTestgroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not resolved against any
    // parent, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDebugNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent, so inflate returns the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.view_debug_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugNotificationBinding bind(@NonNull View rootView) {
    // the id of the first missing view is kept for the error message
    int id;
    // Lookup order decides the error message. For example, if both the state text and the title
    // are missing, the message names the state text.
    missingId: {
      id = R.id.debug_view_state;
      TextView debugViewState = ViewBindings.findChildViewById(rootView, id);
      if (debugViewState == null) {
        break missingId;
      }

      id = R.id.debug_view_testgroup_layout;
      LinearLayout debugViewTestgroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugViewTestgroupLayout == null) {
        break missingId;
      }

      id = R.id.debug_view_testgroup_msg;
      TextView debugViewTestgroupMsg = ViewBindings.findChildViewById(rootView, id);
      if (debugViewTestgroupMsg == null) {
        break missingId;
      }

      id = R.id.debug_view_testgroup_title;
      TextView debugViewTestgroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugViewTestgroupTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a different root type throws
      // ClassCastException.
      return new ViewDebugNotificationBinding((LinearLayout) rootView, debugViewState,
          debugViewTestgroupLayout, debugViewTestgroupMsg, debugViewTestgroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
