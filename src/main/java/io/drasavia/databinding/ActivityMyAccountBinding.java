/*
 * Gives typed access to the activity_my_account layout: a ComposeView named compose_dialog and a
 * menu_container FrameLayout under a ConstraintLayout root. Instances come only from the static
 * inflate and bind methods. The private constructor only stores views that bind has already
 * checked for null.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeDialog;

  @NonNull
  public final FrameLayout menuContainer;

  private ActivityMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeDialog, @NonNull FrameLayout menuContainer) {
    this.rootView = rootView;
    this.composeDialog = composeDialog;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only so the root gets matching layout parameters. Adding the root to
    // parent happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_dialog;
      // compose_dialog is checked before menu_container. When both are missing, the exception
      // names compose_dialog, because the break leaves id at its current value.
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
        break missingId;
      }

      id = R.id.menu_container;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup has succeeded.
      return new ActivityMyAccountBinding((ConstraintLayout) rootView, composeDialog,
          menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
