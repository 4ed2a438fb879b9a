/*
 * Wraps a layout whose root view is a Material Chip with no child views to look up; inflate
 * inflates it without attaching, adds it to the parent when asked, and bind wraps it.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ItemGenreTextviewBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemGenreTextviewBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreTextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the Chip itself comes back; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(2131558596, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreTextviewBinding bind(@NonNull View rootView) {
    // Fails early with a message naming the argument instead of failing later inside the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the root view is a Chip, and any other view type throws ClassCastException.
    return new ItemGenreTextviewBinding((Chip) rootView);
  }
}
