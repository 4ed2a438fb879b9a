/*
 * Wraps the activity_legacy_account layout in a typed holder that exposes the ConstraintLayout
 * root and the legacy_user_container FrameLayout. Callers either inflate the layout, optionally
 * adding it to a parent, or bind a view that is already inflated. In both cases the single lookup
 * in bind decides whether a binding or a NullPointerException comes back.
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

public final class ActivityLegacyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout legacyUserContainer;

  private ActivityLegacyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout legacyUserContainer) {
    this.rootView = rootView;
    this.legacyUserContainer = legacyUserContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegacyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout parameters are applied to the root, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegacyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_legacy_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegacyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.legacy_user_container;
      // findChildViewById searches below the root by id, so the container need not be a direct
      // child. A null result means the layout lacks this id.
      FrameLayout legacyUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (legacyUserContainer == null) {
        break missingId;
      }

      return new ActivityLegacyAccountBinding((ConstraintLayout) rootView, legacyUserContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
