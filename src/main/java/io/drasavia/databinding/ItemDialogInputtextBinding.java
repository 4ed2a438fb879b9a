/*
 * Binds a layout whose root is a LinearLayout holding one EditText. inflate builds the tree
 * without attaching it, adds it to the parent only when asked, then passes it to bind, which finds
 * the EditText by ID and throws if it is absent.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemDialogInputtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText itemDialogText;

  private ItemDialogInputtextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText itemDialogText) {
    this.rootView = rootView;
    this.itemDialogText = itemDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogInputtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogInputtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so addView below runs once; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dialog_inputtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogInputtextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.item_dialog_text;
      EditText itemDialogText = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new ItemDialogInputtextBinding((LinearLayout) rootView, itemDialogText);
    }
    // The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
