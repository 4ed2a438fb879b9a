/*
 * Binds a ConstraintLayout header holding two TextViews and a plain View. inflate builds the tree
 * detached, attaches it only when asked, then calls bind, which looks the three children up by ID
 * in a fixed order and throws on the first one missing.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ItemHomeAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemHomeAppbarComic;

  /**
   * Typed as a plain View, so any widget class with this ID is accepted.
   */
  @NonNull
  public final View itemHomeAppbarLine;

  @NonNull
  public final TextView itemHomeAppbarNovel;

  private ItemHomeAppbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemHomeAppbarComic, @NonNull View itemHomeAppbarLine,
      @NonNull TextView itemHomeAppbarNovel) {
    this.rootView = rootView;
    this.itemHomeAppbarComic = itemHomeAppbarComic;
    this.itemHomeAppbarLine = itemHomeAppbarLine;
    this.itemHomeAppbarNovel = itemHomeAppbarNovel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the view is added once, below; a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppbarBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so it names the first view not found; e.g. if the line
    // view is absent, the message names item_home_appbar_line and the novel view is never
    // searched.
    missingId: {
      id = R.id.item_home_appbar_comic;
      TextView itemHomeAppbarComic = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAppbarComic == null) {
        break missingId;
      }

      id = R.id.item_home_appbar_line;
      View itemHomeAppbarLine = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAppbarLine == null) {
        break missingId;
      }

      id = R.id.item_home_appbar_novel;
      TextView itemHomeAppbarNovel = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeAppbarNovel == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; another type throws ClassCastException.
      return new ItemHomeAppbarBinding((ConstraintLayout) rootView, itemHomeAppbarComic,
          itemHomeAppbarLine, itemHomeAppbarNovel);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
