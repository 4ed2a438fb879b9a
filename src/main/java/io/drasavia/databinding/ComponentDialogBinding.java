/*
 * Binds the component_dialog layout, exposing two ConstraintLayout containers and the text views
 * inside them: a title, message, positive and negative view for each container, plus a notice
 * view. inflate creates the layout and passes its root to bind. bind looks up all eleven children
 * by ID, in the order the fields are declared, and throws for the first one absent. The
 * RelativeLayout root gets no public field and is reached only through getRoot. Nothing here
 * chooses between the two containers or sets text; the binding only holds the references.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class ComponentDialogBinding implements ViewBinding {
  /**
   * The root is not one of the looked-up views; bind only casts it at construction time, so it has
   * no public field of its own.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind requires this container and dialogHorizonBtLayout both to exist, along with the full set
   * of text views in each, so a layout missing either set cannot be bound at all.
   */
  @NonNull
  public final ConstraintLayout dialogDefaultLayout;

  @NonNull
  public final ConstraintLayout dialogHorizonBtLayout;

  @NonNull
  public final TextView dialogHorizonBtMessage;

  @NonNull
  public final TextView dialogHorizonBtNegative;

  @NonNull
  public final TextView dialogHorizonBtPositive;

  @NonNull
  public final TextView dialogHorizonBtTitle;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegative;

  /**
   * Also required by bind; it is checked after dialogNegative and before dialogPositive, and that
   * order decides which ID the error names when several are absent.
   */
  @NonNull
  public final TextView dialogNotice;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private so instances come only from bind, after all eleven lookups have returned non-null
   * views.
   */
  private ComponentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout dialogDefaultLayout,
      @NonNull ConstraintLayout dialogHorizonBtLayout, @NonNull TextView dialogHorizonBtMessage,
      @NonNull TextView dialogHorizonBtNegative, @NonNull TextView dialogHorizonBtPositive,
      @NonNull TextView dialogHorizonBtTitle, @NonNull TextView dialogMessage,
      @NonNull TextView dialogNegative, @NonNull TextView dialogNotice,
      @NonNull TextView dialogPositive, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogDefaultLayout = dialogDefaultLayout;
    this.dialogHorizonBtLayout = dialogHorizonBtLayout;
    this.dialogHorizonBtMessage = dialogHorizonBtMessage;
    this.dialogHorizonBtNegative = dialogHorizonBtNegative;
    this.dialogHorizonBtPositive = dialogHorizonBtPositive;
    this.dialogHorizonBtTitle = dialogHorizonBtTitle;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogNotice = dialogNotice;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; a true
    // attachToParent with a null parent fails at addView below with NullPointerException.
    View root = inflater.inflate(R.layout.component_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to RelativeLayout happens only at the return, so a root of the wrong type
   * throws ClassCastException only after all eleven child lookups have succeeded.
   */
  @NonNull
  public static ComponentDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the lookup that failed; the code after the block turns that ID
    // into a readable name for the exception.
    missingId: {
      // findChildViewById looks only below rootView, so none of these IDs may belong to the root
      // itself.
      id = R.id.dialog_default_layout;
      ConstraintLayout dialogDefaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogDefaultLayout == null) {
        break missingId;
      }

      id = R.id.dialog_horizon_bt_layout;
      ConstraintLayout dialogHorizonBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizonBtLayout == null) {
        break missingId;
      }

      id = R.id.dialog_horizon_bt_message;
      TextView dialogHorizonBtMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizonBtMessage == null) {
        break missingId;
      }

      id = R.id.dialog_horizon_bt_negative;
      TextView dialogHorizonBtNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizonBtNegative == null) {
        break missingId;
      }

      id = R.id.dialog_horizon_bt_positive;
      TextView dialogHorizonBtPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizonBtPositive == null) {
        break missingId;
      }

      id = R.id.dialog_horizon_bt_title;
      TextView dialogHorizonBtTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogHorizonBtTitle == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_notice;
      TextView dialogNotice = ViewBindings.findChildViewById(rootView, id);
      if (dialogNotice == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      TextView dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new ComponentDialogBinding((RelativeLayout) rootView, dialogDefaultLayout,
          dialogHorizonBtLayout, dialogHorizonBtMessage, dialogHorizonBtNegative,
          dialogHorizonBtPositive, dialogHorizonBtTitle, dialogMessage, dialogNegative, dialogNotice,
          dialogPositive, dialogTitle);
    }
    // For example, if only dialog_notice were absent, the first eight lookups pass, id holds
    // R.id.dialog_notice at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
