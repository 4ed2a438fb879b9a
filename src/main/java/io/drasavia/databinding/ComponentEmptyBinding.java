/*
 * Binds the component_empty layout: a ConstraintLayout root holding two image views and three text
 * views. inflate creates the layout and passes its root to bind. bind looks up the five children
 * by ID, in declaration order, and throws naming the first one that is absent. The root is cast
 * only when the binding is built and is exposed only through getRoot.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ComponentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyCaption;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyUtilTime;

  /**
   * Private so the only way to build one is bind, which guarantees all five views were found.
   */
  private ComponentEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyCaption,
      @NonNull TextView emptyDescription, @NonNull ImageView emptyIcon,
      @NonNull ImageView emptyImage, @NonNull TextView emptyUtilTime) {
    this.rootView = rootView;
    this.emptyCaption = emptyCaption;
    this.emptyDescription = emptyDescription;
    this.emptyIcon = emptyIcon;
    this.emptyImage = emptyImage;
    this.emptyUtilTime = emptyUtilTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; passing
    // parent still lets its layout params be derived.
    View root = inflater.inflate(R.layout.component_empty, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order caption, description, icon, image, then util time; the root is cast
   * to ConstraintLayout only at the return, after all of them pass.
   */
  @NonNull
  public static ComponentEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight past the return, while id keeps the ID that
    // was being sought.
    missingId: {
      id = R.id.empty_caption;
      TextView emptyCaption = ViewBindings.findChildViewById(rootView, id);
      if (emptyCaption == null) {
        break missingId;
      }

      id = R.id.empty_description;
      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescription == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // Last lookup: once it succeeds, every required view is known to be non-null and
      // construction cannot hit the missing-view path.
      id = R.id.empty_util_time;
      TextView emptyUtilTime = ViewBindings.findChildViewById(rootView, id);
      if (emptyUtilTime == null) {
        break missingId;
      }

      return new ComponentEmptyBinding((ConstraintLayout) rootView, emptyCaption, emptyDescription,
          emptyIcon, emptyImage, emptyUtilTime);
    }
    // getResourceName maps the numeric ID back to its package:type/name form so the exception
    // names the view, e.g. the empty_image ID if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
