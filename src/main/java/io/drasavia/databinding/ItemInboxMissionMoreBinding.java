/*
 * Binds a layout whose root is a RelativeLayout holding one ImageView. inflate builds the tree
 * detached, attaches it only when asked, and then calls bind. bind finds the ImageView by ID and
 * throws NullPointerException with the resource name when it is missing.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemInboxMissionMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemInboxMissionMore;

  private ItemInboxMissionMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemInboxMissionMore) {
    this.rootView = rootView;
    this.itemInboxMissionMore = itemInboxMissionMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxMissionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxMissionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so addView below runs once; a true flag with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_inbox_mission_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxMissionMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup to the error path with id still set to the missing
    // ID.
    missingId: {
      id = R.id.item_inbox_mission_more;
      ImageView itemInboxMissionMore = ViewBindings.findChildViewById(rootView, id);
      if (itemInboxMissionMore == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; another type throws ClassCastException.
      return new ItemInboxMissionMoreBinding((RelativeLayout) rootView, itemInboxMissionMore);
    }
    // Resolves the numeric ID to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
