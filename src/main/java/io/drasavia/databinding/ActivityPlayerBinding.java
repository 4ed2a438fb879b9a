/*
 * Holds typed references to the views of the activity_player layout: a StyledPlayerView, close and
 * replay MaterialCardViews, an ImageFilterView named player_end_image and a volume ToggleButton.
 * bind resolves the five children in declaration order, player_close_button first and
 * player_volume_button last. Any missing child aborts bind with a NullPointerException that names
 * it. No listeners or state are set here.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;

import io.drasavia.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five child fields are final and non-null once a binding exists, because bind returns only
   * after every lookup has succeeded.
   */
  @NonNull
  public final MaterialCardView playerCloseButton;

  @NonNull
  public final ImageFilterView playerEndImage;

  @NonNull
  public final StyledPlayerView playerExoplayer;

  @NonNull
  public final MaterialCardView playerReplayButton;

  @NonNull
  public final ToggleButton playerVolumeButton;

  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView playerCloseButton, @NonNull ImageFilterView playerEndImage,
      @NonNull StyledPlayerView playerExoplayer, @NonNull MaterialCardView playerReplayButton,
      @NonNull ToggleButton playerVolumeButton) {
    this.rootView = rootView;
    this.playerCloseButton = playerCloseButton;
    this.playerEndImage = playerEndImage;
    this.playerExoplayer = playerExoplayer;
    this.playerReplayButton = playerReplayButton;
    this.playerVolumeButton = playerVolumeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. If attachToParent is true it is added to parent afterwards,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the shared error path after the labelled block can report
    // it. For example, if player_exoplayer is absent, the close button and end image are found,
    // the third check breaks, and the message names player_exoplayer.
    int id;
    missingId: {
      id = R.id.player_close_button;
      MaterialCardView playerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (playerCloseButton == null) {
        break missingId;
      }

      id = R.id.player_end_image;
      ImageFilterView playerEndImage = ViewBindings.findChildViewById(rootView, id);
      if (playerEndImage == null) {
        break missingId;
      }

      id = R.id.player_exoplayer;
      StyledPlayerView playerExoplayer = ViewBindings.findChildViewById(rootView, id);
      if (playerExoplayer == null) {
        break missingId;
      }

      id = R.id.player_replay_button;
      MaterialCardView playerReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (playerReplayButton == null) {
        break missingId;
      }

      id = R.id.player_volume_button;
      // findChildViewById is generic, so a view with this id but of another class fails with a
      // ClassCastException at the assignment, not at the null check.
      ToggleButton playerVolumeButton = ViewBindings.findChildViewById(rootView, id);
      if (playerVolumeButton == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((ConstraintLayout) rootView, playerCloseButton,
          playerEndImage, playerExoplayer, playerReplayButton, playerVolumeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
