/*
 * Wraps the activity_read_later layout and exposes its ConstraintLayout root and the
 * read_later_container FrameLayout. Both inflate overloads end in bind. A layout edit that removes
 * or renames read_later_container therefore surfaces as a NullPointerException when the binding is
 * created, not later when the field is used.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ActivityReadLaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout readLaterContainer;

  private ActivityReadLaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout readLaterContainer) {
    this.rootView = rootView;
    this.readLaterContainer = readLaterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so the caller must place the
    // returned root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_read_later, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadLaterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.read_later_container;
      // A null result sends control to the error path, with id still equal to
      // R.id.read_later_container.
      FrameLayout readLaterContainer = ViewBindings.findChildViewById(rootView, id);
      if (readLaterContainer == null) {
        break missingId;
      }

      return new ActivityReadLaterBinding((ConstraintLayout) rootView, readLaterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
