/*
 * Binds an onboarding screen whose root is a ConstraintLayout with four TextViews under it.
 * inflate creates the layout and hands its root to bind, which looks up each view by id in
 * declaration order and stops at the first one absent, so no binding is built from a partial
 * layout.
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

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingButton;

  @NonNull
  public final TextView onboardingHtmltext;

  @NonNull
  public final TextView onboardingNotice;

  @NonNull
  public final TextView onboardingTitle;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingButton, @NonNull TextView onboardingHtmltext,
      @NonNull TextView onboardingNotice, @NonNull TextView onboardingTitle) {
    this.rootView = rootView;
    this.onboardingButton = onboardingButton;
    this.onboardingHtmltext = onboardingHtmltext;
    this.onboardingNotice = onboardingNotice;
    this.onboardingTitle = onboardingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately keeps root equal to the inflated
    // ConstraintLayout, which bind casts; with attachToParent true a null parent would fail on
    // addView.
    View root = inflater.inflate(2131558437, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.onboarding_button;
      TextView onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = R.id.onboarding_htmltext;
      TextView onboardingHtmltext = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHtmltext == null) {
        break missingId;
      }

      id = R.id.onboarding_notice;
      TextView onboardingNotice = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNotice == null) {
        break missingId;
      }

      id = R.id.onboarding_title;
      TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, onboardingButton,
          onboardingHtmltext, onboardingNotice, onboardingTitle);
    }
    // Turns the id left by the failing lookup into its resource name, so the thrown
    // NullPointerException names the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
