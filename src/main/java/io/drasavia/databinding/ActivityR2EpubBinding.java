/*
 * Binds the activity_r2_epub layout to typed references for its ConstraintLayout root and six
 * required child views. Callers either call inflate, which builds the view tree and hands it to
 * bind, or call bind on a tree they already have. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent. The references are final, so a binding is valid only
 * for the tree it was built from.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import jp.drasavia.R;

public final class ActivityR2EpubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final FrameLayout novelContainer;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final AppCompatTextView progressPercent;

  @NonNull
  public final Guideline startGuideline;

  private ActivityR2EpubBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endGuideline,
      @NonNull FrameLayout novelContainer, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ConstraintLayout progressLayout, @NonNull AppCompatTextView progressPercent,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.novelContainer = novelContainer;
    this.progressIndicator = progressIndicator;
    this.progressLayout = progressLayout;
    this.progressPercent = progressPercent;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityR2EpubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityR2EpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view, which is then
    // added by hand; attachToParent true needs a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_r2_epub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityR2EpubBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking the result, so a break out of this labelled
    // block leaves id naming the first view not found. Example: if novel_container is absent, the
    // end_guideline lookup has already succeeded and id holds R.id.novel_container.
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = (Guideline) rootView.findViewById(id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.novel_container;
      FrameLayout novelContainer = (FrameLayout) rootView.findViewById(id);
      if (novelContainer == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = (ConstraintLayout) rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      AppCompatTextView progressPercent = (AppCompatTextView) rootView.findViewById(id);
      if (progressPercent == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = (Guideline) rootView.findViewById(id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityR2EpubBinding((ConstraintLayout) rootView, endGuideline, novelContainer,
          progressIndicator, progressLayout, progressPercent, startGuideline);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
