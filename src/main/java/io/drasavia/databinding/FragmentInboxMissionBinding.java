/*
 * Gives typed access to the views of the fragment_inbox_mission layout. inflate builds the view
 * tree and hands its root to bind, which finds each required descendant by id and passes them all
 * to the private constructor. A missing id makes bind throw instead of leaving a field null, which
 * is what lets every public field be marked non-null. The object holds references into the
 * inflated tree and stays useful only as long as that tree does. The included recycler layout is
 * exposed as its own nested binding rather than as a bare view.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.drasavia.R;
import io.drasavia.ui.component.EmptyView;

public final class FragmentInboxMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inboxMissionDescription;

  @NonNull
  public final EmptyView inboxMissionEmptyview;

  @NonNull
  public final ConstraintLayout inboxMissionLayout;

  @NonNull
  public final LinearLayout inboxMissionNextButton;

  @NonNull
  public final TextView inboxMissionNextButtonBottom;

  @NonNull
  public final TextView inboxMissionNextButtonTop;

  @NonNull
  public final TextView inboxMissionNotice;

  @NonNull
  public final ProgressBar inboxMissionProgressBar;

  @NonNull
  public final ConstraintLayout inboxMissionProgressLayout;

  @NonNull
  public final TextView inboxMissionProgressText;

  @NonNull
  public final TextView inboxMissionReward;

  @NonNull
  public final LinearLayout inboxMissionStart;

  @NonNull
  public final ConstraintLayout inboxMissionStartMain;

  @NonNull
  public final TextView inboxMissionStatus;

  /**
   * Nested binding built from the included view with id mission_recycler_layout, so callers reach
   * that layout's children through this object.
   */
  @NonNull
  public final LayoutRecyclerviewBinding missionRecyclerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshRecyclerview;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentInboxMissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inboxMissionDescription, @NonNull EmptyView inboxMissionEmptyview,
      @NonNull ConstraintLayout inboxMissionLayout, @NonNull LinearLayout inboxMissionNextButton,
      @NonNull TextView inboxMissionNextButtonBottom, @NonNull TextView inboxMissionNextButtonTop,
      @NonNull TextView inboxMissionNotice, @NonNull ProgressBar inboxMissionProgressBar,
      @NonNull ConstraintLayout inboxMissionProgressLayout,
      @NonNull TextView inboxMissionProgressText, @NonNull TextView inboxMissionReward,
      @NonNull LinearLayout inboxMissionStart, @NonNull ConstraintLayout inboxMissionStartMain,
      @NonNull TextView inboxMissionStatus, @NonNull LayoutRecyclerviewBinding missionRecyclerLayout,
      @NonNull SwipeRefreshLayout swipeRefreshRecyclerview) {
    this.rootView = rootView;
    this.inboxMissionDescription = inboxMissionDescription;
    this.inboxMissionEmptyview = inboxMissionEmptyview;
    this.inboxMissionLayout = inboxMissionLayout;
    this.inboxMissionNextButton = inboxMissionNextButton;
    this.inboxMissionNextButtonBottom = inboxMissionNextButtonBottom;
    this.inboxMissionNextButtonTop = inboxMissionNextButtonTop;
    this.inboxMissionNotice = inboxMissionNotice;
    this.inboxMissionProgressBar = inboxMissionProgressBar;
    this.inboxMissionProgressLayout = inboxMissionProgressLayout;
    this.inboxMissionProgressText = inboxMissionProgressText;
    this.inboxMissionReward = inboxMissionReward;
    this.inboxMissionStart = inboxMissionStart;
    this.inboxMissionStartMain = inboxMissionStartMain;
    this.inboxMissionStatus = inboxMissionStatus;
    this.missionRecyclerLayout = missionRecyclerLayout;
    this.swipeRefreshRecyclerview = swipeRefreshRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so a fragment can hand it back from
    // onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentInboxMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it, but attachToRoot
    // stays false so the returned view is the layout's own root rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_inbox_mission, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id lookups, so an inflated layout that lacks any required child fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentInboxMissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.inbox_mission_description;
      TextView inboxMissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionDescription == null) {
        break missingId;
      }

      id = R.id.inbox_mission_emptyview;
      EmptyView inboxMissionEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionEmptyview == null) {
        break missingId;
      }

      id = R.id.inbox_mission_layout;
      ConstraintLayout inboxMissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionLayout == null) {
        break missingId;
      }

      id = R.id.inbox_mission_next_button;
      LinearLayout inboxMissionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNextButton == null) {
        break missingId;
      }

      id = R.id.inbox_mission_next_button_bottom;
      TextView inboxMissionNextButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNextButtonBottom == null) {
        break missingId;
      }

      id = R.id.inbox_mission_next_button_top;
      TextView inboxMissionNextButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNextButtonTop == null) {
        break missingId;
      }

      id = R.id.inbox_mission_notice;
      TextView inboxMissionNotice = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionNotice == null) {
        break missingId;
      }

      id = R.id.inbox_mission_progress_bar;
      ProgressBar inboxMissionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionProgressBar == null) {
        break missingId;
      }

      id = R.id.inbox_mission_progress_layout;
      ConstraintLayout inboxMissionProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionProgressLayout == null) {
        break missingId;
      }

      id = R.id.inbox_mission_progress_text;
      TextView inboxMissionProgressText = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionProgressText == null) {
        break missingId;
      }

      id = R.id.inbox_mission_reward;
      TextView inboxMissionReward = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionReward == null) {
        break missingId;
      }

      id = R.id.inbox_mission_start;
      LinearLayout inboxMissionStart = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionStart == null) {
        break missingId;
      }

      id = R.id.inbox_mission_start_main;
      ConstraintLayout inboxMissionStartMain = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionStartMain == null) {
        break missingId;
      }

      id = R.id.inbox_mission_status;
      TextView inboxMissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (inboxMissionStatus == null) {
        break missingId;
      }

      id = R.id.mission_recycler_layout;
      // Fetched as a plain View because it is the root of an included layout, which the next step
      // wraps.
      View missionRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (missionRecyclerLayout == null) {
        break missingId;
      }
      // The nested bind receives the include's root and finds that layout's own children; this
      // binding then keeps the nested object, not the view.
      LayoutRecyclerviewBinding binding_missionRecyclerLayout = LayoutRecyclerviewBinding.bind(missionRecyclerLayout);

      id = R.id.swipe_refresh_recyclerview;
      SwipeRefreshLayout swipeRefreshRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, even after every
      // child was found.
      return new FragmentInboxMissionBinding((LinearLayout) rootView, inboxMissionDescription,
          inboxMissionEmptyview, inboxMissionLayout, inboxMissionNextButton,
          inboxMissionNextButtonBottom, inboxMissionNextButtonTop, inboxMissionNotice,
          inboxMissionProgressBar, inboxMissionProgressLayout, inboxMissionProgressText,
          inboxMissionReward, inboxMissionStart, inboxMissionStartMain, inboxMissionStatus,
          binding_missionRecyclerLayout, swipeRefreshRecyclerview);
    }
    // Reached only through a break, with id holding the first id that was not found;
    // getResourceName turns it into a full resource name, so a missing notice view is reported as
    // the name of R.id.inbox_mission_notice rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, with the view named in the message, so a layout missing a required id
    // fails here and not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
