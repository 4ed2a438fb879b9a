/*
 * Wraps the item_add_image_layout layout, exposing its root RelativeLayout together with the
 * addImage and deleteImage icons and a nested RelativeLayout, addImageLayout. Both inflate
 * overloads inflate the layout and hand the root to bind. bind fetches the three children by id in
 * a fixed order and throws, naming the first one it cannot find.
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

public final class ItemAddImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RelativeLayout addImageLayout;

  @NonNull
  public final ImageView deleteImage;

  private ItemAddImageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImage,
      @NonNull RelativeLayout addImageLayout, @NonNull ImageView deleteImage) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.addImageLayout = addImageLayout;
    this.deleteImage = deleteImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so root stays the inflated layout. Because addView is called
    // separately, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    // A break from any of the three checks skips construction and goes to the throw below.
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.add_image_layout;
      RelativeLayout addImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (addImageLayout == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here; a layout with another root type throws
      // ClassCastException.
      return new ItemAddImageLayoutBinding((RelativeLayout) rootView, addImage, addImageLayout,
          deleteImage);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
