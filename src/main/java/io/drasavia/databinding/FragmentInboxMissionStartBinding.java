/*
 * Binds the fragment_inbox_mission_start layout, whose root is a ConstraintLayout holding one
 * required LinearLayout with id inbox_mission_start; inflate creates the tree, and bind checks for
 * that child and wraps it together with the root.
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

import io.drasavia.R;

public final class FragmentInboxMissionStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inboxMissionStart;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout inboxMissionStartMain;

  private FragmentInboxMissionStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inboxMissionStart,
      @NonNull ConstraintLayout inboxMissionStartMain) {
    this.rootView = rootView;
    this.inboxMissionStart = inboxMissionStart;
    this.inboxMissionStartMain = inboxMissionStartMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxMissionStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxMissionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so root is the layout's own
    // root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_inbox_mission_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxMissionStartBinding bind(@NonNull View rootView) {
    LinearLayout inboxMissionStart = ViewBindings.findChildViewById(rootView, R.id.inbox_mission_start);
    if (inboxMissionStart == null) {
      // Only this one child is checked, and its full resource name goes into the message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.inbox_mission_start)));
    }

    ConstraintLayout inboxMissionStartMain = (ConstraintLayout) rootView;

    return new FragmentInboxMissionStartBinding((ConstraintLayout) rootView,
      inboxMissionStart, inboxMissionStartMain);
  }
}
