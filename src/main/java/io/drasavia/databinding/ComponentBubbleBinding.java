/*
 * Binds the component_bubble layout, whose RelativeLayout root serves as the bubble background and
 * holds one text view. inflate creates the layout and passes its root to bind. bind casts the
 * root, looks up the text child by ID, and builds the binding or throws if that child is absent.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ComponentBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubbleBg;

  @NonNull
  public final TextView bubbleText;

  private ComponentBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleBg, @NonNull TextView bubbleText) {
    this.rootView = rootView;
    this.bubbleBg = bubbleBg;
    this.bubbleText = bubbleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root that bind
    // expects; attaching is done separately just below.
    View root = inflater.inflate(R.layout.component_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentBubbleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // bubbleBg is the root itself, got by a cast rather than a lookup, so it and getRoot return
      // the same view; a root of another type throws ClassCastException here.
      RelativeLayout bubbleBg = (RelativeLayout) rootView;

      id = R.id.bubble_text;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      return new ComponentBubbleBinding((RelativeLayout) rootView, bubbleBg, bubbleText);
    }
    // The only lookup is bubble_text, so this message can only ever name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
