/*
 * Binds the fragment_mature_verification layout, exposing only its LinearLayout root; there are no
 * children to look up, so bind fails only on a null root or a root of another type.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jp.drasavia.R;

public final class FragmentMatureVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentMatureVerificationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatureVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatureVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the parent only provides layout params; it is attached
    // by hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mature_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatureVerificationBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" rather than yielding a binding with no
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentMatureVerificationBinding((LinearLayout) rootView);
  }
}
