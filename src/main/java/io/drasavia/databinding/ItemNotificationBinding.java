/*
 * Gives typed access to a notification card layout whose root is a MaterialCardView holding a
 * close image, an icon image, a message text and a title text. inflate builds the layout and hands
 * the root to bind, which looks up each required child by id and fails fast, naming the first one
 * missing.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.drasavia.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView itemNotificationClose;

  @NonNull
  public final ImageView itemNotificationIcon;

  @NonNull
  public final TextView itemNotificationMessage;

  @NonNull
  public final TextView itemNotificationTitle;

  private ItemNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView itemNotificationClose, @NonNull ImageView itemNotificationIcon,
      @NonNull TextView itemNotificationMessage, @NonNull TextView itemNotificationTitle) {
    this.rootView = rootView;
    this.itemNotificationClose = itemNotificationClose;
    this.itemNotificationIcon = itemNotificationIcon;
    this.itemNotificationMessage = itemNotificationMessage;
    this.itemNotificationTitle = itemNotificationTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root itself is returned, then adds it by hand;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps the id of the lookup in progress. Any failed lookup breaks out with
    // id still holding the missing view's id, and the block returns only when all four views are
    // found.
    missingId: {
      id = R.id.item_notification_close;
      ImageView itemNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationClose == null) {
        break missingId;
      }

      id = R.id.item_notification_icon;
      ImageView itemNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationIcon == null) {
        break missingId;
      }

      id = R.id.item_notification_message;
      TextView itemNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationMessage == null) {
        break missingId;
      }

      id = R.id.item_notification_title;
      TextView itemNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationTitle == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView, otherwise this cast throws ClassCastException.
      return new ItemNotificationBinding((MaterialCardView) rootView, itemNotificationClose,
          itemNotificationIcon, itemNotificationMessage, itemNotificationTitle);
    }
    // Turns the numeric id into its resource name so the error message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
