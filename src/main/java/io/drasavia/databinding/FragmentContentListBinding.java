/*
 * Gives typed access to the views of R.layout.fragment_content_list, with the included app bar
 * wrapped in its own ComponentAppbarBinding. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and builds the binding only when all
 * twelve are found. When a lookup fails, the failing id is turned into its resource name and
 * reported in a NullPointerException, so the message names the first missing view in that order.
 * bind casts the root to ConstraintLayout, so the layout's root must be one.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;

public final class FragmentContentListBinding implements ViewBinding {

  /**
   * The layout's root, reached only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included app bar layout rather than a plain view; that layout's own views
   * are reached through it.
   */
  @NonNull
  public final ComponentAppbarBinding contentListAppbarLayout;

  @NonNull
  public final TextView contentListHeaderAd;

  @NonNull
  public final ConstraintLayout contentListHeaderBg;

  @NonNull
  public final LinearLayout contentListHeaderChargeLayout;

  @NonNull
  public final TextView contentListHeaderEpisode;

  @NonNull
  public final ImageView contentListHelp;

  @NonNull
  public final ProgressBar contentListProgress;

  @NonNull
  public final TextView contentListProgressNoticeInside;

  @NonNull
  public final ToggleButton contentListSort;

  @NonNull
  public final LinearLayout contentListUnlockAllLayout;

  @NonNull
  public final TextView contentListUnlockAllText;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Private, so instances come only from bind, which supplies every argument after all its lookups
   * have succeeded.
   */
  private FragmentContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentAppbarBinding contentListAppbarLayout,
      @NonNull TextView contentListHeaderAd, @NonNull ConstraintLayout contentListHeaderBg,
      @NonNull LinearLayout contentListHeaderChargeLayout,
      @NonNull TextView contentListHeaderEpisode, @NonNull ImageView contentListHelp,
      @NonNull ProgressBar contentListProgress,
      @NonNull TextView contentListProgressNoticeInside,
      @NonNull ToggleButton contentListSort, @NonNull LinearLayout contentListUnlockAllLayout,
      @NonNull TextView contentListUnlockAllText, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.contentListAppbarLayout = contentListAppbarLayout;
    this.contentListHeaderAd = contentListHeaderAd;
    this.contentListHeaderBg = contentListHeaderBg;
    this.contentListHeaderChargeLayout = contentListHeaderChargeLayout;
    this.contentListHeaderEpisode = contentListHeaderEpisode;
    this.contentListHelp = contentListHelp;
    this.contentListProgress = contentListProgress;
    this.contentListProgressNoticeInside = contentListProgressNoticeInside;
    this.contentListSort = contentListSort;
    this.contentListUnlockAllLayout = contentListUnlockAllLayout;
    this.contentListUnlockAllText = contentListUnlockAllText;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a parent are not applied, and the caller must add the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent.
    // The parent is still used for layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_content_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it identifies the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below. Reaching the
    // return means every required view was found.
    missingId: {
      id = R.id.content_list_appbar_layout;
      View contentListAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListAppbarLayout == null) {
        break missingId;
      }
      // The included root must exist before the nested binding is built from it by
      // ComponentAppbarBinding.bind.
      ComponentAppbarBinding binding_contentListAppbarLayout = ComponentAppbarBinding.bind(contentListAppbarLayout);

      id = R.id.content_list_header_ad;
      TextView contentListHeaderAd = ViewBindings.findChildViewById(rootView, id);
      if (contentListHeaderAd == null) {
        break missingId;
      }

      id = R.id.content_list_header_bg;
      ConstraintLayout contentListHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (contentListHeaderBg == null) {
        break missingId;
      }

      id = R.id.content_list_header_charge_layout;
      LinearLayout contentListHeaderChargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListHeaderChargeLayout == null) {
        break missingId;
      }

      id = R.id.content_list_header_episode;
      TextView contentListHeaderEpisode = ViewBindings.findChildViewById(rootView, id);
      if (contentListHeaderEpisode == null) {
        break missingId;
      }

      id = R.id.content_list_help;
      ImageView contentListHelp = ViewBindings.findChildViewById(rootView, id);
      if (contentListHelp == null) {
        break missingId;
      }

      id = R.id.content_list_progress;
      ProgressBar contentListProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentListProgress == null) {
        break missingId;
      }

      id = R.id.content_list_progress_notice_inside;
      TextView contentListProgressNoticeInside = ViewBindings.findChildViewById(rootView, id);
      if (contentListProgressNoticeInside == null) {
        break missingId;
      }

      id = R.id.content_list_sort;
      ToggleButton contentListSort = ViewBindings.findChildViewById(rootView, id);
      if (contentListSort == null) {
        break missingId;
      }

      id = R.id.content_list_unlock_all_layout;
      LinearLayout contentListUnlockAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentListUnlockAllLayout == null) {
        break missingId;
      }

      id = R.id.content_list_unlock_all_text;
      TextView contentListUnlockAllText = ViewBindings.findChildViewById(rootView, id);
      if (contentListUnlockAllText == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentContentListBinding((ConstraintLayout) rootView,
          binding_contentListAppbarLayout, contentListHeaderAd, contentListHeaderBg,
          contentListHeaderChargeLayout, contentListHeaderEpisode, contentListHelp,
          contentListProgress, contentListProgressNoticeInside, contentListSort,
          contentListUnlockAllLayout, contentListUnlockAllText, recyclerview);
    }
    // getResourceName turns the numeric id into its full name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException that names the view; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
