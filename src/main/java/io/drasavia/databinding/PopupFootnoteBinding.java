/*
 * Holds typed references into the popup_footnote layout: a footnote TextView, a close ImageButton
 * and the RelativeLayout root. inflate builds the layout and passes its root to bind, which looks
 * up the two children by id and throws a NullPointerException naming the first one that is absent.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class PopupFootnoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final ImageButton ibClose;

  /**
   * The root itself, cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlCustomLayout;

  private PopupFootnoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView footnote,
      @NonNull ImageButton ibClose, @NonNull RelativeLayout rlCustomLayout) {
    this.rootView = rootView;
    this.footnote = footnote;
    this.ibClose = ibClose;
    this.rlCustomLayout = rlCustomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFootnoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFootnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; attaching happens
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_footnote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFootnoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing id; success
    // returns from inside it.
    missingId: {
      id = R.id.footnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Cast, not looked up, so a root of another type throws ClassCastException here.
      RelativeLayout rlCustomLayout = (RelativeLayout) rootView;

      return new PopupFootnoteBinding((RelativeLayout) rootView, footnote, ibClose,
          rlCustomLayout);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
